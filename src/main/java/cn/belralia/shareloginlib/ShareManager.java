/*
 * Sends a web page to WeChat. share builds a WXMediaMessage from the page's url, title,
 * description and optional thumbnail, and wraps it in a SendMessageToWX request for WxClient. The
 * callback stays in the singleton so the reply handler can fetch it through getShareCallback.
 */
package cn.belralia.shareloginlib;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.belralia.shareloginlib.content.ShareContentWebPage;
import cn.belralia.shareloginlib.sdk.WxClient;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public final class ShareManager {
    /**
     * Side of the square thumbnail in pixels; the bitmap is scaled to 100x100 whatever its aspect
     * ratio, with filtering on.
     */
    private static final int THUMB_SIZE = 100;

    private ShareCallback shareCallback;

    public interface ShareCallback {
        void onSuccess();

        void onCancel();

        void onFailure(String msg);
    }

    private static final class Holder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return Holder.INSTANCE;
    }

    // platform: WEIXIN_FRIEND 微信好友, WEIXIN_FRIEND_ZONE 朋友圈; 结果由SL_WeiXinHandlerActivity交给callback
    public void share(Activity activity, String platform, ShareContentWebPage content, ShareCallback callback) {
        this.shareCallback = callback;
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(content.getURL()));
        msg.title = content.getTitle();
        msg.description = content.getContent();
        if (content.getImage() != null) {
            // 缩略图不能超过32K
            msg.setThumbImage(Bitmap.createScaledBitmap(content.getImage(), THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds, e.g. "webpage1500000000000", so requests
        // started in different milliseconds carry different ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only the exact string "WEIXIN_FRIEND_ZONE" picks the timeline; any other value, null
        // included, sends to a chat session.
        req.scene = "WEIXIN_FRIEND_ZONE".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WxClient.getInstance().sendMessage(req);
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }
}
