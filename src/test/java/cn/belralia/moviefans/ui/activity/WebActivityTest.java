/*
 * Opens WebActivity with url and title extras and checks four things: the WebView inside
 * webViewLay loaded that url, the toolbar shows the title, a pause and resume leave the screen
 * running, and left_lay finishes the activity. The WebView is found as the first child of
 * webViewLay.
 */
package cn.belralia.moviefans.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.belralia.moviefans.R;

/** The in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsThePageAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.com/a").putExtra("title", "活动");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity web = controller.get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webViewLay)).getChildAt(0);
        // Robolectric's WebView shadow records the last url loaded, which is checked against the
        // extra.
        assertEquals("https://example.com/a", shadowOf(view).getLastLoadedUrl());
        assertEquals("活动", ((TextView) web.findViewById(R.id.toolbar_center_title)).getText().toString());
        controller.pause().resume();
        web.findViewById(R.id.left_lay).performClick();
        // isFinishing turns true once finish has been called, before destroy runs.
        assertTrue(web.isFinishing());
        controller.pause().stop().destroy();
    }
}
