// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the share API object.
package com.sina.weibo.sdk.api.a;

/**
 * The Weibo share API of an app key. No Weibo client is reachable here.
 */
public class f {
    // isWeiboAppInstalled
    public boolean a() {
        return false;
    }

    // registerApp: nothing to register with
    public void c() {
    }
}
