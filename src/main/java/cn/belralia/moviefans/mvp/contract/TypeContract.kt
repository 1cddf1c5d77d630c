/*
 * TypePresenter passes each loaded page of movies to showMovies and failures to showError.
 */
package cn.belralia.moviefans.mvp.contract

import cn.belralia.moviefans.model.entity.MovieEntity

interface TypeContract {
    interface View {
        fun showMovies(movies: List<MovieEntity>)
        fun showError(error: String?)
    }
}
