package cn.jzvd.m3u8.model;

/**
 * Receives a task's events. Calls come from the download thread.
 */
public interface DownloadListener {
    void onStart(DownloadTask task);

    /** Progress (0..1) and speed are set on the task. */
    void onProgress(DownloadTask task);

    void onSuccess(DownloadTask task, String playlistPath);

    void onError(DownloadTask task, Throwable error);

    /** The state text shown for the task. */
    String getText();
}
