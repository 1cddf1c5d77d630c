/*
 * Holds one WXAPI, created and registered with wxAppId, that is used to send share messages and
 * login requests and that the handler activities use to dispatch responses. sendAuthRequest stores
 * a random state before sending, and checkAuthState compares the returned state and clears it. As
 * a result each state matches at most once, and only the most recent request can succeed.
 */
package cn.belralia.shareloginlib.sdk;

import cn.belralia.shareloginlib.ConfigKeys;
import cn.belralia.shareloginlib.AppHelper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WxClient {

    private IWXAPI api;

    /**
     * SecureRandom makes the login state hard to predict.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * This is the state of the latest login request, or null when none is pending; it is guarded
     * by this object's lock.
     */
    private String authState;

    //    客户端单例模式
    private static final class Holder {
        private static final WxClient INSTANCE = new WxClient();
    }

    private WxClient() {
        try {
            String wxAppId = (String) AppHelper.getConfiguration(ConfigKeys.wxAppId);
            api = WXAPIFactory.createWXAPI(AppHelper.getInstance().getContext(), wxAppId, true);
            api.registerApp(wxAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public WxClient getInstance(){
        return WxClient.Holder.INSTANCE;
    }

    public final void sendMessage(SendMessageToWX.Req req) {
        api.sendReq(req);
    }

    public final IWXAPI getApi() {
        return api;
    }

    public boolean isWxInstalled(){
        return api.isWXAppInstalled();
    }

    public final void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each of the 16 bytes becomes two hex digits, giving 32 characters; for example, -1
        // formats as "ff" and 10 as "0a".
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        // A new request replaces any pending state, so a late response to an earlier request then
        // fails the check.
        synchronized (this) {
            authState = sb.toString();
        }
        req.state = sb.toString();
        api.sendReq(req);
    }

    public final synchronized boolean checkAuthState(String state) {
        String expected = authState;
        // The state is cleared before comparison, so every check consumes it; a null state, with
        // no request sent or one already checked, returns false.
        authState = null;
        return expected != null && expected.equals(state);
    }
}
