package cn.belralia.junecore.app;

import android.app.Application;

/**
 * Holds the application that JuneCore was initialised with.
 */
public final class AppManager {
    private static Application application;

    private AppManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
