/*
 * Starts MainActivity against a MovieServer fed from a given JSON file. It checks the app setup,
 * the home tabs and pager, the recommend feed's paging, refresh and toolbar fade, and cover
 * loading through Glide. home starts the server, sets the API host and waits for the tab adapter,
 * so each test calls it before reading views, and tearDown stops any server it started. until is
 * public and static because the other screen tests use it to wait for asynchronous work.
 */
package cn.belralia.moviefans.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.google.gson.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import static java.nio.charset.StandardCharsets.UTF_8;

import cn.belralia.junecore.app.ConfigKeys;
import cn.belralia.junecore.app.JuneCore;
import cn.belralia.junecore.util.DpUtils;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.db.DaoManager;
import cn.belralia.moviefans.ui.activity.MainActivity;
import cn.belralia.moviefans.ui.activity.SearchActivity;
import cn.belralia.moviefans.ui.adapter.RecommendAdapter;
import cn.belralia.shareloginlib.AppHelper;
import stub.server.MovieServer;

/** The app start, the home tabs and the recommend feed against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Filled by recommendFeed's interceptor with the page parameter of each topic/home request;
     * that test clears it first because a static list outlives one test instance.
     */
    private static final List<String> pages = new ArrayList<>(); // topic/home pages asked for
    private MovieServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Polls with the main looper running until done, or fails. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms of real sleep plus 200 ms of looper time, which is about 10
        // s of wall time and 40 s of main-thread time before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // This final check fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    private HomeFragment home(String data) throws Exception {
        // A new server on a free port from the given data file, so a test can pass in a changed
        // copy.
        server = MovieServer.start(0, data);
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The tab adapter is awaited before the fragment is handed back, so callers can read the
        // tabs at once.
        until(() -> home.getTabAdapter() != null);
        return home;
    }

    @After
    public void tearDown() {
        // Null when a test failed before home started a server.
        if (server != null) server.stop();
    }

    @Test
    public void startAndTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Before home runs, the API host still holds the app's resource value.
        assertEquals(app.getString(R.string.api_host), JuneCore.getConfiguration(ConfigKeys.API_HOST));
        assertSame(app, JuneCore.getApplicationContext());
        assertNotNull(DaoManager.getInstance().getSearchHisWordDao());
        assertEquals(app.getString(R.string.wx_app_id), AppHelper.getConfiguration(cn.belralia.shareloginlib.ConfigKeys.wxAppId));

        HomeFragment home = home("stubs/server/movies.json");
        RecyclerView tabs = activity.findViewById(R.id.tabListView);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Four tabs in server order; the first is the recommend feed.
        assertEquals("推荐 电影 电视剧 动漫", tab(tabs, 0) + " " + tab(tabs, 1) + " " + tab(tabs, 2) + " " + tab(tabs, 3));
        tabs.getChildAt(2).performClick();
        // Clicking tab 2 moves the pager and recolours that tab; paging back to 1 moves the
        // highlight off tab 2.
        until(() -> pager.getCurrentItem() == 2 && selected(tabs, 2));
        pager.setCurrentItem(1);
        until(() -> selected(tabs, 1) && !selected(tabs, 2));

        // Fragment 1 belongs to the first category tab and is expected to load five movies.
        RecyclerView movies = home.getFragments().get(1).getView().findViewById(R.id.recyclerView);
        until(() -> movies.getAdapter().getItemCount() == 5 && movies.getChildCount() > 0);
        assertEquals("星际远航", ((TextView) movies.getChildAt(0).findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.searchLay).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        controller.pause(); // the search screen covers home, which stops, then comes back
        ActivityController<SearchActivity> searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup();
        controller.stop();
        // While home's activity is stopped, the fragment is CREATED; after restart and resume it
        // is RESUMED again.
        assertEquals(Lifecycle.State.CREATED, home.getLifecycle().getCurrentState());
        searchScreen.pause();
        controller.restart().resume();
        searchScreen.stop().destroy();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        assertTrue(tabs.isShown());
        assertEquals("推荐", tab(tabs, 0));
    }

    private static String tab(RecyclerView tabs, int i) {
        return ((TextView) tabs.getChildAt(i)).getText().toString();
    }

    private static boolean selected(RecyclerView tabs, int i) {
        // A tab counts as selected when its text colour is cf9d80d.
        return ((TextView) tabs.getChildAt(i)).getCurrentTextColor() == tabs.getResources().getColor(R.color.cf9d80d);
    }

    @Test
    public void recommendFeed() throws Exception {
        pages.clear();
        JuneCore.getConfigurator().withInterceptor(chain -> {
            // Records the page query of each topic/home request, then passes the request on.
            if (chain.request().url().encodedPath().endsWith("topic/home")) pages.add(chain.request().url().queryParameter("page"));
            return chain.proceed(chain.request());
        });
        HomeFragment home = home("stubs/server/movies.json");
        RecommendFragment feed = (RecommendFragment) home.getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        until(() -> adapter.getItemCount() == 5); // the ads row, the second header row, 3 topics
        // The ads row holds three ads.
        assertEquals(3, adapter.getData().get(0).getAdList().size());
        assertEquals(0, toolbarColor() >>> 24); // clear over the ads
        // The fade range is the 166dp header minus the toolbar height, so scrolling half of it
        // should give half opacity.
        int range = activity.getResources().getDimensionPixelSize(R.dimen.demen166dp) - activity.getToolbarHeight();
        list.scrollBy(0, range / 2); // the toolbars fade in with the scroll
        // Half of 255 rounds down to 0x7f, so the toolbar and status bar are white at alpha 127.
        assertEquals(0x7fffffff, toolbarColor());
        assertEquals(0x7fffffff, activity.getWindow().getStatusBarColor());

        for (int rows : new int[] {8, 10, 10}) { // page 2, a short page 3 that ends it, then no request
            // Scrolling to the last row loads the next page: page 2 adds 3 topics (5 to 8), page 3
            // adds 2 (8 to 10) and is short, so the third scroll asks for nothing.
            list.scrollToPosition(adapter.getItemCount() - 1);
            until(() -> adapter.getItemCount() == rows);
        }
        // Two seconds of looper time plus a real wait give any stray fourth request the chance to
        // show up in pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        assertEquals("[1, 2, 3]", pages.toString());
        // The tenth row's first topic has id 8.
        assertEquals(8, adapter.getData().get(9).getTopics().get(0).getId());

        // A refresh asks for page 1 again, which puts the list back at five rows.
        feed.onRefresh();
        until(() -> pages.size() == 4 && adapter.getItemCount() == 5);
        assertEquals(3, adapter.getData().get(4).getTopics().get(0).getId());
        server.stop(); // a failed refresh stops the spinner
        feed.onRefresh();
        // With the server down the refresh fails, and the spinner must still stop.
        until(() -> !((SwipeRefreshLayout) feed.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private int toolbarColor() {
        return ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    @Test
    public void coversLoadThroughTheAppGlideModule() throws Exception {
        HomeFragment home = home("stubs/server/movies.json");
        assertEquals(0, Glide.get(activity).getBitmapPool().getMaxSize()); // MyAppGlideModule's empty pool
        RecyclerView feed = home.getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Row 2 is the first topic row; its cover drawable is set once Glide has loaded it.
        until(() -> feed.getChildCount() > 2 && ((ImageView) feed.getChildAt(2).findViewById(R.id.cover)).getDrawable() != null);
    }

    @Test
    public void noAdsWhiteToolbar() throws Exception {
        // Reads the shared data file and empties the ads of the first banner.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/movies.json")), UTF_8)).getAsJsonObject();
        data.getAsJsonArray("banners").get(0).getAsJsonObject().add("ads", new JsonArray());
        // A temp copy, deleted on exit, so the shared data file is left as it is.
        File file = File.createTempFile("movies", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(UTF_8));
        HomeFragment home = home(file.getPath());
        RecommendFragment feed = (RecommendFragment) home.getFragments().get(0);
        until(() -> ((RecyclerView) feed.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5);
        // With no ads, the toolbar is opaque white from the start.
        assertEquals(0xffffffff, toolbarColor());
        // The feed's root is pushed down 48dp so it starts below the solid toolbar.
        assertEquals(DpUtils.dp2px(48f), ((LinearLayout.LayoutParams) feed.getView().findViewById(R.id.rootView).getLayoutParams()).topMargin);
    }
}
