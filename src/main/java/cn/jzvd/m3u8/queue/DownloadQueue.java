package cn.jzvd.m3u8.queue;

import cn.jzvd.m3u8.model.DownloadTask;

/**
 * The downloader's way to its {@link TaskQueue}; the head is the task being downloaded.
 */
public class DownloadQueue {
    private final TaskQueue queue = new TaskQueue();

    public void add(DownloadTask task) {
        queue.addTask(task);
    }

    public DownloadTask peek() {
        return queue.peek();
    }

    public DownloadTask skipToNext() {
        return queue.skipToNext();
    }

    public DownloadTask findById(long taskId) {
        return queue.findById(taskId);
    }

    public boolean remove(DownloadTask task) {
        return queue.removeTask(task);
    }

    public boolean isHead(DownloadTask task) {
        return queue.isHead(task);
    }
}
