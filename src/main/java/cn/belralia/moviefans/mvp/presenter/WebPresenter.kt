/*
 * Binds WebModel and the web view through BasePresenter, adding no behaviour of its own.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.WebContract
import cn.belralia.moviefans.mvp.model.WebModel

class WebPresenter(model: WebModel, view: WebContract.View) : BasePresenter<WebModel, WebContract.View>(model, view)
