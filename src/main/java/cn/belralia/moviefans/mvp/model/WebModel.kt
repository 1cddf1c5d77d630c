package cn.belralia.moviefans.mvp.model

/**
 * The web page loads everything itself; nothing is asked of the movie server.
 */
class WebModel
