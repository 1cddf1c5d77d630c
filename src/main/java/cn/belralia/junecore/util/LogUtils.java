/*
 * Writes a debug-level message through Logger under the given tag.
 */
package cn.belralia.junecore.util;

import com.orhanobut.logger.Logger;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Logger.t(tag).d(message);
    }
}
