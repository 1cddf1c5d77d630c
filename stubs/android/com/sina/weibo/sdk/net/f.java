// Stand-in for the Weibo SDK (sign-in service, not served by any registry): request parameters.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class f {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public f(String appKey) {
    }

    // put
    public void a(String key, String value) {
        params.put(key, value);
    }
}
