/*
 * Holds the state of one download for display: its id, state, name, progress, speed and listener.
 * It turns speed and listener into text. Two tasks are equal only when they share a non-zero id.
 */
package cn.jzvd.m3u8.model;

import cn.jzvd.m3u8.M3u8Downloader;
import cn.jzvd.m3u8.util.ByteFormat;

public class DownloadTask {
    private long taskId;
    /**
     * A task starts as waiting until setState changes it.
     */
    private int state = M3u8Downloader.STATE_WAITING;
    private String name;
    private float progress;
    private long bytesPerSecond;
    private DownloadListener listener;

    private DownloadTask() {
    }

    public DownloadTask(long id) {
        this.taskId = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setBytesPerSecond(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeedText() {
        // With no measured speed the text is empty, not a formatted zero.
        if (bytesPerSecond == 0) {
            return "";
        }
        return ByteFormat.format(bytesPerSecond) + "/s";
    }

    /**
     * Returns the listener's text, or empty when no listener is set.
     */
    public String getListenerText() {
        if (listener == null) {
            return "";
        }
        return listener.getText();
    }

    public float getProgress() {
        return progress;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DownloadTask) {
            DownloadTask task = (DownloadTask) obj;
            // Id 0 never matches, even against itself. Two tasks with id 5 are equal, but two with
            // id 0 are not, so list contains and remove on id 0 tasks fail.
            if (taskId != 0 && taskId == task.taskId) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
