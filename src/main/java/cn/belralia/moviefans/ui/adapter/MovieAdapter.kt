/*
 * Binds each MovieEntity to a movie row, loading its cover through Glide. The holder looks up its
 * three views once, at creation, so binding only sets text and an image. The list is read in
 * place, not copied, so callers that change it must notify the adapter.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.MovieEntity
import com.bumptech.glide.Glide

/**
 * 影片列表: cover, name and info of each movie.
 */
class MovieAdapter(private val movies: List<MovieEntity>) : RecyclerView.Adapter<MovieAdapter.MovieHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieHolder =
            MovieHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie, parent, false))

    override fun onBindViewHolder(holder: MovieHolder, position: Int) {
        val movie = movies[position]
        holder.name.text = movie.name
        holder.info.text = movie.info
        Glide.with(holder.itemView.context).load(movie.img).into(holder.cover)
    }

    override fun getItemCount(): Int = movies.size

    /**
     * Keeps the cover, name and info views of item_movie, so rebinding does not search the row
     * again.
     */
    class MovieHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.cover)
        val name: TextView = view.findViewById(R.id.name)
        val info: TextView = view.findViewById(R.id.info)
    }
}
