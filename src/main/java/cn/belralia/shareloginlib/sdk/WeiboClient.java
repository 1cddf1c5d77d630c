package cn.belralia.shareloginlib.sdk;

import cn.belralia.shareloginlib.ConfigKeys;
import cn.belralia.shareloginlib.AppHelper;

import com.sina.weibo.sdk.api.a.f;
import com.sina.weibo.sdk.api.a.m;

public final class WeiboClient {
    private f client;

    public static final WeiboClient getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final WeiboClient INSTANCE = new WeiboClient();
    }

    private WeiboClient() {
        try {
            String weiBoAppId = (String) AppHelper.getConfiguration(ConfigKeys.weiBoAppId);
            client = m.a(AppHelper.getInstance().getContext(), weiBoAppId);
            client.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public f getApi() {
        return client;
    }

    public boolean isWeiboInstalled() {
        return client.a();
    }
}
