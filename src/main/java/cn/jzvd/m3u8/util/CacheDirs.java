package cn.jzvd.m3u8.util;

import java.io.File;

public class CacheDirs {
    private static String root = System.getProperty("java.io.tmpdir");

    /** The folder under which every cache folder is made; the app sets it at start. */
    public static void setRoot(String path) {
        root = path;
    }

    /** The folder of that name under the root, made if missing, ending in a separator. */
    public static String getCacheDir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
