/*
 * Lists the movies of one type through a TypePresenter that answers with showMovies or showError.
 * The type id is read from the fragment arguments. The movie list is shared with the MovieAdapter
 * and refilled in place. newInstance stores the categories, index, name and id as arguments.
 */
package cn.belralia.moviefans.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.belralia.junecore.app.App
import cn.belralia.junecore.fragment.MvpFragment
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.MovieEntity
import cn.belralia.moviefans.model.entity.TypeCate
import cn.belralia.moviefans.mvp.contract.TypeContract
import cn.belralia.moviefans.mvp.model.TypeModel
import cn.belralia.moviefans.mvp.presenter.TypePresenter
import cn.belralia.moviefans.ui.adapter.MovieAdapter
import kotlinx.android.synthetic.main.fragment_type.*

/**
 * 分类页: the videos of one type.
 */
class TypeFragment : MvpFragment<TypePresenter>(), TypeContract.View {
    private val movies: MutableList<MovieEntity> = ArrayList()

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_type, container, false)
    }

    override fun createPresenter() {
        presenter = TypePresenter(TypeModel(), this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = MovieAdapter(movies)
        // Reads the type id stored under "id"; getInt returns 0 when the key is missing. The empty
        // string and the 1 are passed as they stand.
        presenter?.loadMovies(arguments!!.getInt("id"), "", 1)
    }

    override fun showMovies(movies: List<MovieEntity>) {
        this.movies.clear()
        this.movies.addAll(movies)
        // The null checks skip the refresh when the presenter answers after the view is gone.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun showError(error: String?) {
        // The error is shown as a toast through the application instance.
        App.getInstance().showToast(error)
    }

    companion object {
        fun newInstance(categories: List<TypeCate>, index: Int, name: String, id: Int): TypeFragment {
            val fragment = TypeFragment()
            // The categories are copied into an ArrayList, which is Serializable, so
            // putSerializable accepts them whatever List type was passed in.
            fragment.arguments!!.putSerializable("categories", ArrayList(categories))
            fragment.arguments!!.putInt("index", index)
            fragment.arguments!!.putString("name", name)
            fragment.arguments!!.putInt("id", id)
            return fragment
        }
    }
}
