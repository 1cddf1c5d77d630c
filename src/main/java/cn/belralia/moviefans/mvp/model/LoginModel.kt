package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.db.DaoManager
import cn.belralia.moviefans.db.User
import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.BaseJson
import io.reactivex.Observable
import java.util.WeakHashMap

class LoginModel {
    /** 微信登录: the server turns the authorization code into a user with a token. */
    fun loginWithWechat(code: String): Observable<User> =
            ApiClient.movieApi().loginWithWechat(WeakHashMap<String, String>().apply { put("code", code) })
                    .map { parseAnswer<BaseJson<User>>(it).data }

    /** The stored user replaces any earlier one. */
    fun saveUser(user: User) {
        DaoManager.getInstance().userDao.deleteAll()
        DaoManager.getInstance().userDao.insert(user)
    }
}
