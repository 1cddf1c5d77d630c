// Stand-in for the Weibo SDK (sign-in service, not served by any registry): its exception.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
