// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the share API factory.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class m {
    // createWeiboAPI
    public static f a(Context context, String appKey) {
        return new f();
    }
}
