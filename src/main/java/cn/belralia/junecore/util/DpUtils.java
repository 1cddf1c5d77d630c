package cn.belralia.junecore.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels with the screen density read at init; also keeps the screen width.
 */
public final class DpUtils {
    private static float density = 1f;
    public static int screenWidth;

    private DpUtils() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }
}
