package cn.jzvd.m3u8.model;

import android.support.annotation.NonNull;

import cn.jzvd.m3u8.util.CacheDirs;

/**
 * Playlist item.
 */
public class TsSegment implements Comparable {

    /**
     * URL.
     */
    private String url;

    /**
     * Segment byte size.
     */
    private long byteSize;

    /**
     * Duration.
     */
    private float duration;

    public TsSegment(String url, float duration) {
        this.url = url;
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Compares the URLs of two items.
     *
     * @param another item to compare
     * @return the result of comparing the URLs
     */
    public int compareUrl(@NonNull TsSegment another) {
        return this.url.compareTo(another.url);
    }

    /**
     * build ts cache file name.
     *
     * @param key key
     * @return file name
     */
    public String buildFileName(String key) {
        // For example, key "abc" gives the "tsfile" cache directory followed by "abc.ts".
        return CacheDirs.getCacheDir("tsfile").concat(key).concat(".ts");
    }

    public void setByteSize(long byteSize) {
        this.byteSize = byteSize;
    }

    public long getByteSize() {
        return byteSize;
    }

    public String resolveUrl(String baseUrl) {
        if (url == null) {
            return null;
        }
        // Also matches "https". Such URLs are returned unchanged.
        if (url.startsWith("http")) {
            return url;
        } else {
            String result = baseUrl;
            if (url.startsWith("//")) {
                result = "http:";
            }
            // Plain concatenation with no separator added, so the base must end where the relative
            // path begins.
            return result.concat(url);
        }
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // Orders segments by URL string. Passing anything other than a TsSegment throws
        // ClassCastException.
        return compareUrl((TsSegment) another);
    }

    @Override
    public String toString() {
        return url + " (" + duration + "sec)";
    }

}
