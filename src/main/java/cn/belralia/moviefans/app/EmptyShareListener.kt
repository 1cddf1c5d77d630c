/*
 * Logs each share outcome under the share tag and takes no other action.
 */
package cn.belralia.moviefans.app

import cn.belralia.junecore.util.LogUtils
import cn.belralia.shareloginlib.ShareManager

/**
 * A share callback that only logs the result.
 */
class EmptyShareListener : ShareManager.ShareCallback {
    override fun onSuccess() = LogUtils.log("share", "success")

    override fun onCancel() = LogUtils.log("share", "cancel")

    /**
     * A null msg is printed as the word null.
     */
    override fun onFailure(msg: String?) = LogUtils.log("share", "failure: $msg")
}
