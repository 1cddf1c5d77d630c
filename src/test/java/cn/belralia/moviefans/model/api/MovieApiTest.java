package cn.belralia.moviefans.model.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.model.entity.*;
import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.MovieServer;

/** Every MovieApi call through the app's client, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieApiTest {
    private static final Gson GSON = new Gson();
    private static final TypeToken<BaseJson<JsonObject>> OBJECT = new TypeToken<BaseJson<JsonObject>>() {};
    private static final TypeToken<BaseJson<Integer>> INT = new TypeToken<BaseJson<Integer>>() {};
    private static final TypeToken<BaseJson<List<Integer>>> IDS = new TypeToken<BaseJson<List<Integer>>>() {};
    private static final TypeToken<BaseJson<List<LikeData>>> LIKED = new TypeToken<BaseJson<List<LikeData>>>() {};
    private static final TypeToken<BaseJson<TopicDetailData>> TOPIC = new TypeToken<BaseJson<TopicDetailData>>() {};
    private static final TypeToken<BaseJson<VideoData>> VIDEO = new TypeToken<BaseJson<VideoData>>() {};
    private static final TypeToken<BaseJson<MineData>> MINE = new TypeToken<BaseJson<MineData>>() {};
    private MovieServer server;
    private MovieApi api;

    @Before
    public void setUp() throws IOException {
        server = MovieServer.start(0, "stubs/server/movies.json");
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
        api = ApiClient.INSTANCE.movieApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void content() throws IOException {
        List<TypeData> types = data(api.getVideoTypes(), new TypeToken<BaseJson<List<TypeData>>>() {});
        assertEquals(3, types.size());
        TypeValue action = types.get(0).getCategories().get(0).getValues().get(0);
        List<MovieEntity> found = parse(api.searchVideoByType(1, "" + action.getId(), 1), MovieListEntity.class).getData();
        assertEquals(2, found.size());
        assertEquals(5, found.get(1).getId());
        assertTrue(parse(api.searchVideoByType(1, "", 2), MovieListEntity.class).getData().isEmpty());
        assertEquals(404, code(api.searchVideoByType(1, "211", 1)));

        List<Episode> plays = data(api.getVideoDetail(6), VIDEO).getPlays();
        assertEquals(4, plays.size());
        for (Episode episode : plays.subList(0, 2)) { // absolute, then relative segment lines
            String m3u8 = get(episode.getUrl()).body().string();
            assertTrue(m3u8.startsWith("#EXTM3U\n") && m3u8.endsWith("#EXT-X-ENDLIST\n"));
            String[] lines = m3u8.split("\n");
            Response ts = get(HttpUrl.get(episode.getUrl()).resolve(lines[lines.length - 2]).toString());
            byte[] bytes = ts.body().bytes();
            assertEquals("" + bytes.length, ts.header("Content-Length"));
            assertEquals(0x47, bytes[0]);
        }
        assertEquals(404, get(plays.get(0).getUrl().replace("/601/", "/605/")).code());
    }

    @Test
    public void topics() throws IOException {
        HomeData home = parse(api.getTopicHome(2, 3), HomeTopic.class).getData();
        assertEquals(asList(4, 5, 6), asList(home.getTopics().get(0).getId(), home.getTopics().get(1).getId(), home.getTopics().get(2).getId()));
        assertEquals(3, home.getBanner().getAdList().size());
        TopicDetailData detail = data(api.getTopicDetail(2), TOPIC);
        assertEquals(0, detail.getSubscribe());
        assertEquals("功夫小子", detail.getVideoDTOList().get(0).getName());
        assertEquals(404, code(api.getTopicDetail(99)));
        DiscoverData discover = parse(api.getTopicDiscover(1, 5), Discover.class).getData();
        assertEquals(5, discover.getTopics().size());
        assertTrue(discover.getNames().isEmpty());
        assertEquals(2, discover.getBanner().getAdList().size());
    }

    @Test
    public void subscriptions() throws IOException {
        String token = "Bearer " + login("wx-a").get("token").getAsString();
        assertEquals(asList(3, 7), data(api.getSubscribe(1, "3,7", token), IDS));
        assertEquals("笑傲人生", data(api.getSubscribedVideoList(token), LIKED).get(0).getName());
        assertEquals(asList(7), data(api.deleteSubscribe(1, "3", token), IDS));
        assertEquals(1, data(api.getSubscribedVideoList(token), LIKED).size());
        assertEquals(404, code(api.getSubscribe(1, "3,99", token)));
        assertEquals(401, code(api.getSubscribedVideoList("Bearer nope")));
        assertEquals(401, code(api.getTopicDetailWithAuth(5, "Bearer nope")));

        assertEquals(asList(5), data(api.getSubscribe(2, "5", token), IDS));
        assertEquals(1, data(api.getTopicDetailWithAuth(5, token), TOPIC).getSubscribe());
        assertEquals(5, parse(api.getMyTopicDiscover(token, 1, 10), DiscoverHead.class).getData().get(0).getId());
        DiscoverData discover = parse(api.getTopicDiscoverWithAuth(token, 1, 1), Discover.class).getData();
        assertEquals(5, discover.getNames().get(0).getId());
        assertEquals(5, discover.getTopics().get(0).getId()); // the most followed first
        assertEquals(404, code(api.getVideoDetailWithAuth(99, token)));
    }

    @Test
    public void search() throws IOException {
        String word = parse(api.getSearchWords(), HotSearchList.class).getData().get(0).getText();
        List<SearchResult> found = parse(api.searchVideoByKeyword(word, 1), SearchResultEntity.class).getData();
        assertEquals(asList("星际远航", "星际少年"), asList(found.get(0).getName(), found.get(1).getName()));
        assertEquals(400, code(api.searchVideoByKeyword("", 1)));
    }

    @Test
    public void user() throws IOException {
        JsonObject user = login("wx-b");
        assertEquals(user.get("token"), login("wx-b").get("token"));
        String token = "Bearer " + user.get("token").getAsString();
        int id = user.get("userid").getAsInt();
        assertEquals(user.get("name").getAsString(), data(api.getUserInfo(id, token), MINE).getName());
        assertEquals(401, code(api.getUserInfo(id, "Bearer " + login("wx-c").get("token").getAsString())));
        MineData changed = data(api.modifyUserInfo("{\"name\":\"影迷小王\",\"sex\":1}", token), MINE);
        assertEquals("影迷小王", changed.getName());
        assertEquals(1, changed.getSex());

        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png));
        String url = data(api.uploadAvatar(part, token), OBJECT).get("avatar").getAsString();
        assertArrayEquals(png, get(url).body().bytes());
        assertEquals(url, data(api.getUserInfo(id, token), MINE).getAvatar());
        assertEquals(400, code(api.loginWithWechat(new WeakHashMap<String, String>())));
    }

    @Test
    public void misc() throws IOException {
        assertEquals("1.2.0", data(api.getAppVersion(), OBJECT).get("versionName").getAsString());
        assertEquals(Integer.valueOf(1), data(api.addFeedback("{\"content\":\"很好看\"}"), INT));
        assertEquals(0, code(api.requestPhoneCode(form("phone", "13800000000"))));
        assertEquals(400, code(api.requestPhoneCode(new WeakHashMap<String, String>())));
        data(api.recordUserEntry(form("device", "robolectric")), INT);
        assertEquals(Integer.valueOf(2), data(api.recordUserEntry(form("device", "robolectric")), INT));

        String url = data(api.getVideoDetail(8), VIDEO).getPlays().get(1).getUrl(); // relative segment lines
        ParseData parsed = parse(api.resolveVideo("{\"url\":\"" + url + "\"}"), ParseResponse.class).getData().getData();
        List<ParseSeg> segs = parsed.getStreams().get(0).getSegs();
        assertEquals(3, segs.size());
        assertEquals(200, get(segs.get(2).getUrl()).code());
        assertEquals(404, code(api.resolveVideo("{\"url\":\"" + url.replace("/802/", "/899/") + "\"}")));
    }

    private JsonObject login(String code) throws IOException {
        return data(api.loginWithWechat(form("code", code)), OBJECT);
    }

    private static WeakHashMap<String, String> form(String key, String value) {
        WeakHashMap<String, String> form = new WeakHashMap<>();
        form.put(key, value);
        return form;
    }

    /** The body of a success or of an error answer. */
    private static String body(Observable<String> call) {
        return call.blockingFirst();
    }

    private static int code(Observable<String> call) throws IOException {
        return GSON.fromJson(body(call), JsonObject.class).get("code").getAsInt();
    }

    private static <T> T parse(Observable<String> call, Class<T> type) throws IOException {
        return GSON.fromJson(body(call), type);
    }

    private static <T> T data(Observable<String> call, TypeToken<BaseJson<T>> type) throws IOException {
        BaseJson<T> json = GSON.fromJson(body(call), type.getType());
        assertEquals(Integer.valueOf(0), json.getCode());
        return json.getData();
    }

    private static Response get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
