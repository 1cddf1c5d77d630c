/*
 * Starts a local MovieServer and queues three downloads on the M3u8Downloader singleton, recording
 * listener events until each task succeeds or fails. The event list shows the tasks run one at a
 * time in the order queued, with a progress report after each segment. For the two real episodes
 * it then reads the rewritten playlist. It checks that each segment line points to a local .ts
 * file whose bytes equal what the server serves.
 */
package cn.jzvd.m3u8;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cn.jzvd.m3u8.model.DownloadListener;
import cn.jzvd.m3u8.model.DownloadTask;
import cn.jzvd.m3u8.util.CacheDirs;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.MovieServer;

public class M3u8DownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsInTurn() throws Exception {
        // Roots the cache under the temporary folder, so playlists and segments are written there
        // and removed afterwards.
        CacheDirs.setRoot(tmp.getRoot().getPath());
        MovieServer server = MovieServer.start(0, "stubs/server/movies.json");
        String host = "http://localhost:" + server.port();
        // The list is synchronized and the test waits on a latch because the listener is called
        // off the test thread.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch ended = new CountDownLatch(3);
        DownloadListener listener = new DownloadListener() {
            public void onStart(DownloadTask t) { events.add("start " + t.getTaskId()); }
            public void onProgress(DownloadTask t) { events.add(t.getTaskId() + " " + t.getProgress()); }
            public void onSuccess(DownloadTask t, String path) { events.add("success " + t.getTaskId()); ended.countDown(); }
            public void onError(DownloadTask t, Throwable e) { events.add("error " + t.getTaskId()); ended.countDown(); }
            public String getText() { return ""; }
        };
        M3u8Downloader downloader = M3u8Downloader.getInstance();
        // 601: four absolute segment lines; 602: three relative ones; 605 is no episode.
        DownloadTask first = downloader.download(601, host + "/hls/601/index.m3u8", "第1集", listener);
        downloader.download(602, host + "/hls/602/index.m3u8", "第2集", listener);
        DownloadTask missing = downloader.download(605, host + "/hls/605/index.m3u8", "第5集", listener);
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        // Progress is segments done over total segments: 601 has four, so it rises in 0.25 steps.
        // 602 has three, so 1/3 gives 0.33333334 as a float. 605 reports its error right after its
        // start.
        assertEquals("start 601,601 0.25,601 0.5,601 0.75,601 1.0,success 601,start 602,602 0.33333334,602 0.6666667,"
                + "602 1.0,success 602,start 605,error 605", String.join(",", events));
        assertEquals(M3u8Downloader.STATE_SUCCESS, first.getState());
        assertEquals(M3u8Downloader.STATE_ERROR, missing.getState());
        for (long id : new long[]{601, 602}) {
            List<String> files = new ArrayList<>();
            for (String line : read(M3u8Downloader.getPlaylistPath(id)).split("\n")) {
                if (!line.startsWith("#")) {
                    files.add(line);
                }
            }
            // 601 % 2 is 1, giving 4 segment lines; 602 % 2 is 0, giving 3.
            assertEquals(3 + id % 2, files.size());
            for (int i = 0; i < files.size(); i++) {
                assertEquals(CacheDirs.getCacheDir("tsfile") + id + "_" + i + ".ts", files.get(i));
                // Fetches each segment afresh from the server to compare it byte for byte with the
                // local file.
                byte[] served = new OkHttpClient().newCall(new Request.Builder().url(host + "/hls/" + id + "/seg" + i + ".ts")
                        .build()).execute().body().bytes();
                assertArrayEquals(served, Files.readAllBytes(new File(files.get(i)).toPath()));
            }
        }
        server.stop();
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }
}
