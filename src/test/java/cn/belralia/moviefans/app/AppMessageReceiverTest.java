package cn.belralia.moviefans.app;

import static cn.belralia.moviefans.ui.fragment.HomeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.ui.activity.MainActivity;
import cn.belralia.moviefans.ui.activity.PlayerActivity;
import cn.belralia.moviefans.ui.activity.SpecialActivity;
import cn.belralia.moviefans.ui.activity.WebActivity;
import stub.server.MovieServer;

/** An opened push notification's link, in the foreground and through the launch activity. */
@RunWith(RobolectricTestRunner.class)
public class AppMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MovieServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server pick a free port, which port() reads back.
        server = MovieServer.start(0, "stubs/server/movies.json");
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reports the app's own process with the given importance, sends the broadcast and runs the
     * main looper. It returns the next started activity, or null when nothing was started.
     */
    private Intent open(String extra, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aVideoLinkPlaysTheVideo() throws InterruptedException {
        Intent intent = open("{\"linkUrl\":\"vfans://video/5\"}", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("id", 0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.toolbar_center_title);
        // The title arrives asynchronously, so the test polls for it before comparing.
        until(() -> title.getText().length() > 0);
        assertEquals("夜行侠客", title.getText().toString());
        // The expected address carries the stub server's port, so the player's video url is built
        // from the configured host.
        assertEquals("http://localhost:" + server.port() + "/hls/501/index.m3u8",
                shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void links() {
        int fg = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Intent topic = open("{\"linkUrl\":\"vfans://topic/3\"}", fg);
        assertEquals(SpecialActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(3, topic.getIntExtra("id", 0));
        Intent web = open("{\"linkUrl\":\"https://example.com/a\"}", fg);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/a", web.getStringExtra("url"));
        // Broken JSON, JSON without linkUrl, and a video link whose id is not a number each start
        // no activity.
        assertNull(open("{linkUrl", fg));
        assertNull(open("{\"title\":\"x\"}", fg));
        assertNull(open("{\"linkUrl\":\"vfans://video/x\"}", fg));

        // With the process in the background, the link is not opened directly; MainActivity gets
        // it in the launchBundle extra.
        Intent launch = open("{\"linkUrl\":\"vfans://topic/3\"}", ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("vfans://topic/3", launch.getBundleExtra("launchBundle").getString("url"));
        // Starting MainActivity with that intent opens the topic with the same id as the
        // foreground case.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("id", 0));
    }
}
