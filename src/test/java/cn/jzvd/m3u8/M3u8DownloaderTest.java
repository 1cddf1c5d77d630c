package cn.jzvd.m3u8;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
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
import cn.jzvd.m3u8.model.TsSegment;
import cn.jzvd.m3u8.util.CacheDirs;

public class M3u8DownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesDurationsAndUrls() {
        List<TsSegment> s = M3u8Downloader.parse("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:9.5,\r\nseg0.ts\n"
                + "#EXTINF:4,title\nhttps://x/y/seg1.ts\n#EXTINF:3.2,\n//cdn/seg2.ts\n#EXT-X-ENDLIST\n");
        assertEquals(3, s.size());
        assertEquals(9.5f, s.get(0).getDuration(), 0);
        assertEquals(4f, s.get(1).getDuration(), 0);
        assertEquals(3.2f, s.get(2).getDuration(), 0);
        assertEquals("http://h/p/seg0.ts", s.get(0).resolveUrl("http://h/p/"));
        assertEquals("https://x/y/seg1.ts", s.get(1).resolveUrl("http://h/p/"));
        assertEquals("http://cdn/seg2.ts", s.get(2).resolveUrl("http://h/p/"));
    }

    @Test
    public void downloadsInTurnThenDeletes() throws Exception {
        CacheDirs.setRoot(tmp.getRoot().getPath());
        HttpServer server = serve();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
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
        DownloadTask first = downloader.download(11, host + "/a/index.m3u8", "第1集", listener);
        downloader.download(12, host + "/b/index.m3u8", "第2集", listener);
        DownloadTask missing = downloader.download(13, host + "/c/none.m3u8", "第3集", listener);
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        server.stop(0);
        assertEquals("start 11,11 0.33333334,11 0.6666667,11 1.0,success 11,start 12,12 0.33333334,12 0.6666667,"
                + "12 1.0,success 12,start 13,error 13", String.join(",", events));
        assertEquals(M3u8Downloader.STATE_SUCCESS, first.getState());
        assertEquals(M3u8Downloader.STATE_ERROR, missing.getState());
        for (String dir : new String[]{"a", "b"}) {
            long id = dir.equals("a") ? 11 : 12;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < 3; i++) {
                String file = CacheDirs.getCacheDir("tsfile") + id + "_" + i + ".ts";
                playlist.append("#EXTINF:").append(i < 2 ? "10.0" : "5.5").append(",\n").append(file).append('\n');
                assertEquals("/" + dir + "/seg" + i + ".ts", read(file));
            }
            assertEquals(playlist + "#EXT-X-ENDLIST\n", read(M3u8Downloader.getPlaylistPath(id)));
        }

        boolean[] deleted = new boolean[1];
        downloader.delete(11, new DeleteListener() {
            public void onStart() { }
            public void onSuccess() { deleted[0] = true; }
            public void onFail() { }
        });
        assertTrue(deleted[0]);
        assertFalse(new File(M3u8Downloader.getPlaylistPath(11)).exists());
        assertFalse(new File(CacheDirs.getCacheDir("tsfile") + "11_0.ts").exists());
        assertTrue(new File(CacheDirs.getCacheDir("tsfile") + "12_0.ts").exists());
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /** Serves DIR/index.m3u8 (a relative, an absolute and a "//" segment url) and each segment's path as its bytes. */
    private static HttpServer serve() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String dir = path.substring(0, path.lastIndexOf('/') + 1);
            String host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            byte[] body = path.endsWith(".ts") ? path.getBytes("UTF-8") : !path.endsWith("index.m3u8") ? null
                    : ("#EXTM3U\n#EXTINF:10.0,\nseg0.ts\n#EXTINF:10.0,\nhttp://" + host + dir + "seg1.ts\n"
                    + "#EXTINF:5.5,\n//" + host + dir + "seg2.ts\n#EXT-X-ENDLIST\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
