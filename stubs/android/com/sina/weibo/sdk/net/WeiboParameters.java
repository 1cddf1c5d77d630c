// Stand-in for the Weibo SDK (sign-in service, not served by any registry): request parameters.
package com.sina.weibo.sdk.net;

public class WeiboParameters {
    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
    }
}
