// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the async request runner.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Runs requests through the Weibo SDK's network service, which is not available here: every
 * request reports that to its listener.
 */
public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        listener.onWeiboException(new WeiboException("网络服务不可用: " + httpMethod + " " + url));
    }
}
