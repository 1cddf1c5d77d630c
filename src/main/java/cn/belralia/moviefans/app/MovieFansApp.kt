package cn.belralia.moviefans.app

import cn.belralia.junecore.app.App
import cn.belralia.junecore.app.JuneCore
import cn.belralia.moviefans.R
import cn.belralia.moviefans.db.DaoManager

/**
 * The application: JuneCore with the movie server's host, then the database.
 */
class MovieFansApp : App() {
    override fun onCreate() {
        super.onCreate()
        JuneCore.init(this)
                .withApiHost(getString(R.string.api_host))
                .configure()
        DaoManager.getInstance().init(this)
    }
}
