/*
 * Shows a short toast with JuneCore's application context, so callers need no context of their
 * own.
 */
package cn.belralia.junecore.util;

import android.widget.Toast;

import cn.belralia.junecore.app.JuneCore;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(JuneCore.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
