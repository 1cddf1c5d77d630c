/*
 * Defines schema version 3 for six tables and ties each DAO class to it. The static helpers create
 * or drop every table, and the open helpers run them when the database file is first made or is
 * found at an older version. The constructor registers each DAO, so newSession can build DAO
 * instances from the collected configs.
 */
package cn.belralia.moviefans.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file. Opening a file written with a lower number runs onUpgrade,
     * which in DevOpenHelper wipes every table.
     */
    private static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MovieDownloadDao.createTable(db, ifNotExists);
        MovieHistoryDao.createTable(db, ifNotExists);
        ParseVideoDataDao.createTable(db, ifNotExists);
        SearchHisWordDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VideoDownloadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MovieDownloadDao.dropTable(db, ifExists);
        MovieHistoryDao.dropTable(db, ifExists);
        ParseVideoDataDao.dropTable(db, ifExists);
        SearchHisWordDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VideoDownloadDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A new database has no tables, so plain CREATE TABLE is used; an existing table with
            // the same name would make execSQL throw.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops all six tables and their rows, so an upgrade loses stored data. IF EXISTS
            // keeps a missing table from failing the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MovieDownloadDao.class);
        registerDaoClass(MovieHistoryDao.class);
        registerDaoClass(ParseVideoDataDao.class);
        registerDaoClass(SearchHisWordDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(VideoDownloadDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope means entities loaded by the same key within this session come back as the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
