// Stand-in for the QQ SDK (sign-in service, not served by any registry): the client factory QqClient calls.
package com.tencent.tauth;

import android.content.Context;

/**
 * The QQ client of an app id; this stand-in holds no session.
 */
public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
