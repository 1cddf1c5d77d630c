/*
 * Maps MovieHistory to the MOVIE_HISTORY table for greenDAO; the Properties indices, table
 * columns, bind positions and cursor offsets follow the same five-column order. bindValues leaves
 * parameters for null object fields unbound so they store NULL, and readEntity turns NULL back
 * into null. The row id SQLite assigns on insert is written back into the entity.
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
 * DAO for table "MOVIE_HISTORY".
 */
public class MovieHistoryDao extends AbstractDao<MovieHistory, Long> {

    public static final String TABLENAME = "MOVIE_HISTORY";

    /**
     * Properties of entity MovieHistory.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the key and maps to the _id column; the cursor reads a property at offset
         * plus its index.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property movieId = new Property(1, int.class, "movieId", false, "MOVIE_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property datetime = new Property(4, String.class, "datetime", false, "DATETIME");
    }

    public MovieHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating again keeps the table and its rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOVIE_ID is NOT NULL, matching its int field; the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVIE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOVIE_ID\" INTEGER NOT NULL ," + // 1: movieId
                "\"NAME\" TEXT," + // 2: name
                "\"COVER\" TEXT," + // 3: cover
                "\"DATETIME\" TEXT);"); // 4: datetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all watch history; without ifExists a missing table makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVIE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MovieHistory entity) {
        // Without clearing, a null field skipped below could keep a value bound earlier on this
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id is NULL, so the insert gets a new row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMovieId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(5, datetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MovieHistory entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMovieId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(5, datetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MovieHistory readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus index, e.g. offset 0 reads cover from column 3 and
        // datetime from 4.
        MovieHistory entity = new MovieHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // movieId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // datetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MovieHistory entity, int offset) {
        // Updates the given entity from the cursor instead of creating one, using the same columns
        // as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMovieId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MovieHistory entity, long rowId) {
        // Writing the assigned id back makes this object refer to its new row in later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MovieHistory entity) {
        // False when the id is null, as for a history entry not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
