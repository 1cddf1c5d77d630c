package cn.belralia.moviefans.app

import cn.belralia.junecore.app.App
import cn.belralia.junecore.app.JuneCore
import cn.belralia.moviefans.R
import cn.belralia.moviefans.db.DaoManager
import cn.belralia.shareloginlib.AppHelper
import cn.jzvd.m3u8.util.CacheDirs

/**
 * The application: JuneCore with the movie server's host, the share library's app ids, then the database
 * and the downloads' cache folder.
 */
class MovieFansApp : App() {
    override fun onCreate() {
        super.onCreate()
        JuneCore.init(this)
                .withApiHost(getString(R.string.api_host))
                .configure()
        AppHelper.init(this, getString(R.string.wx_app_id), getString(R.string.wx_app_secret),
                getString(R.string.qq_app_id), getString(R.string.weibo_app_id))
        DaoManager.getInstance().init(this)
        CacheDirs.setRoot((getExternalFilesDir(null) ?: filesDir).path)
    }
}
