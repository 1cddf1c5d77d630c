/*
 * Checks TaskQueue order and lookups, and DownloadTask equality, including the id 0 case where
 * equals fails.
 */
package cn.jzvd.m3u8.queue;

import static org.junit.Assert.*;

import org.junit.Test;

import cn.jzvd.m3u8.model.DownloadTask;

public class TaskQueueTest {
    @Test
    public void keepsOrderAndLooksUp() {
        TaskQueue queue = new TaskQueue();
        assertFalse(queue.isHead(new DownloadTask(1)));
        // An empty queue has no head and nothing to skip to.
        assertNull(queue.skipToNext());
        DownloadTask zero = new DownloadTask(0), one = new DownloadTask(1), two = new DownloadTask(2);
        queue.addTask(zero);
        queue.addTask(one);
        queue.addTask(two);
        // Raw ids find id 0, but equals never matches it.
        assertSame(zero, queue.findById(0));
        assertFalse(queue.isHead(zero));
        assertFalse(queue.removeTask(zero));
        // skipToNext drops the head and returns the new one: zero goes and one comes back. After
        // two, the queue is empty, so id 2 is no longer found.
        assertSame(one, queue.skipToNext());
        assertTrue(queue.isHead(new DownloadTask(1)));
        assertSame(two, queue.skipToNext());
        assertNull(queue.skipToNext());
        assertNull(queue.findById(2));
    }

    @Test
    public void taskEquality() {
        DownloadTask zero = new DownloadTask(0);
        assertNotEquals(zero, zero);
        assertEquals(new DownloadTask(5), new DownloadTask(5));
    }
}
