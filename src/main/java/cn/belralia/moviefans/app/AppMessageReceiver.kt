/*
 * Handles broadcasts and, when a push notification is opened, reads its JSON extra and routes the
 * linkUrl inside it. onReceive passes the extra string to handlePushMessage, which calls
 * isAppInBackground to choose a path. A backgrounded app is brought forward through its launch
 * intent with the link attached. Otherwise, openLink starts the target screen directly: vfans
 * links go to PlayerActivity or SpecialActivity, and any other URL goes to WebActivity.
 */
package cn.belralia.moviefans.app

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.belralia.moviefans.ui.activity.PlayerActivity
import cn.belralia.moviefans.ui.activity.SpecialActivity
import cn.belralia.moviefans.ui.activity.WebActivity
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.json.JSONObject

class AppMessageReceiver : BroadcastReceiver() {

    /**
     * Nothing happens for an empty extra string or JSON without linkUrl; a malformed JSON string
     * or a failed launch is caught and only printed.
     */
    private fun handlePushMessage(context: Context, extraStr: String, extras: Bundle) {
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                val jsonObject = JSONObject(extraStr)
                if (jsonObject.has("linkUrl")) {
                    val linkUrl = jsonObject.getString("linkUrl")
                    if (isAppInBackground(context)) {
                        // Bring the running app to the front and hand the link over to the launch activity
                        val launchIntent =
                            context.packageManager.getLaunchIntentForPackage(context.packageName)
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // activity; RESET_TASK_IF_NEEDED lets the existing task come forward as it
                        // would from the launcher.
                        launchIntent!!.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        val bundle = Bundle()
                        bundle.putString("url", linkUrl)
                        launchIntent.putExtra("launchBundle", bundle)
                        context.startActivity(launchIntent)
                    } else {
                        openLink(context, linkUrl)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // True only if the app's process is running but not in the foreground
    private fun isAppInBackground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses =
            activityManager.runningAppProcesses
        // If no running process has the package name, the result is false, so the caller opens the
        // link directly instead.
        val appProcess = appProcesses.firstOrNull { it.processName == context.packageName }
            ?: return false
        return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }


    fun openLink(context: Context, url: String) {
        when {
            url.startsWith("vfans") -> {
                try {
                    // A link with no id segment or a non-numeric id throws inside this block and
                    // is only printed, so no screen opens.
                    val target = url.replace("vfans://", "").split("/")[0]
                    val id = url.replace("vfans://", "").split("/")[1]
                    if (target == "video") {
                        context.startActivity(context.intentFor<PlayerActivity>("id" to id.toInt()).newTask())
                    } else {
                        context.startActivity(context.intentFor<SpecialActivity>("id" to id.toInt()).newTask())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else ->
                context.startActivity(context.intentFor<WebActivity>("url" to url).newTask())
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras

        // Only the notification-opened action is handled; every other action returns without doing
        // anything.
        when (intent.action) {
            "cn.jpush.android.intent.NOTIFICATION_OPENED" -> {
                // The push extra is read as a string and parsed as JSON in handlePushMessage.
                val extraStr = extras!!.getString("cn.jpush.android.EXTRA")
                handlePushMessage(context, extraStr, extras)


            }
            else -> return
        }
    }
}
