/*
 * Keeps the running application in a static field that onCreate sets, so getInstance returns null
 * before onCreate; showToast forwards text to ToastUtil.
 */
package cn.belralia.junecore.app;

import android.app.Application;

import cn.belralia.junecore.util.ToastUtil;

/**
 * Base application of the apps built on JuneCore.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }
}
