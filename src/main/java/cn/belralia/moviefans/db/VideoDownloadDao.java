/*
 * Maps VideoDownload objects to the VIDEO_DOWNLOAD table, which has an autoincrement _id key and
 * fifteen data columns. createTable and dropTable run from DaoMaster's helpers. bindValues copies
 * an entity into statement parameters 1 to 16 in column order. readKey and both readEntity methods
 * read the same order back from a cursor, starting at a given offset. updateKeyAfterInsert, getKey
 * and hasKey keep the entity's id in step with the row id. The column order in Properties,
 * createTable, bindValues and readEntity must all agree.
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
 * DAO for table "VIDEO_DOWNLOAD".
 */
public class VideoDownloadDao extends AbstractDao<VideoDownload, Long> {

    public static final String TABLENAME = "VIDEO_DOWNLOAD";

    /**
     * Properties of entity VideoDownload.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the cursor column (offset plus ordinal), and plus one it gives the
         * bind index. For example, diskPath has ordinal 8 and binds at parameter 9. These
         * properties also supply the column names for query conditions.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property movidId = new Property(1, int.class, "movidId", false, "MOVID_ID");
        public final static Property videoId = new Property(2, int.class, "videoId", false, "VIDEO_ID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property source = new Property(4, int.class, "source", false, "SOURCE");
        public final static Property percent = new Property(5, float.class, "percent", false, "PERCENT");
        public final static Property sourceUrl = new Property(6, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property playUrl = new Property(7, String.class, "playUrl", false, "PLAY_URL");
        public final static Property diskPath = new Property(8, String.class, "diskPath", false, "DISK_PATH");
        public final static Property cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property size = new Property(10, long.class, "size", false, "SIZE");
        public final static Property status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property datetime = new Property(12, String.class, "datetime", false, "DATETIME");
        public final static Property selected = new Property(13, int.class, "selected", false, "SELECTED");
        public final static Property esp = new Property(14, String.class, "esp", false, "ESP");
        public final static Property speed = new Property(15, String.class, "speed", false, "SPEED");
    }

    public VideoDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field maps to a NOT NULL column and every String to a nullable TEXT
        // column, which is why bindValues checks for null only on the id and the strings.
        // AUTOINCREMENT keeps SQLite from reusing the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWNLOAD\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the rows along with the table; DevOpenHelper calls this with ifExists true on
        // every schema upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDownload entity) {
        // Clearing first matters because greenDAO reuses statements: a skipped null field then
        // binds as NULL, not as the previous entity's value. A null id stays unbound, so SQLite
        // assigns the next _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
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
        // The float is widened to double for the REAL column. For example, 0.1f is stored as
        // 0.10000000149011612, and getFloat narrows it back to 0.1f on read.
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
        // size is a long and binds without narrowing; status and selected are ints widened to
        // long.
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

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDownload entity) {
        // Same steps as the SQLiteStatement overload, through greenDAO's Database wrapper. A
        // column added to one must be added to the other at the same index.
        stmt.clearBindings();
 
        Long id = entity.getId();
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset plus zero, giving null only if the cursor holds NULL
        // there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoDownload readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which is the column order. Primitive columns are
        // read without isNull because they are NOT NULL. With offset 2, status comes from column
        // 13 and speed from column 17.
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

    @Override
    public void readEntity(Cursor cursor, VideoDownload entity, int offset) {
        // Refills an existing object with the same column mapping instead of building a new one,
        // so every field, the id included, is overwritten from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovidId(cursor.getInt(offset + 1));
        entity.setVideoId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.getInt(offset + 4));
        entity.setPercent(cursor.getFloat(offset + 5));
        entity.setSourceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDiskPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSize(cursor.getLong(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setDatetime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSelected(cursor.getInt(offset + 13));
        entity.setEsp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpeed(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoDownload entity, long rowId) {
        // Copies the row id SQLite chose into the entity and returns it as the key, so the entity
        // can be updated or deleted by id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoDownload entity) {
        // A null entity yields null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDownload entity) {
        // Dereferences the entity, so it must not be null. Returns true once an id has been set by
        // hand or assigned on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
