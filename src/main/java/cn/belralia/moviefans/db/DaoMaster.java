package cn.belralia.moviefans.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends org.greenrobot.greendao.b_2 {
    /**
     * Raising this value sends existing databases through DevOpenHelper's upgrade, which drops and
     * recreates every table and loses all stored rows.
     */
    private static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        // The same six DAOs are listed here, in dropAllTables and in the constructor. A new entity
        // needs an entry in all three lists.
        MovieDownloadDao.createTable(db, ifNotExists);
        MovieHistoryDao.createTable(db, ifNotExists);
        ParseVideoDataDao.createTable(db, ifNotExists);
        SearchHisWordDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VideoDownloadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        MovieDownloadDao.dropTable(db, ifExists);
        MovieHistoryDao.dropTable(db, ifExists);
        ParseVideoDataDao.dropTable(db, ifExists);
        SearchHisWordDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VideoDownloadDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.a.b {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(org.greenrobot.greendao.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so a table that already exists makes the create fail rather
            // than be skipped.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void a(org.greenrobot.greendao.a.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing for a table the older schema never had. The
            // create hook above then rebuilds every table empty.
            dropAllTables(db, true);
            a(db);
        }
    }

    public DaoMaster(org.greenrobot.greendao.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(MovieDownloadDao.class);
        a(MovieHistoryDao.class);
        a(ParseVideoDataDao.class);
        a(SearchHisWordDao.class);
        a(UserDao.class);
        a(VideoDownloadDao.class);
    }
    
    public DaoSession openSession() {
        // IdentityScopeType.Session keeps one cached object per key within this session, so
        // loading the same row twice returns the same instance.
        return new DaoSession(a, IdentityScopeType.Session, c);
    }
    
}
