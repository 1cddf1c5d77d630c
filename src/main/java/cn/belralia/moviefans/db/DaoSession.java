/*
 * Builds one greenDAO data access object per table from a shared configuration map and registers
 * each under its entity class, so the session's generic calls reach it. Configs are cloned first,
 * so identity scopes belong to this session and clear empties only those. The getters return the
 * same DAO instances for the session's whole life.
 */
package cn.belralia.moviefans.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's config, each holding the identity scope that clear
     * empties.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHisWordDaoConfig;
    private final DaoConfig movieHistoryDaoConfig;
    private final DaoConfig movieDownloadDaoConfig;
    private final DaoConfig videoDownloadDaoConfig;
    private final DaoConfig parseVideoDataDaoConfig;

    /**
     * Built once in the constructor; the getters below return these.
     */
    private final UserDao userDao;
    private final SearchHisWordDao searchHisWordDao;
    private final MovieHistoryDao movieHistoryDao;
    private final MovieDownloadDao movieDownloadDao;
    private final VideoDownloadDao videoDownloadDao;
    private final ParseVideoDataDao parseVideoDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from others built from the same map; a missing
        // UserDao entry throws a NullPointerException here.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // The scope type decides whether entities loaded through this session are cached by key.
        userDaoConfig.initIdentityScope(type);

        searchHisWordDaoConfig = daoConfigMap.get(SearchHisWordDao.class).clone();
        searchHisWordDaoConfig.initIdentityScope(type);

        movieHistoryDaoConfig = daoConfigMap.get(MovieHistoryDao.class).clone();
        movieHistoryDaoConfig.initIdentityScope(type);

        movieDownloadDaoConfig = daoConfigMap.get(MovieDownloadDao.class).clone();
        movieDownloadDaoConfig.initIdentityScope(type);

        videoDownloadDaoConfig = daoConfigMap.get(VideoDownloadDao.class).clone();
        videoDownloadDaoConfig.initIdentityScope(type);

        parseVideoDataDaoConfig = daoConfigMap.get(ParseVideoDataDao.class).clone();
        parseVideoDataDaoConfig.initIdentityScope(type);

        // Configs are all ready before any DAO is built with one and with this session.
        userDao = new UserDao(userDaoConfig, this);
        searchHisWordDao = new SearchHisWordDao(searchHisWordDaoConfig, this);
        movieHistoryDao = new MovieHistoryDao(movieHistoryDaoConfig, this);
        movieDownloadDao = new MovieDownloadDao(movieDownloadDaoConfig, this);
        videoDownloadDao = new VideoDownloadDao(videoDownloadDaoConfig, this);
        parseVideoDataDao = new ParseVideoDataDao(parseVideoDataDaoConfig, this);

        // Maps each entity class to its DAO, so session-level insert, load and delete calls on
        // that class go there.
        registerDao(User.class, userDao);
        registerDao(SearchHisWord.class, searchHisWordDao);
        registerDao(MovieHistory.class, movieHistoryDao);
        registerDao(MovieDownload.class, movieDownloadDao);
        registerDao(VideoDownload.class, videoDownloadDao);
        registerDao(ParseVideoData.class, parseVideoDataDao);
    }
    
    /**
     * Empties every table's entity cache so later loads build fresh objects from rows; the stored
     * rows are untouched.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        searchHisWordDaoConfig.clearIdentityScope();
        movieHistoryDaoConfig.clearIdentityScope();
        movieDownloadDaoConfig.clearIdentityScope();
        videoDownloadDaoConfig.clearIdentityScope();
        parseVideoDataDaoConfig.clearIdentityScope();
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

    public ParseVideoDataDao getParseVideoDataDao() {
        return parseVideoDataDao;
    }

}
