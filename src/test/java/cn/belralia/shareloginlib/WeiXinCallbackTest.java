/*
 * Drives the library's WeChat login, payment and share flows against the real WeChat SDK under
 * Robolectric, with no WeChat app present. Before each test a fake WeChat package is installed so
 * the SDK will send to it. sent() takes the request intent the library started. answer() plays
 * WeChat's reply back through the SDK's own message channel into the app's entry activity. Every
 * callback the library makes is appended to events, so each test asserts the whole sequence, in
 * order, as one string.
 */
package cn.belralia.shareloginlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.belralia.shareloginlib.activity.SL_WeiXinHandlerActivity;
import cn.belralia.shareloginlib.activity.SL_WeiXinPayHandlerActivity;
import cn.belralia.shareloginlib.content.ShareContentWebPage;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WeiXinCallbackTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Implements the login, code-handling and share callback interfaces at once, writing one tag
     * per call into events. The no-argument onSuccess is the share result; the four-argument one
     * is a finished login.
     */
    private class Recorder implements LoginManager.LoginCallback, LoginManager.CodeHandler, ShareManager.ShareCallback {
        public void onSuccess(String accessToken, String unionId, long expiresIn, String json) { events.add("login"); }
        public void handleCode(String code, LoginManager.LoginCallback callback) { events.add("code " + code); }
        public void onSuccess() { events.add("success"); }
        public void onCancel() { events.add("cancel"); }
        public void onFailure(String msg) { events.add("failure " + msg); }
    }

    @Before
    public void setUp() throws Exception {
        installWeChat();
    }

    // The SDK sends only to a WeChat signed with the certificate it carries: install one signed so.
    public static void installWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the SDK's class file as raw bytes. ISO-8859-1 maps each byte to one character, so
        // the certificate text held in the class can be matched as a hex string.
        InputStream in = WeiXinCallbackTest.class.getClassLoader().getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) bytes.write(b);
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(bytes.toString("ISO-8859-1"));
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature takes the hex text as it is. Installing the package through the shadow package
        // manager lets the SDK find an installed WeChat with a matching signature.
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    public static Bundle sent() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent the library started and fails unless it is addressed to WeChat. Its
        // extras are the request bundle the SDK built.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    // Answers as WeChat does: the SDK's own channel to <package><entry>, then the activity it resolves to.
    public static Activity answer(BaseResp resp, String entry, Class<? extends Activity> handler) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entry;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        // targetActivity is set only for an activity-alias, so this checks that the
        // <package><entry> class is declared as an alias of handler.
        assertEquals(handler.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        return Robolectric.buildActivity(handler, intent).create().get();
    }

    @Test
    public void authCodeWithItsStateReachesTheCodeHandler() {
        Recorder recorder = new Recorder();
        LoginManager.getInstance().login(recorder, recorder);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE";
        // Rebuilds the sent SendAuth.Req from its extras to read the state the library generated,
        // so the reply echoes that state.
        resp.state = new SendAuth.Req(sent()).state;
        assertTrue(answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class).isFinishing());
        // The same answer again, or one with another state, is refused.
        answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class);
        LoginManager.getInstance().login(recorder, recorder);
        resp.state = "other";
        answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class);
        // Without a code handler the code goes to WeChat's token request, whose service isn't here.
        LoginManager.getInstance().login(recorder, null);
        resp.state = new SendAuth.Req(sent()).state;
        answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class);
        // Expected order: the code first, then two refusals, each reported as 未知错误 (unknown
        // error). Last comes the token request failing in the form AsyncWeiboRunner reports here,
        // with method and URL appended.
        assertEquals("[code CODE, failure 未知错误, failure 未知错误, "
                + "failure 网络服务不可用: GET https://api.weixin.qq.com/sns/oauth2/access_token]", events.toString());

        // A PayResp goes to the separate pay entry, which also closes itself once the reply is
        // handled.
        assertTrue(answer(new PayResp(), ".wxapi.WXPayEntryActivity", SL_WeiXinPayHandlerActivity.class).isFinishing());
    }

    @Test
    public void shareResultsReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap cover = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        ShareManager.getInstance().share(activity, "WEIXIN_FRIEND",
                new ShareContentWebPage("专辑", "好片", "https://share.example/t?id=1", cover, null), new Recorder());
        sent();

        // BaseResp error codes 0, -2 and -3 are OK, user cancel and sent-failed. Each reply
        // becomes one share callback.
        for (int errCode : new int[]{0, -2, -3}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class);
        }
        assertEquals("[success, cancel, failure 发送失败]", events.toString());
    }
}
