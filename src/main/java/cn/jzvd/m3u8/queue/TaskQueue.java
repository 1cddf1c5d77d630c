/*
 * Keeps download tasks in arrival order with index 0 as the head. skipToNext drops the head and
 * moves to the next task. Lookups other than findById rely on DownloadTask.equals, so tasks with
 * id 0 are never matched.
 */
package cn.jzvd.m3u8.queue;

import cn.jzvd.m3u8.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

class TaskQueue {
    private List<DownloadTask> tasks = new ArrayList<>();

    public TaskQueue() {

    }

    public DownloadTask skipToNext() {
        try {
            // For [A,B,C] this removes A and returns B. For [A] it removes A and returns null.
            if (tasks.size() >= 2) {
                tasks.remove(0);
                return tasks.get(0);
            } else if (tasks.size() == 1) {
                tasks.remove(0);
                return null;
            } else {
                return null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * This compares raw ids, so unlike equals it can find an id 0 task. The first match wins.
     */
    public DownloadTask findById(long taskId) {
        try {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getTaskId() == taskId) {
                    return tasks.get(i);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No duplicate check; the same task can be queued twice.
     */
    public void addTask(DownloadTask task) {
        tasks.add(task);
    }

    public DownloadTask peek() {
        try {
            if (tasks.size() >= 1) {
                return tasks.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean removeTask(DownloadTask task) {
        if (containsTask(task)) {
            // Removes only the first equal entry.
            return tasks.remove(task);
        } else {
            return false;
        }
    }

    public boolean containsTask(DownloadTask task) {
        return tasks.contains(task);
    }

    public boolean isHead(DownloadTask task) {
        // An empty queue gives false, since peek returns null.
        return task.equals(peek());
    }
}
