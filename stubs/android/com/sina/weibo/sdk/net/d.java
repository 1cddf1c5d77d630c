// Stand-in for the Weibo SDK (sign-in service, not served by any registry): the request listener.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface d {
    // onComplete
    void a(String response);

    // onWeiboException
    void a(WeiboException e);
}
