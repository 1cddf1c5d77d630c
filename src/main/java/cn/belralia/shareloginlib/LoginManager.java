/*
 * Keeps the state of one pending WeChat login. login stores the callback and the code handler in
 * the singleton, then asks WxClient to send the auth request. The code that receives the reply
 * reads both back through the getters, so only the latest pair is kept.
 */
package cn.belralia.shareloginlib;

import cn.belralia.shareloginlib.sdk.WxClient;

public final class LoginManager {
    private LoginCallback loginCallback;

    private CodeHandler codeHandler;

    public interface LoginCallback {
        void onSuccess(String accessToken, String unionId, long expiresIn, String json);

        void onCancel();

        void onFailure(String msg);
    }

    // 拿到授权码后交给应用自己的服务器换取登录信息
    public interface CodeHandler {
        void handleCode(String code, LoginCallback callback);
    }

    private static final class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return Holder.INSTANCE;
    }

    // 微信授权登录, 结果由SL_WeiXinHandlerActivity交给callback; codeHandler为null时直接向微信换取access_token
    public void login(LoginCallback callback, CodeHandler codeHandler) {
        // A second login before the first reply replaces both handlers, so the getters return only
        // the newest ones.
        this.loginCallback = callback;
        this.codeHandler = codeHandler;
        WxClient.getInstance().sendAuthRequest();
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public CodeHandler getCodeHandler() {
        return codeHandler;
    }
}
