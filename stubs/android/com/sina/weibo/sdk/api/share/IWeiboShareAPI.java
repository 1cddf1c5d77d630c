// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the share API object.
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo share API of an app key. No Weibo client is reachable here.
 */
public class IWeiboShareAPI {
    public boolean isWeiboAppInstalled() {
        return false;
    }

    // nothing to register with
    public void registerApp() {
    }
}
