package cn.jzvd.m3u8.queue;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.jzvd.m3u8.model.DownloadTask;
import cn.jzvd.m3u8.model.TsSegment;
import cn.jzvd.m3u8.util.CacheDirs;

public class TaskQueueTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keepsOrderAndLooksUp() {
        TaskQueue queue = new TaskQueue();
        assertFalse(queue.isHead(new DownloadTask(1)));
        assertNull(queue.skipToNext());
        DownloadTask zero = new DownloadTask(0), one = new DownloadTask(1), two = new DownloadTask(2);
        queue.addTask(zero);
        queue.addTask(one);
        queue.addTask(two);
        // Raw ids find id 0, but equals never matches it.
        assertSame(zero, queue.findById(0));
        assertFalse(queue.isHead(zero));
        assertFalse(queue.removeTask(zero));
        assertSame(one, queue.skipToNext());
        assertTrue(queue.isHead(new DownloadTask(1)));
        assertSame(two, queue.skipToNext());
        assertNull(queue.skipToNext());
        assertNull(queue.findById(2));
    }

    @Test
    public void taskEqualityAndTexts() {
        DownloadTask zero = new DownloadTask(0);
        assertNotEquals(zero, zero);
        assertEquals(new DownloadTask(5), new DownloadTask(5));
        assertEquals("", zero.getSpeedText());
        assertEquals("", zero.getListenerText());
        zero.setBytesPerSecond(512);
        assertEquals("512 B/s", zero.getSpeedText());
        zero.setBytesPerSecond(1536 * 1024);
        assertEquals("1.5 MB/s", zero.getSpeedText());
    }

    @Test
    public void segmentFileName() {
        CacheDirs.setRoot(tmp.getRoot().getPath());
        assertEquals(new File(tmp.getRoot(), "tsfile/abc.ts").getPath(), new TsSegment("x.ts", 1).buildFileName("abc"));
    }
}
