// Stand-in for the Weibo SDK (sign-in service, not served by any registry): request parameters.
package com.sina.weibo.sdk.net;

public class f {
    public f(String appKey) {
    }

    // put
    public void a(String key, String value) {
    }
}
