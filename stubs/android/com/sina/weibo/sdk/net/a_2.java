// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the async request runner.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Runs requests through the Weibo SDK's network service, which is not available here: every
 * request reports that to its listener.
 */
public class a_2 {
    public a_2(Context context) {
    }

    // requestAsync
    public void a(String url, f params, String httpMethod, d listener) {
        listener.a(new WeiboException("网络服务不可用: " + httpMethod + " " + url));
    }
}
