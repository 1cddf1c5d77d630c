/*
 * Holds process-wide settings for the share and login clients. init stores the application context
 * in the lazily created singleton and the four platform ids in a static map keyed by ConfigKeys,
 * and getConfiguration reads them back. Before init runs, getContext returns null and every key
 * reads as null.
 */
package cn.belralia.shareloginlib;

import android.content.Context;

import java.util.HashMap;

public final class AppHelper {
    private static final HashMap<ConfigKeys, Object> configs = new HashMap<>();

    private Context context;

    private static final class Holder {
        private static final AppHelper INSTANCE = new AppHelper();
    }

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return Holder.INSTANCE;
    }

    // Application启动时调用, 各客户端在首次使用时读取这些配置
    public static void init(Context context, String wxAppId, String wxAppSecret, String qqAppId, String weiBoAppId) {
        // Storing the application context keeps the singleton from holding on to an activity
        // passed in.
        getInstance().context = context.getApplicationContext();
        configs.put(ConfigKeys.wxAppId, wxAppId);
        configs.put(ConfigKeys.wxAppSecret, wxAppSecret);
        configs.put(ConfigKeys.qqAppId, qqAppId);
        configs.put(ConfigKeys.weiBoAppId, weiBoAppId);
    }

    public Context getContext() {
        return context;
    }

    public static Object getConfiguration(ConfigKeys key) {
        return configs.get(key);
    }
}
