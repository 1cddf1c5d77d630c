package cn.jzvd.m3u8;

/**
 * Told about a delete; the calls come from the thread that asked for it.
 */
public interface DeleteListener {
    void onStart();

    void onSuccess();

    void onFail();
}
