/*
 * Keeps a single Weibo share API, created from the weiBoAppId configuration and registered with
 * the Weibo app when first requested through getInstance.
 */
package cn.belralia.shareloginlib.sdk;

import cn.belralia.shareloginlib.ConfigKeys;
import cn.belralia.shareloginlib.AppHelper;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public final class WeiboClient {
    private IWeiboShareAPI client;

    public static final WeiboClient getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final WeiboClient INSTANCE = new WeiboClient();
    }

    private WeiboClient() {
        try {
            String weiBoAppId = (String) AppHelper.getConfiguration(ConfigKeys.weiBoAppId);
            client = WeiboShareSDK.createWeiboAPI(AppHelper.getInstance().getContext(), weiBoAppId);
            client.registerApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IWeiboShareAPI getApi() {
        return client;
    }

    public boolean isWeiboInstalled() {
        // Delegates to the SDK and relies on client having been created successfully.
        return client.isWeiboAppInstalled();
    }
}
