/*
 * Runs SpecialActivity, LoginActivity and FavoriteActivity against a MovieServer, with WeChat
 * calls captured through WeiXinCallbackTest. An interceptor adds every request path to requests,
 * which lets a test prove which calls a screen made. login creates a server user through
 * LoginModel and saves it, so screens opened afterwards are logged in. Tests that skip login run
 * logged out.
 */
package cn.belralia.moviefans.ui.activity;

import static java.util.Arrays.asList;
import static cn.belralia.moviefans.ui.fragment.HomeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.db.User;
import cn.belralia.moviefans.model.api.ApiClient;
import cn.belralia.moviefans.model.entity.LikeData;
import cn.belralia.moviefans.mvp.model.FavoriteModel;
import cn.belralia.moviefans.mvp.model.LoginModel;
import cn.belralia.moviefans.mvp.model.SpecialModel;
import cn.belralia.shareloginlib.WeiXinCallbackTest;
import cn.belralia.shareloginlib.activity.SL_WeiXinHandlerActivity;
import stub.server.MovieServer;

/** Topic page, WeChat login and favourites against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    /**
     * Encoded paths of every HTTP request made during one test, in order.
     */
    private final List<String> requests = new ArrayList<>();
    private MovieServer server;

    @Before
    public void setUp() throws Exception {
        // WeChat is made available before any screen tries to share or log in through it.
        WeiXinCallbackTest.installWeChat();
        server = MovieServer.start(0, "stubs/server/movies.json");
        // The interceptor records the path and passes the request on unchanged.
        JuneCore.getConfigurator().withInterceptor(chain -> {
            requests.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).withApiHost("http://localhost:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A user made on the server and stored, as a WeChat login leaves it; answers its bearer token. */
    private static String login(String code) {
        // Blocks for the user the server returns for this code and saves it, which is how the app
        // keeps a logged-in user.
        LoginModel model = new LoginModel();
        User user = model.loginWithWechat(code).blockingFirst();
        model.saveUser(user);
        return "Bearer " + user.getToken();
    }

    private static View row(RecyclerView list, int position) {
        // Null while the position has no bound holder, which topic relies on to wait.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static SpecialActivity topic(int id) throws InterruptedException {
        // The topic id is passed in the "id" extra.
        SpecialActivity page = Robolectric.buildActivity(SpecialActivity.class, new Intent().putExtra("id", id)).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Row 0 is the topic header and row 1 holds the topic's movies, so row 1 gets children
        // only once the details are loaded.
        until(() -> row(list, 1) != null && ((ViewGroup) row(list, 1)).getChildCount() > 0);
        return page;
    }

    @Test
    public void topicPageFollowsAndShares() throws Exception {
        // The user is logged in and already follows topic 2 before the page opens, so the page
        // loads with the token.
        String token = login("wx-topic");
        SpecialModel model = new SpecialModel();
        // Following through the model changes the server's state directly, without the page.
        model.follow(2, "2", token).blockingFirst();
        SpecialActivity page = topic(2);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ViewGroup movies = (ViewGroup) row(list, 1);
        assertEquals("功夫江湖", text(row(list, 0), R.id.title));
        assertEquals(asList("功夫小子", "夜行侠客", "长安风云"), asList(text(movies.getChildAt(0), R.id.name),
                text(movies.getChildAt(1), R.id.name), text(movies.getChildAt(2), R.id.name)));
        // Loaded with the token, so the page knows the topic is followed; a click unfollows, another follows.
        assertEquals("已关注", text(row(list, 0), R.id.followBtn));
        for (String state : new String[]{"关注", "已关注"}) {
            row(list, 0).findViewById(R.id.followBtn).performClick();
            until(() -> text(row(list, 0), R.id.followBtn).equals(state));
            // The server's subscribe value follows the button: 0 after the unfollow click and 1
            // after the follow click.
            assertEquals(state.equals("关注") ? 0 : 1, model.loadTopicDetail(2, token).blockingFirst().getSubscribe());
        }

        List<Integer> scenes = new ArrayList<>();
        // Each pass opens the share popup and picks one WeChat target; the sent request is rebuilt
        // from what WeiXinCallbackTest captured.
        for (int item : new int[]{cn.belralia.shareloginlib.R.id.wx_friend, cn.belralia.shareloginlib.R.id.wx_circle}) {
            page.findViewById(R.id.shareLayout).performClick();
            until(() -> popup() != null && popup().isShowing());
            popup().getContentView().findViewById(item).performClick();
            SendMessageToWX.Req req = new SendMessageToWX.Req(WeiXinCallbackTest.sent());
            // The shared link carries the topic id, and the message title is the topic's title.
            assertEquals("https://share.example/sharevlist?topicId=2", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("功夫江湖", req.message.title);
            assertEquals("来影迷看好片", req.message.description);
            // A non-empty thumbnail shows the cover was fetched and attached.
            assertTrue(req.message.thumbData.length > 0);
            scenes.add(req.scene);
        }
        // Friend maps to the session scene and circle to the timeline scene, in click order.
        assertEquals(asList(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline), scenes);
    }

    @Test
    public void shareWaitsForTheTopicAndSkipsAMissingCover() throws Exception {
        // Topic 99 is not in the data, so sharing before any topic is loaded must do nothing and
        // not crash.
        SpecialActivity missing = Robolectric.buildActivity(SpecialActivity.class, new Intent().putExtra("id", 99)).setup().get();
        missing.findViewById(R.id.shareLayout).performClick();
        SpecialActivity page = topic(3);
        // With the server stopped and Glide's disk cache emptied, topic 3's cover can no longer be
        // fetched for the share.
        server.stop();
        // Glide's clearDiskCache must not run on the main thread, so it runs on its own thread and
        // the test joins it.
        Thread clear = new Thread(() -> Glide.get(page).clearDiskCache());
        clear.start();
        clear.join();
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on this thread are collected rather than failing the test at once, so
        // the assert below can list them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        page.findViewById(R.id.shareLayout).performClick();
        // Gives the background cover load time to fail before the looper runs its callbacks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(asList(), crashes);
        // No popup means the share was skipped when the cover was missing.
        assertNull(popup());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loggedOutFollowOpensLoginAndFavouritesAskNothing() throws Exception {
        // No login in this test, so the page loads as a logged-out user and shows 关注.
        SpecialActivity page = topic(3);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals("关注", text(row(list, 0), R.id.followBtn));
        row(list, 0).findViewById(R.id.followBtn).performClick();
        // Following while logged out opens LoginActivity instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Gives any request the favourites screen might start time to be made, so the request list
        // below is complete.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.right_lay).getVisibility());
        // The only request in the test is the topic detail load, so the logged-out favourites
        // screen asked the server for nothing.
        assertEquals(asList("/topic/detail"), requests);
    }

    @Test
    public void weChatLoginStoresTheServersUser() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code is set now; the state is copied after the click, from the request the login
        // sent.
        resp.code = "wx-login";
        page.findViewById(R.id.wxLogin).performClick();
        resp.state = new SendAuth.Req(WeiXinCallbackTest.sent()).state;
        // Delivers the response as WeChat would, through the app's WXEntryActivity and the
        // library's handler activity.
        WeiXinCallbackTest.answer(resp, ".wxapi.WXEntryActivity", SL_WeiXinHandlerActivity.class);
        until(page::isFinishing);
        String[] token = new String[1];
        // Reads back the stored user; the fail lambda runs if no user is stored.
        page.checkLogin(user -> token[0] = "Bearer " + user.getToken(), () -> fail());
        // Logging in again with the same code must give the same token, which shows the stored
        // user is the server's.
        assertEquals(login("wx-login"), token[0]);
    }

    @Test
    public void favouritesDeleteOneAfterConfirmingThenAllSelected() throws Exception {
        String token = login("wx-fav");
        // Subscribes three videos at once as a comma-separated id list.
        ApiClient.INSTANCE.movieApi().addSubscribe(1, "3,7,9", token).blockingFirst();
        FavoriteActivity page = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 3);
        assertEquals("笑傲人生 都市之光 少年热血", text(row(list, 0), R.id.name) + " " + text(row(list, 1), R.id.name)
                + " " + text(row(list, 2), R.id.name));

        // Deleting the middle row asks a question, and the positive button confirms it.
        row(list, 1).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> list.getChildCount() == 2);
        // The server's list confirms the deletion, not only the screen.
        assertEquals("笑傲人生 少年热血", new FavoriteModel().loadLikeList(token).blockingFirst().stream()
                .map(LikeData::getName).collect(Collectors.joining(" ")));

        page.findViewById(R.id.right_lay).performClick();
        page.findViewById(R.id.select_all).performClick();
        // The delete button's count is read through the decor view.
        assertEquals("删除(2)", text(page.getWindow().getDecorView(), R.id.delete_btn));
        page.findViewById(R.id.delete_btn).performClick();
        until(() -> page.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        // After deleting everything selected, the server's list is empty too.
        assertTrue(new FavoriteModel().loadLikeList(token).blockingFirst().isEmpty());
    }
}
