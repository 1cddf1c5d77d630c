// The start: the movie-server stand-in, then the app's launcher activity under Robolectric (the host).
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.ui.activity.MainActivity;
import stub.server.MovieServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a user would, waits until the home screen has its tabs, prints them and
 * saves a picture of the window.
 */
public class AppStart {
    public static void main(String[] args) throws Exception {
        MovieServer server = MovieServer.start(0, "stubs/server/movies.json");
        // Robolectric loads the test class anew, so the port travels as a system property.
        System.setProperty("start.port", String.valueOf(server.port()));
        Result result = new JUnitCore().run(Home.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Home {
        @Test
        public void start() throws Exception {
            // The app's API host setting names this machine; the server took a free port on it.
            JuneCore.getConfigurator().withApiHost("http://localhost:" + System.getProperty("start.port") + "/");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView tabs = activity.findViewById(R.id.tabListView);
            for (int i = 0; i < 100 && (tabs.getAdapter() == null || tabs.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tabs.getChildCount(); i++) {
                names.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
            }
            System.out.println("Home tabs: " + names.toString().trim());
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/start/home.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen picture: " + png);
        }
    }
}
