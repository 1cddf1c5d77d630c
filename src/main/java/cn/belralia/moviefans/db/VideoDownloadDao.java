package cn.belralia.moviefans.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "VIDEO_DOWNLOAD".
 */
public class VideoDownloadDao extends org.greenrobot.greendao.a_2 {

    public static final String TABLENAME = "VIDEO_DOWNLOAD";

    /**
     * Properties of entity VideoDownload.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id is the only nullable numeric property. The other int, long and float properties map
         * to NOT NULL columns and are bound without a null check.
         */
        public final static org.greenrobot.greendao.f id = new org.greenrobot.greendao.f(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.f movidId = new org.greenrobot.greendao.f(1, int.class, "movidId", false, "MOVID_ID");
        public final static org.greenrobot.greendao.f videoId = new org.greenrobot.greendao.f(2, int.class, "videoId", false, "VIDEO_ID");
        public final static org.greenrobot.greendao.f name = new org.greenrobot.greendao.f(3, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.f source = new org.greenrobot.greendao.f(4, int.class, "source", false, "SOURCE");
        public final static org.greenrobot.greendao.f percent = new org.greenrobot.greendao.f(5, float.class, "percent", false, "PERCENT");
        public final static org.greenrobot.greendao.f sourceUrl = new org.greenrobot.greendao.f(6, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static org.greenrobot.greendao.f playUrl = new org.greenrobot.greendao.f(7, String.class, "playUrl", false, "PLAY_URL");
        public final static org.greenrobot.greendao.f diskPath = new org.greenrobot.greendao.f(8, String.class, "diskPath", false, "DISK_PATH");
        public final static org.greenrobot.greendao.f cover = new org.greenrobot.greendao.f(9, String.class, "cover", false, "COVER");
        public final static org.greenrobot.greendao.f size = new org.greenrobot.greendao.f(10, long.class, "size", false, "SIZE");
        public final static org.greenrobot.greendao.f status = new org.greenrobot.greendao.f(11, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.f datetime = new org.greenrobot.greendao.f(12, String.class, "datetime", false, "DATETIME");
        public final static org.greenrobot.greendao.f selected = new org.greenrobot.greendao.f(13, int.class, "selected", false, "SELECTED");
        public final static org.greenrobot.greendao.f esp = new org.greenrobot.greendao.f(14, String.class, "esp", false, "ESP");
        public final static org.greenrobot.greendao.f speed = new org.greenrobot.greendao.f(15, String.class, "speed", false, "SPEED");
    }

    public VideoDownloadDao(org.greenrobot.greendao.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here, the Properties ordinals, the bind indexes (ordinal + 1) and the
        // readEntity offsets must all agree. For example, SIZE is ordinal 10, bind index 11 and
        // cursor column offset + 10.
        db.a("CREATE TABLE " + constraint + "\"VIDEO_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOVID_ID\" INTEGER NOT NULL ," + // 1: movidId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 2: videoId
                "\"NAME\" TEXT," + // 3: name
                "\"SOURCE\" INTEGER NOT NULL ," + // 4: source
                "\"PERCENT\" REAL NOT NULL ," + // 5: percent
                "\"SOURCE_URL\" TEXT," + // 6: sourceUrl
                "\"PLAY_URL\" TEXT," + // 7: playUrl
                "\"DISK_PATH\" TEXT," + // 8: diskPath
                "\"COVER\" TEXT," + // 9: cover
                "\"SIZE\" INTEGER NOT NULL ," + // 10: size
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"DATETIME\" TEXT," + // 12: datetime
                "\"SELECTED\" INTEGER NOT NULL ," + // 13: selected
                "\"ESP\" TEXT," + // 14: esp
                "\"SPEED\" TEXT);"); // 15: speed
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWNLOAD\"";
        db.a(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, VideoDownload entity) {
        // Clearing the reused statement makes each skipped null string bind as NULL. Without it, a
        // null name would keep the previous download's name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so AUTOINCREMENT assigns it. An id that is already set is
        // inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMovidId());
        stmt.bindLong(3, entity.getVideoId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSource());
        // The float is widened to double for the REAL column. For example, 0.1f becomes
        // 0.10000000149011612, and getFloat in readEntity narrows it back to exactly 0.1f.
        stmt.bindDouble(6, entity.getPercent());
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(7, sourceUrl);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(8, playUrl);
        }
 
        String diskPath = entity.getDiskPath();
        if (diskPath != null) {
            stmt.bindString(9, diskPath);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }
        // size is a long and fits SQLite's 64-bit INTEGER without truncation.
        stmt.bindLong(11, entity.getSize());
        stmt.bindLong(12, entity.getStatus());
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(13, datetime);
        }
        stmt.bindLong(14, entity.getSelected());
 
        String esp = entity.getEsp();
        if (esp != null) {
            stmt.bindString(15, esp);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(16, speed);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (VideoDownload) entity);
    }

    /**
     * Uses the same bind indexes as the SQLiteStatement version above; the two must change
     * together.
     */
    protected final void bindValues(org.greenrobot.greendao.a.c stmt, VideoDownload entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getMovidId());
        stmt.a(3, entity.getVideoId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(4, name);
        }
        stmt.a(5, entity.getSource());
        stmt.a(6, entity.getPercent());
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.a(7, sourceUrl);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.a(8, playUrl);
        }
 
        String diskPath = entity.getDiskPath();
        if (diskPath != null) {
            stmt.a(9, diskPath);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.a(10, cover);
        }
        stmt.a(11, entity.getSize());
        stmt.a(12, entity.getStatus());
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.a(13, datetime);
        }
        stmt.a(14, entity.getSelected());
 
        String esp = entity.getEsp();
        if (esp != null) {
            stmt.a(15, esp);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.a(16, speed);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(org.greenrobot.greendao.a.c stmt, Object entity) {
        bindValues(stmt, (VideoDownload) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; _id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * Columns declared NOT NULL are read without an isNull check. Only id and the TEXT columns can
     * come back null.
     */
    public VideoDownload readEntity(Cursor cursor, int offset) {
        VideoDownload entity = new VideoDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // movidId
            cursor.getInt(offset + 2), // videoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // source
            cursor.getFloat(offset + 5), // percent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sourceUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // diskPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover
            cursor.getLong(offset + 10), // size
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // datetime
            cursor.getInt(offset + 13), // selected
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // esp
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // speed
        );
        return entity;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * Stores the generated row id in the entity, so later calls to hasKey and getKey see it. _id
     * equals the row id because it is an INTEGER PRIMARY KEY.
     */
    protected final Long updateKeyAfterInsert(VideoDownload entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((VideoDownload) entity, rowId);
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    public Long getKey(VideoDownload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object b(Object entity) {
        return getKey((VideoDownload) entity);
    }

    /**
     * Unlike getKey, a null entity throws NullPointerException here.
     */
    public boolean hasKey(VideoDownload entity) {
        return entity.getId() != null;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public boolean a(Object entity) {
        return hasKey((VideoDownload) entity);
    }
    
}
