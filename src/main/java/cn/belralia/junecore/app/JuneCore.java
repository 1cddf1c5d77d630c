/*
 * Static entry point over the Configurator singleton. init must be given the Application itself
 * because it is cast to Application, and it returns the configurator so setup can chain with calls
 * and finish with configure.
 */
package cn.belralia.junecore.app;

import android.app.Application;
import android.content.Context;

import cn.belralia.junecore.util.DpUtils;

import java.util.WeakHashMap;

public final class JuneCore {
    public static Configurator init(Context context) {//Application
        // Keyed by the name string rather than the enum constant, so it is read back with that
        // same string, as getApplicationContext does.
        getConfigs().put(ConfigKeys.APPLICATION_CONTEXT.name(), context.getApplicationContext());
        AppManager.init((Application) context);
        DpUtils.init(context);
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        // Goes through checkReady, so it throws until configure has run.
        return getConfigurator().getConfiguration(key);
    }

    public static WeakHashMap<Object, Object> getConfigs() {
        return Configurator.getInstance().getConfigs();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    public static Context getApplicationContext() {
        return (Context) getConfigs().get(ConfigKeys.APPLICATION_CONTEXT.name());
    }
}
