/*
 * Maps ParseVideoData to the PARSE_VIDEO_DATA table for greenDAO with three columns in one order,
 * key then url then data, used alike by Properties, the table definition, the bindings and the
 * cursor reads. Both text columns may be NULL, and each null field is stored and read back as
 * NULL. The insert's row id is copied back into the entity.
 */
package cn.belralia.moviefans.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PARSE_VIDEO_DATA".
 */
public class ParseVideoDataDao extends AbstractDao<ParseVideoData, Long> {

    public static final String TABLENAME = "PARSE_VIDEO_DATA";

    /**
     * Properties of entity ParseVideoData.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the key, stored in the _id column; url and data keep their names in capitals.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property data = new Property(2, String.class, "data", false, "DATA");
    }

    public ParseVideoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides the key carries NOT NULL, so an entity with null url and data can be
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PARSE_VIDEO_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"DATA\" TEXT);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every stored entry; without ifExists a missing table makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARSE_VIDEO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ParseVideoData entity) {
        // Clearing ensures a skipped null field binds as NULL, not a value left from an earlier
        // use of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, letting SQLite pick the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ParseVideoData entity) {
        // Same bindings as the overload above for Android's SQLiteStatement; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ParseVideoData readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, url is read from column 3 and data from column 4.
        ParseVideoData entity = new ParseVideoData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ParseVideoData entity, int offset) {
        // Overwrites the given entity's fields in place rather than allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ParseVideoData entity, long rowId) {
        // The id SQLite assigned is stored so later updates and deletes of this object hit its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ParseVideoData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ParseVideoData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
