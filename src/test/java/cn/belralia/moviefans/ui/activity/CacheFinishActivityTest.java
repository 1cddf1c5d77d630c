/*
 * Exercises CacheFinishActivity and CacheActivity against the local database, on-disk playlist and
 * segment files, and a MovieServer. setUp writes four download rows: 601 and 602 finished for
 * video 6, 701 finished for video 7, and 603 still downloading for video 6. Each row gets a
 * one-byte .ts segment and a one-line playlist. One test deletes video 6's finished episodes,
 * first one by one and then by select-all, and checks which rows and files remain. The other opens
 * the cache-more panel for video 8, downloads on wifi and on mobile data, caches all, and follows
 * the results into CacheActivity.
 */
package cn.belralia.moviefans.ui.activity;

import static cn.belralia.moviefans.ui.fragment.HomeTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.db.DaoManager;
import cn.belralia.moviefans.db.VideoDownload;
import cn.belralia.moviefans.db.VideoDownloadDao;
import cn.belralia.moviefans.util.DownloadManager;
import cn.jzvd.m3u8.M3u8Downloader;
import cn.jzvd.m3u8.util.CacheDirs;
import stub.server.MovieServer;

/** A video's cached episodes, the "cache more" panel and the downloads. */
@RunWith(RobolectricTestRunner.class)
public class CacheFinishActivityTest {
    /**
     * The Robolectric application, used for intents, system services and the external files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows are written and read straight through the DAO, so the tests can seed and check the
     * database without the screens.
     */
    private final VideoDownloadDao dao = DaoManager.getInstance().getVideoDownloadDao();
    private MovieServer server;
    private ActivityController<CacheFinishActivity> controller;
    private CacheFinishActivity screen;

    @Before
    public void setUp() throws IOException {
        // A new server on a free port for each test; the API host is built from that port.
        server = MovieServer.start(0, "stubs/server/movies.json");
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
        // The video id is the id divided by 100: 601 and 602 go to video 6, and 701 goes to video
        // 7.
        for (int id : new int[]{601, 602, 701}) {
            row(id, id / 100, DownloadManager.completeStatus);
        }
        // 603 stays downloading, so it is not among the finished episodes but does show in
        // CacheActivity's list.
        row(603, 6, M3u8Downloader.STATE_DOWNLOADING);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each row has a real playlist and a first segment named id_0.ts in the tsfile cache dir, so
     * deletion can be checked on disk; the name is 第 + id % 100 + 集, so 601 gives 第1集.
     */
    private void row(int movidId, int videoId, int status) throws IOException {
        String playlist = M3u8Downloader.getPlaylistPath(movidId);
        Files.write(new File(CacheDirs.getCacheDir("tsfile") + movidId + "_0.ts").toPath(), new byte[]{0x47});
        Files.write(new File(playlist).toPath(), "#EXTM3U\n".getBytes());
        dao.insert(new VideoDownload(null, movidId, videoId, "第" + movidId % 100 + "集", 0, 50f, "", "", playlist, "", 1, status, "", 0, "", ""));
    }

    private void open(String title, int id) {
        Intent intent = new Intent(app, CacheFinishActivity.class).putExtra("title", title).putExtra("id", id);
        // setup runs create, start and resume, so the screen's views are ready for lookups.
        controller = Robolectric.buildActivity(CacheFinishActivity.class, intent).setup();
        screen = controller.get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // The looper is idled after the click so posted work, such as dialogs and list updates,
        // has run before the next check.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows as laid out on the screen. */
    private List<String> rows(RecyclerView list, int textId) {
        // A RecyclerView creates its child rows only during layout, so this 1080x1920 pass makes
        // getChildCount reflect the bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // textId 0 means the row view is itself the TextView, as in the cache-more grid.
            texts.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    private void confirm(int title) {
        // The title of the latest alert dialog is checked before its positive button is pressed,
        // so the expected question was the one asked.
        assertEquals(screen.getString(title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wifi(boolean on) {
        // Sets the active network to connected wifi or connected mobile; with wifi off the test
        // expects a confirmation before downloading.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private boolean done(int movidId) {
        // Done means the manager finds the row and its status equals completeStatus; a missing row
        // counts as not done.
        VideoDownload d = DownloadManager.Companion.getInstance().findDownload(movidId);
        return d != null && d.getStatus() == DownloadManager.completeStatus;
    }

    @Test
    public void listsAndDeletesTheFinishedEpisodes() throws Exception {
        // Video 6 has two finished rows, 601 and 602; 603 is still downloading and is not listed.
        open("长安风云", 6);
        assertEquals("长安风云", text(R.id.toolbar_center_title));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The size 1B comes from the one-byte segment written in row.
        assertEquals("[第1集  1B, 第2集  1B]", rows(list, R.id.name).toString());
        // Deleting a row by its own delete button first asks sure_delete.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        confirm(R.string.sure_delete);
        until(() -> rows(list, R.id.name).size() == 1);

        // right_lay switches to selection mode; select all then covers the single remaining row,
        // hence 删除(1).
        click(R.id.right_lay);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selectLay).getVisibility());
        click(R.id.select_all);
        assertEquals("删除(1)", text(R.id.deleteBtn));
        click(R.id.deleteBtn);
        confirm(R.string.sure_delete);
        until(() -> rows(list, R.id.name).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.selectLay).getVisibility());
        List<String> left = new ArrayList<>();
        for (VideoDownload d : dao.loadAll()) left.add(d.getMovidId() + "");
        // Only video 6's finished rows are gone: 701 belongs to video 7, and 603 is not finished.
        assertEquals("[701, 603]", left.toString());
        for (int id : new int[]{601, 602, 701}) {
            // The playlist and segment files go with the deleted rows, while 701's files stay.
            assertEquals(id == 701, new File(M3u8Downloader.getPlaylistPath(id)).exists());
            assertEquals(id == 701, new File(CacheDirs.getCacheDir("tsfile") + id + "_0.ts").exists());
        }
    }

    @Test
    public void cachesMoreEpisodes() throws Exception {
        // With Robolectric's 4096-byte blocks, 2560 available blocks are 10,485,760 bytes, which
        // the screen shows as 10.0M.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5000, 2560, 2560);
        open("迷雾追踪", 8);
        click(R.id.cache_more);
        RecyclerView grid = screen.findViewById(R.id.cacheList);
        // The grid is filled after an asynchronous load, so the test waits for its adapter before
        // reading rows.
        until(() -> grid.getAdapter() != null);
        assertEquals("[1, 2, 3, 4, 5]", rows(grid, 0).toString());
        until(() -> text(R.id.diskCanUse).equals("可用空间：10.0M"));
        assertEquals("4", text(R.id.cacheNum));
        // The resolution picker lists three entries; choosing the second closes it and shows 高清.
        click(R.id.ratio_select);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView ratios = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("[标清, 高清, 超清]", rows(ratios, R.id.ratio_text).toString());
        ratios.getChildAt(1).performClick();
        assertFalse(picker.isShowing());
        assertEquals("高清", text(R.id.resolution));

        // On wifi the first episode starts without a dialog, and the test waits for row 801 to
        // finish.
        wifi(true);
        grid.getChildAt(0).performClick();
        until(() -> done(801));
        // After pause and resume, the finished list shows the new episode, its name prefixed by
        // the title.
        controller.pause().resume();
        assertEquals("[迷雾追踪第1集  14.3K]", rows(screen.findViewById(R.id.recyclerView), R.id.name).toString());
        String diskPath = DownloadManager.Companion.getInstance().findDownload(801).getDiskPath();
        assertTrue(diskPath.startsWith(app.getExternalFilesDir(null).getPath())); // the app's cache folder
        List<String> playlist = Files.readAllLines(new File(diskPath).toPath());
        // Four playlist lines name existing files, so the segments listed in the playlist are on
        // disk.
        assertEquals(4, playlist.stream().filter(line -> new File(line).isFile()).count());

        // Without wifi, the second episode asks wifi_cache_video first and downloads only after
        // the positive button.
        wifi(false);
        grid.getChildAt(1).performClick();
        confirm(R.string.wifi_cache_video);
        until(() -> done(802));

        // Cache all selects the whole grid of five, so the confirm button reads 确定缓存(5).
        click(R.id.cacheAll);
        assertEquals("确定缓存(5)", text(R.id.sureCache));
        click(R.id.cacheNumLay);
        until(() -> done(803) && done(804) && done(805));
        // An extra second of looper time lets the info layout hide after the downloads end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.cacheInfoLayout).getVisibility());

        // With every episode already cached, cache all followed by confirming opens CacheActivity
        // instead of downloading.
        click(R.id.cacheAll);
        click(R.id.cacheNumLay);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CacheActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CacheActivity> cache = Robolectric.buildActivity(CacheActivity.class, next).setup();
        List<String> shown = rows(cache.get().findViewById(R.id.recyclerView), R.id.info);
        // CacheActivity lists the unfinished 603 first, as 第3集 at the row's 50, then one row per
        // video with its count: video 6 has 601 and 602, video 7 has 701, and video 8 has the five
        // new ones.
        assertEquals("[第3集  50%  , 2个视频, 1个视频, 5个视频]", shown.toString());
        cache.pause(); // a second list opened over it and closed: the first one still follows the downloads
        // A second CacheActivity is built and fully destroyed while the first one is paused.
        Robolectric.buildActivity(CacheActivity.class, next).setup().pause().stop().destroy();
        cache.resume();
        // Removing 603 through the manager must drop its row from the first list without reopening
        // that list.
        DownloadManager.Companion.getInstance().removeDownload(DownloadManager.Companion.getInstance().findDownload(603));
        until(() -> rows(cache.get().findViewById(R.id.recyclerView), R.id.info).toString().equals("[2个视频, 1个视频, 5个视频]"));
        cache.pause().stop().destroy();
    }
}
