/*
 * Starts a MovieServer on a free port from stubs/server/movies.json, points JuneCore's API host at
 * it, and drives MovieApi from ApiClient against that server. One test chains every call in order,
 * because later calls take the login token, the first hot search word and the first play URL of
 * video 8 from earlier answers. The other test round-trips two JSON-holding entities through Java
 * serialization. The helper answer blocks for each call's first string, requires code 0 and maps
 * the envelope with Gson, so a failing call stops the chain at that step.
 */
package cn.belralia.moviefans.model.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.WeakHashMap;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.db.User;
import cn.belralia.moviefans.model.entity.*;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stub.server.MovieServer;

/** Every MovieApi call goes through the app's own Retrofit client and is answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieApiTest {
    private MovieServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server pick a free port, so the host string below is built from
        // server.port() to reach this run's server.
        server = MovieServer.start(0, "stubs/server/movies.json");
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp can start a fresh server on its own port.
        server.stop();
    }

    @Test
    public void everyCallIsAnswered() {
        MovieApi api = ApiClient.INSTANCE.movieApi();
        // The type token keeps the generic argument User, which a plain class literal would lose
        // to erasure.
        BaseJson<User> login = answer(api.loginWithWechat(form("code", "wx-a")), new TypeToken<BaseJson<User>>() {}.getType());
        // The token is sent as "Bearer " plus the token from login; every WithAuth call and user
        // call below reuses it.
        String token = "Bearer " + login.getData().getToken();

        answer(api.getVideoTypes(), new TypeToken<BaseJson<List<TypeData>>>() {}.getType());
        answer(api.searchVideoByType(1, "", 1), MovieListEntity.class);
        HotSearchList words = answer(api.getSearchWords(), HotSearchList.class);
        // Searches with the first word the server lists as hot, so the keyword comes from the
        // loaded data.
        answer(api.searchVideoByKeyword(words.getData().get(0).getText(), 1), SearchResultEntity.class);
        answer(api.getTopicHome(1, 10), HomeTopic.class);
        answer(api.getTopicDetail(2), new TypeToken<BaseJson<TopicDetailData>>() {}.getType());
        answer(api.getTopicDetailWithAuth(2, token), new TypeToken<BaseJson<TopicDetailData>>() {}.getType());
        answer(api.getTopicDiscover(1, 5), Discover.class);
        answer(api.getTopicDiscoverWithAuth(token, 1, 5), Discover.class);
        answer(api.getMyTopicDiscover(token, 1, 10), DiscoverHead.class);
        // Add, list and delete use the same user and the same ids, so the list call runs while the
        // subscription exists.
        answer(api.addSubscribe(1, "3", token), new TypeToken<BaseJson<Object>>() {}.getType());
        answer(api.getSubscribedVideoList(token), new TypeToken<BaseJson<List<LikeData>>>() {}.getType());
        answer(api.deleteSubscribe(1, "3", token), new TypeToken<BaseJson<Object>>() {}.getType());
        BaseJson<VideoData> video = answer(api.getVideoDetail(8), new TypeToken<BaseJson<VideoData>>() {}.getType());
        answer(api.getVideoDetailWithAuth(8, token), new TypeToken<BaseJson<VideoData>>() {}.getType());
        // The resolve body is hand-built JSON holding the first play URL from video 8's detail
        // answer.
        answer(api.resolveVideo("{\"url\":\"" + video.getData().getPlays().get(0).getUrl() + "\"}"), ParseResponse.class);
        answer(api.getAppVersion(), JsonObject.class);
        answer(api.addFeedback("{\"content\":\"很好看\"}"), JsonObject.class);
        answer(api.requestPhoneCode(form("phone", "13800000000")), JsonObject.class);
        answer(api.recordUserEntry(form("device", "robolectric")), JsonObject.class);
        // getUserid is cast to int to fit getUserInfo's id parameter.
        answer(api.getUserInfo((int) login.getData().getUserid(), token), new TypeToken<BaseJson<MineData>>() {}.getType());
        answer(api.modifyUserInfo("{\"name\":\"影迷小王\"}", token), new TypeToken<BaseJson<MineData>>() {}.getType());
        // A multipart part named "file" with a four-byte body typed image/png is enough for the
        // upload call to be answered.
        MultipartBody.Part png = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        answer(api.uploadAvatar(png, token), JsonObject.class);
    }

    /** The entities that keep a JSONObject go into a Bundle or an object stream whole. */
    @Test
    public void jsonEntitiesSerialize() throws Exception {
        // Both objects go into one stream and are read back in the same order, so the casts on
        // read match the writes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new Videos(new JSONObject("{\"vid\":\"v1\"}")));
            out.writeObject(new Playlog(new JSONObject("{\"ts\":7}")));
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Reading a field back shows the JSONObject content survived the round trip, not only that
        // the object was written.
        assertEquals("v1", ((Videos) in.readObject()).getJson().getString("vid"));
        assertEquals(7, ((Playlog) in.readObject()).getJson().getInt("ts"));
    }

    /**
     * Builds a one-entry form map for the form-encoded calls.
     */
    private static WeakHashMap<String, String> form(String key, String value) {
        WeakHashMap<String, String> form = new WeakHashMap<>();
        form.put(key, value);
        return form;
    }

    /** Read as the app's parseAnswer reads it: code 0, then the envelope as the app's entity. */
    private static <T> T answer(Observable<String> call, Type type) {
        // blockingFirst waits for the first emission; an error from the call is thrown here and
        // fails the test.
        JsonObject answer = JsonParser.parseString(call.blockingFirst()).getAsJsonObject();
        // The whole answer is the assertion message, so a failure shows exactly what the server
        // sent.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // Gson maps the full envelope, not only its data, to the given type, which is either a
        // class or a TypeToken type.
        return new Gson().fromJson(answer, type);
    }
}
