/*
 * Receives the WeChat SDK's callbacks through the WXAPI held by WxClient: onCreate and onNewIntent
 * hand the launching intent to handleIntent, which calls onReq or onResp on this activity. onResp
 * sends login responses to handleAuthResp with LoginManager's stored callback, and every other
 * response to handleShareResult with ShareManager's stored callback, then finishes. A successful
 * login must first match the state WxClient saved in sendAuthRequest; the code then goes to a
 * registered code handler if there is one, otherwise requestAccessToken exchanges it for a token
 * asynchronously. When a callback is null, the result is only logged or dropped.
 */
package cn.belralia.shareloginlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.belralia.shareloginlib.ConfigKeys;
import cn.belralia.shareloginlib.sdk.WxClient;
import cn.belralia.shareloginlib.AppHelper;
import cn.belralia.shareloginlib.LoginManager;
import cn.belralia.shareloginlib.ShareManager;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SL_WeiXinHandlerActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Exchanges the authorization code for a token with a GET to the OAuth endpoint, using the app
     * id and secret from AppHelper's configuration; the request is asynchronous, so the outcome
     * arrives in the listener after this method returns.
     */
    private void requestAccessToken(Context context, final String code, @Nullable final LoginManager.LoginCallback callback) {
        AsyncWeiboRunner runner = new AsyncWeiboRunner(context);
        WeiboParameters params = new WeiboParameters(null);
        // Both wxAppId and wxAppSecret must be configured, because toString is called on the
        // returned values.
        params.put("appid", AppHelper.getConfiguration(ConfigKeys.wxAppId).toString());
        params.put("secret", AppHelper.getConfiguration(ConfigKeys.wxAppSecret).toString());
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        runner.requestAsync("https://api.weixin.qq.com/sns/oauth2/access_token", params, "GET", new RequestListener() {
            public void onComplete(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 响应中含有access_token，不写入日志
                    Log.d("handlerLoginResp", "access token response received");
                    // getString and getLong throw JSONException when a field is absent, for
                    // example in an error response without access_token, so such a reply ends in
                    // onFailure with the exception message.
                    String accessToken = jsonObject.getString("access_token");
                    String unionId = jsonObject.getString("unionid");
                    long expiresTime = jsonObject.getLong("expires_in");
                    if (callback != null) {
                        // The whole response JSON is passed last so the caller can read fields
                        // that are not extracted here.
                        callback.onSuccess(accessToken, unionId, expiresTime, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) callback.onFailure(e.getMessage());
                }
            }

            // Failures reported by the request runner itself go to onFailure with the exception's
            // message.
            public void onWeiboException(WeiboException e) {
                if(callback != null) callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Maps a share result onto the callback: ERR_OK calls onSuccess, ERR_USER_CANCEL calls
     * onCancel, and anything else calls onFailure with a message from the inner switch.
     */
    private void handleShareResult(BaseResp resp, @Nullable ShareManager.ShareCallback callback){
        Log.d("parseShareResp", "resp: " + resp.errCode +" " + resp.errStr);
        // The result is logged before this check, so it stays visible even when no callback is
        // registered.
        if(callback == null) return;
        int errCode = resp.errCode;
        switch(errCode){

            case BaseResp.ErrCode.ERR_OK:{
                callback.onSuccess();
                return;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL:{
                callback.onCancel();
                return;
            }
            default:{
                String errMsg = "未知错误";
                // This switch only picks the failure text; a code other than these three, such as
                // ERR_UNSUPPORT, keeps the default message.
                switch(errCode){
                    case BaseResp.ErrCode.ERR_COMM:{
                        errMsg = "一般错误";
                        break;
                    }
                    case BaseResp.ErrCode.ERR_SENT_FAILED:{
                        errMsg = "发送失败";
                        break;
                    }
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:{
                        errMsg = "用户拒绝授权";
                        break;
                    }
                }
                callback.onFailure(errMsg);
                break;
            }
        }
    }

    /**
     * ERR_AUTH_DENIED ends in onFailure with the denial message and ERR_USER_CANCEL in onCancel.
     * ERR_OK with a valid state starts code handling and returns. ERR_OK with a mismatched state,
     * and any other code, fall through to onFailure with the default message.
     */
    protected void handleAuthResp(Activity activity, SendAuth.Resp resp, @Nullable LoginManager.LoginCallback callback){
        if (callback == null) return;
        Log.d("weixinLayout",""+resp.errCode);
        String errMsg = "未知错误";
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:{
                // 用户拒绝授权
                errMsg = "用户拒绝授权";
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL:{
                // 用户取消
                callback.onCancel();
                return;
            }
            case BaseResp.ErrCode.ERR_OK:{
                // checkAuthState clears the stored state, so a repeated response carrying the same
                // state fails here; breaking out leads to onFailure.
                if(!WxClient.getInstance().checkAuthState(resp.state)){
                    break;
                }
                // A registered code handler receives the code together with the callback and takes
                // over the exchange, so requestAccessToken is not called.
                if(LoginManager.getInstance().getCodeHandler() != null){
                    LoginManager.getInstance().getCodeHandler().handleCode(resp.code, callback);
                }else {
                    requestAccessToken(activity, resp.code, callback);
                }
                return;
            }
        }
        callback.onFailure(errMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches to onReq or onResp, both of which finish this activity.
        WxClient.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it the intent from the first
        // launch would be handled again.
        setIntent(intent);
        WxClient.getInstance().getApi().handleIntent(getIntent(), this);
    }

    // 微信发来的请求不处理，直接关闭
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    // 收到微信的回应 0成功等
    public void onResp(BaseResp resp) {
        Log.d("parseShareResp", "resp: " + resp.errCode +" " + resp.errStr);
        if(resp != null){
            if(resp instanceof SendAuth.Resp){
                // Only COMMAND_SENDAUTH is treated as login; a SendAuth.Resp with any other type
                // goes to share handling.
                if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                    handleAuthResp(this, (SendAuth.Resp)resp, LoginManager.getInstance().getLoginCallback());
                }else {
                    handleShareResult(resp, ShareManager.getInstance().getShareCallback());
                }
            }else {
                handleShareResult(resp, ShareManager.getInstance().getShareCallback());
            }
        }
        // The activity finishes right after dispatch, while a started token request keeps running
        // in its listener.
        finish();
    }
}
