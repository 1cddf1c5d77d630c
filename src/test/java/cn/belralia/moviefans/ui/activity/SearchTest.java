/*
 * Opens SearchActivity against a MovieServer and waits for five hot words. It then checks that an
 * empty search stores nothing, and that searching the same padded word twice stores one trimmed
 * history entry and lists two results. The history count is read straight from SearchHisWordDao.
 */
package cn.belralia.moviefans.ui.activity;

import static cn.belralia.moviefans.ui.fragment.HomeTest.until;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belralia.junecore.app.JuneCore;
import cn.belralia.moviefans.R;
import cn.belralia.moviefans.db.DaoManager;
import stub.server.MovieServer;

/** The search screen against the server stand-in; the history kept in SearchHisWordDao. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchKeepsTheWordOnceAndListsResults() throws Exception {
        MovieServer server = MovieServer.start(0, "stubs/server/movies.json");
        // The API host carries the server's randomly chosen port.
        JuneCore.getConfigurator().withApiHost("http://localhost:" + server.port() + "/");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout hot = activity.findViewById(R.id.hotWords);
        LinearLayout history = activity.findViewById(R.id.historyWords);
        RecyclerView results = activity.findViewById(R.id.resultList);
        until(() -> hot.getChildCount() == 5);

        activity.findViewById(R.id.searchBtn).performClick(); // an empty keyword searches nothing
        // An empty history table shows the empty keyword was rejected before anything was saved.
        assertEquals(0, DaoManager.getInstance().getSearchHisWordDao().count());
        // The same word, wrapped in spaces, is searched twice; a trimmed and de-duplicated history
        // keeps one entry.
        for (int i = 0; i < 2; i++) {
            ((EditText) activity.findViewById(R.id.searchEdit)).setText(" 少年 ");
            activity.findViewById(R.id.searchBtn).performClick();
        }
        until(() -> results.getChildCount() == 2);
        assertEquals("少年热血", ((TextView) results.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // One row after two searches shows the second search added no duplicate.
        assertEquals(1, DaoManager.getInstance().getSearchHisWordDao().count());
        assertEquals(1, history.getChildCount());
        assertEquals("少年", ((TextView) history.getChildAt(0)).getText().toString());
        server.stop();
    }
}
