/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the intent to WxClient's WXAPI,
 * which dispatches to onReq or onResp, and the activity then finishes. The payment result is only
 * logged; no callback is notified.
 */
package cn.belralia.shareloginlib.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.belralia.shareloginlib.sdk.WxClient;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class SL_WeiXinPayHandlerActivity extends Activity implements IWXAPIEventHandler {
    public SL_WeiXinPayHandlerActivity(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxClient.getInstance().getApi().handleIntent(getIntent(), this);
        // finish follows handleIntent directly, so the activity closes even when the intent
        // triggers no callback.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent ensures that getIntent returns this new intent and not the one from the first
        // launch.
        setIntent(intent);
        WxClient.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    // 支付结果返回
    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("SL_WeiXinPayHandlerActivity", "onPayFinish, errCode = " + baseResp.errCode);
        finish();
    }
}
