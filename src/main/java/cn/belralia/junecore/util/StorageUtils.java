package cn.belralia.junecore.util;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * Bytes free for the app on the external storage.
     */
    public static long availableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * Sizes as people read them: 512B, 1.5K, 20.0M, 3.2G.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
