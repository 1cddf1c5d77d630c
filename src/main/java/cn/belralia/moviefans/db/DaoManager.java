/*
 * Keeps one shared set of greenDAO DAOs for the whole process. init opens the database file named
 * "database" through DaoMaster's DevOpenHelper and starts one session. It then copies that
 * session's DAOs into fields, and the getters hand those same objects to every caller.
 */
package cn.belralia.moviefans.db;

import android.content.Context;

/**
 * DaoManager数据库管理器
 */
public class DaoManager {
    private UserDao userDao;
    private SearchHisWordDao searchHisWordDao;
    private MovieHistoryDao movieHistoryDao;
    private MovieDownloadDao movieDownloadDao;
    private VideoDownloadDao videoDownloadDao;
    private ParseVideoDataDao parseVideoDataDao;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Must run before any getter is used, because every field stays null until then. A second call
     * opens a new helper and session and replaces all the DAOs.
     */
    public void init(Context ctx) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ctx, "database");
        DaoSession daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        userDao = daoSession.getUserDao();
        searchHisWordDao = daoSession.getSearchHisWordDao();
        movieHistoryDao = daoSession.getMovieHistoryDao();
        movieDownloadDao = daoSession.getMovieDownloadDao();
        videoDownloadDao = daoSession.getVideoDownloadDao();
        parseVideoDataDao = daoSession.getParseVideoDataDao();

    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHisWordDao getSearchHisWordDao() {
        return searchHisWordDao;
    }
    public MovieHistoryDao getMovieHistoryDao() {
        return movieHistoryDao;
    }
    public MovieDownloadDao getMovieDownloadDao() {
        return movieDownloadDao;
    }
    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

    /**
     * The holder class is initialized on the first getInstance call. That builds the instance
     * lazily, and the JVM's class-initialization locking creates it once across threads.
     */
    private static class SingletonHolder {//静态内部类实现单利
        private static DaoManager instance = new DaoManager();
    }
}
