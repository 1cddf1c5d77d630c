/*
 * A single daemon thread works on one task at a time. download queues a task and starts it if it
 * heads the queue; the worker then fetches the playlist, copies each segment to a file named from
 * the task id and index, and writes a local playlist listing those files. The queue head doubles
 * as the running flag: delete removes a task and starts the new head when the head was removed.
 * The worker checks isRunning between segments and again at the end, under the same lock, to
 * decide whether to advance the queue or clean up. Every file name starts with the task id.
 */
package cn.jzvd.m3u8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jzvd.m3u8.model.DownloadListener;
import cn.jzvd.m3u8.model.DownloadTask;
import cn.jzvd.m3u8.model.TsSegment;
import cn.jzvd.m3u8.queue.DownloadQueue;
import cn.jzvd.m3u8.util.CacheDirs;

/**
 * Downloads HLS playlists one task at a time, in the order they were queued, to a local playlist
 * and its segment files under the cache folders.
 */
public class M3u8Downloader {
    /** Task states (DownloadTask.getState()); 0 is a new task's state. */
    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;
    /**
     * Indexed by state, so getStateText accepts only 0 to 3; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATE_TEXTS = {"等待中", "下载中", "已完成", "下载失败"};

    private static final M3u8Downloader INSTANCE = new M3u8Downloader();
    private final DownloadQueue queue = new DownloadQueue();
    /**
     * Source url per task id, kept until the worker finishes a task that is still the head.
     */
    private final Map<Long, String> urls = new HashMap<>();
    /**
     * A single thread means at most one download body runs at once. As a daemon thread it does not
     * keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "m3u8-download");
        thread.setDaemon(true);
        return thread;
    });

    public static M3u8Downloader getInstance() {
        return INSTANCE;
    }

    public static String getStateText(int state) {
        return STATE_TEXTS[state];
    }

    public static String getPlaylistPath(long taskId) {
        return CacheDirs.getCacheDir("m3u8") + taskId + ".m3u8";
    }

    /**
     * Queues a task, started at once when it heads the queue (a task with id 0 never does: it is
     * found by id, but DownloadTask.equals never matches it); a task already queued is returned as is.
     */
    public synchronized DownloadTask download(long taskId, String url, String name, DownloadListener listener) {
        DownloadTask task = queue.findById(taskId);
        if (task == null) {
            task = new DownloadTask(taskId);
            task.setName(name);
            task.setListener(listener);
            urls.put(taskId, url);
            queue.add(task);
            // Only a task added to an empty queue starts here. Later tasks are started by the
            // worker, or by delete, when they reach the head.
            if (queue.isHead(task)) {
                start(task);
            }
        }
        return task;
    }

    public void delete(long taskId, DeleteListener listener) {
        delete(Collections.singletonList(taskId), listener);
    }

    /** Removes the tasks from the queue and deletes their files, then tells the listener. */
    public void delete(List<Long> taskIds, DeleteListener listener) {
        listener.onStart();
        // Files are deleted for every id, even one with no queued task. A single failed deletion
        // makes the whole call report onFail.
        boolean deleted = true;
        for (long id : taskIds) {
            synchronized (this) {
                DownloadTask task = queue.findById(id);
                if (task != null) {
                    boolean head = queue.isHead(task);
                    queue.remove(task);
                    // A running head stops at its next segment; the new head waits for it.
                    if (head && queue.peek() != null) {
                        start(queue.peek());
                    }
                }
            }
            // Runs outside the lock, so the worker may finish a segment meanwhile; its own check
            // at the end removes anything written after this.
            deleted &= deleteFiles(id);
        }
        if (deleted) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    private void start(final DownloadTask task) {
        final String url = urls.get(task.getTaskId());
        // The url is read now, on the caller's thread under the lock, not when the executor runs
        // the job.
        executor.execute(() -> download(task, url));
    }

    private synchronized boolean isRunning(DownloadTask task) {
        return queue.peek() == task;
    }

    private void download(DownloadTask task, String url) {
        long id = task.getTaskId();
        DownloadListener listener = task.getListener();
        String path = getPlaylistPath(id);
        Exception error = null;
        try {
            task.setState(STATE_DOWNLOADING);
            listener.onStart(task);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            copy(url, text);
            List<TsSegment> segments = parse(text.toString("UTF-8"));
            String base = url.substring(0, url.lastIndexOf('/') + 1);
            StringBuilder entries = new StringBuilder();
            int target = 0;
            // The loop may end early, and the playlist written below then lists only the segments
            // copied so far.
            for (int i = 0; i < segments.size() && isRunning(task); i++) {
                TsSegment segment = segments.get(i);
                String file = segment.buildFileName(id + "_" + i);
                long time = System.currentTimeMillis();
                long bytes = copy(segment.resolveUrl(base), new FileOutputStream(file));
                // Speed comes from this segment's copy time, with the divisor at least 1 ms; e.g.
                // 500000 bytes in 250 ms gives 2000000.
                task.setBytesPerSecond(bytes * 1000 / Math.max(1, System.currentTimeMillis() - time));
                // Counts finished segments, e.g. the 3rd of 4 gives 0.75.
                task.setProgress((i + 1f) / segments.size());
                listener.onProgress(task);
                // The target duration is the longest segment rounded up, e.g. durations 9.2 and
                // 10.0 give 10.
                target = Math.max(target, (int) Math.ceil(segment.getDuration()));
                entries.append("#EXTINF:").append(segment.getDuration()).append(",\n").append(file).append('\n');
            }
            String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:" + target + "\n" + entries + "#EXT-X-ENDLIST\n";
            try (OutputStream out = new FileOutputStream(path)) {
                out.write(playlist.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            error = e;
        }
        task.setBytesPerSecond(0);
        // Holding the lock stops delete from changing the head between the check and skipToNext.
        synchronized (this) {
            if (!isRunning(task)) {
                // Deleted while running: remove what was written since.
                deleteFiles(id);
                return;
            }
            urls.remove(id);
            DownloadTask next = queue.skipToNext();
            if (next != null) {
                start(next);
            }
        }
        // State and listener calls happen after the lock is released.
        task.setState(error == null ? STATE_SUCCESS : STATE_ERROR);
        if (error == null) {
            listener.onSuccess(task, path);
        } else {
            listener.onError(task, error);
        }
    }

    /** The segments of a media playlist, with their #EXTINF durations and urls as written. */
    static List<TsSegment> parse(String playlist) {
        List<TsSegment> segments = new ArrayList<>();
        float duration = 0;
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                // Takes the number before the first comma, e.g. "#EXTINF:9.5,title" gives 9.5. It
                // applies to each following url until the next #EXTINF; urls before any #EXTINF
                // get 0.
                duration = Float.parseFloat(line.substring(8).split(",")[0].trim());
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                segments.add(new TsSegment(line, duration));
            }
        }
        return segments;
    }

    private static long copy(String url, OutputStream out) throws IOException {
        // Closes both the stream passed in and the connection, even when a read or a write fails.
        try (OutputStream o = out; InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buffer)) > 0; total += n) {
                o.write(buffer, 0, n);
            }
            return total;
        }
    }

    private static boolean deleteFiles(long taskId) {
        boolean deleted = true;
        File[] files = new File(CacheDirs.getCacheDir("tsfile")).listFiles();
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted
        // there.
        for (File file : files == null ? new File[0] : files) {
            // Matching the id plus an underscore keeps task 1 from taking task 12's files.
            if (file.getName().startsWith(taskId + "_")) {
                deleted &= file.delete();
            }
        }
        File playlist = new File(getPlaylistPath(taskId));
        // A missing playlist counts as deleted. The non-short-circuit & still deletes the playlist
        // when a segment deletion failed.
        return deleted & (!playlist.exists() || playlist.delete());
    }
}
