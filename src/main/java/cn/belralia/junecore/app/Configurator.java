/*
 * Holds app-wide settings in one static map that every caller shares. Setup code chains the with
 * methods and then calls configure, which stores the handler and sets CONFIG_READY to true. Until
 * that happens getConfiguration throws, while getConfigs hands out the raw map with no check. The
 * singleton is created lazily through Holder, and its constructor seeds the ready flag as false.
 */
package cn.belralia.junecore.app;

import android.os.Handler;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.WeakHashMap;

import okhttp3.Interceptor;

public class Configurator {
    private static final WeakHashMap<Object, Object> configs = new WeakHashMap<>();
    /**
     * new Handler() binds to the Looper of the thread that initializes this class and throws if
     * that thread has none, so the class must first be touched on a thread with a Looper, such as
     * the main thread.
     */
    private static final Handler handler = new Handler();
    /**
     * Collects every interceptor added; nothing here clears it, so repeated calls keep appending.
     */
    private static final ArrayList<Interceptor> interceptors = new ArrayList<>();

    //单例静态内部类
    public static class Holder {
        public static final Configurator INSTANCE = new Configurator();
    }

    private Configurator() {
        configs.put(ConfigKeys.CONFIG_READY, false);
    }

    //获取实例对象
    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    public static WeakHashMap<Object, Object> getConfigs() {
        return configs;
    }

    //读取配置前检查是否已完成配置
    private void checkReady() {
        // The constructor always seeds this flag, so the unboxing has a value once an instance
        // exists.
        boolean isReady = (boolean) configs.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready,call configure method");
        }
    }

    public final Configurator withApiHost(String host) {
        configs.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public final Configurator withInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        // The same list object is stored on each call, so the entry always holds every interceptor
        // added so far; after two calls it holds both.
        configs.put(ConfigKeys.INTERCEPTOR, interceptors);
        return this;
    }

    /**
     * The cast is unchecked, so a wrong expected type only fails with ClassCastException where the
     * caller uses the result.
     */
    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        checkReady();
        return (T) configs.get(key);
    }

    public final void configure() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        configs.put(ConfigKeys.HANDLER, handler);
        // Set last, so checkReady passes only after the handler entry is in place.
        configs.put(ConfigKeys.CONFIG_READY, true);
    }
}
