/*
 * Checks the tables behind the DaoManager singleton. Each entity type must survive an insert and a
 * fresh load with every column intact, search words must be unique, and reopening a database
 * marked with an older schema version must drop the existing rows.
 */
package cn.belralia.moviefans.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database that the app start opens through DaoManager. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final DaoManager dm = DaoManager.getInstance();

    @Test
    public void eachDaoStoresAndReadsBackARow() {
        // The row is read back with loadAll().get(0), which assumes the user table was empty
        // before.
        dm.getUserDao().insert(new User(7, "tok", "小明", null, 1, "user", "139", "ref"));
        User u = dm.getUserDao().loadAll().get(0);
        assertEquals("7 tok 小明 null 1 user 139 ref", u.getUserid() + " " + u.getToken() + " " + u.getName() + " "
                + u.getAvatar() + " " + u.getIsVip() + " " + u.getRole() + " " + u.getPhone() + " " + u.getRefreshToken());

        SearchHisWord w = new SearchHisWord(null, "电影");
        dm.getSearchHisWordDao().insert(w);
        // detachAll clears the DAO's cached entities, so the load below builds a new object from
        // the stored row.
        dm.getSearchHisWordDao().detachAll();
        // insert filled in w's generated id, which is used here to load the row back.
        assertEquals("电影", dm.getSearchHisWordDao().load(w.getId()).getWord());

        // 5000000000 is beyond the int range, so the size column must keep a long; 0.1 checks the
        // float percent round trip.
        VideoDownload v = new VideoDownload(null, 1, 2, "第1集", 3, 0.1f, "http://s/1.m3u8", "http://p/1",
                "/cache/1", "http://c/1.jpg", 5000000000L, 4, "2018-01-02", 1, "10秒", "1.2MB/s");
        dm.getVideoDownloadDao().insert(v);
        dm.getVideoDownloadDao().detachAll();
        VideoDownload r = dm.getVideoDownloadDao().load(v.getId());
        assertEquals(v.getId() + " 1 2 第1集 3 0.1 http://s/1.m3u8 http://p/1 /cache/1 http://c/1.jpg 5000000000 4 2018-01-02 1 10秒 1.2MB/s",
                r.getId() + " " + r.getMovidId() + " " + r.getVideoId() + " " + r.getName() + " " + r.getSource() + " "
                + r.getPercent() + " " + r.getSourceUrl() + " " + r.getPlayUrl() + " " + r.getDiskPath() + " "
                + r.getCover() + " " + r.getSize() + " " + r.getStatus() + " " + r.getDatetime() + " "
                + r.getSelected() + " " + r.getEsp() + " " + r.getSpeed());

        MovieHistory h = new MovieHistory(null, 5, "电影", "http://c/5.jpg", "2018-01-03");
        dm.getMovieHistoryDao().insert(h);
        dm.getMovieHistoryDao().detachAll();
        MovieHistory hr = dm.getMovieHistoryDao().load(h.getId());
        assertEquals("5 电影 http://c/5.jpg 2018-01-03",
                hr.getMovieId() + " " + hr.getName() + " " + hr.getCover() + " " + hr.getDatetime());

        // 3000000000 again checks a size above the int range, next to a null cover.
        MovieDownload d = new MovieDownload(null, 6, "电影", null, "/cache/6", 3000000000L, "2018-01-04");
        dm.getMovieDownloadDao().insert(d);
        dm.getMovieDownloadDao().detachAll();
        MovieDownload dr = dm.getMovieDownloadDao().load(d.getId());
        assertEquals("6 电影 null /cache/6 3000000000 2018-01-04", dr.getMovieId() + " " + dr.getName() + " "
                + dr.getCover() + " " + dr.getDiskPath() + " " + dr.getSize() + " " + dr.getDatetime());
    }

    @Test
    public void aSearchWordIsStoredOnce() {
        SearchHisWordDao dao = dm.getSearchHisWordDao();
        dao.insert(new SearchHisWord(null, "电影"));
        try {
            // A second insert of the same word breaks a unique constraint on the word.
            dao.insert(new SearchHisWord(null, "电影"));
            fail();
        } catch (SQLiteConstraintException expected) {
        }
        // insertOrReplace with the same word replaces the row instead of failing, leaving one row.
        dao.insertOrReplace(new SearchHisWord(null, "电影"));
        assertEquals(1, dao.count());
    }

    @Test
    public void anUpgradeFromAnOlderVersionDropsTheRows() {
        dm.getSearchHisWordDao().insert(new SearchHisWord(null, "电影"));
        dm.getUserDao().insert(new User(7, "tok", null, null, 0, null, null, null));
        // Marks the open database as schema version 2. The init call below then empties both
        // tables, which stay usable afterwards.
        dm.getUserDao().getDatabase().execSQL("PRAGMA user_version = 2");
        dm.init(RuntimeEnvironment.getApplication());
        assertEquals(0, dm.getSearchHisWordDao().count());
        assertEquals(0, dm.getUserDao().count());
        dm.getSearchHisWordDao().insert(new SearchHisWord(null, "电影"));
        assertEquals(1, dm.getSearchHisWordDao().count());
    }
}
