/*
 * Maps SearchHisWord objects to the SEARCH_HIS_WORD table. createTable builds a table with an
 * autoincrement _id and a WORD column under a unique index. bindValues writes an entity's fields
 * into greenDAO's prepared statements by parameter position. The readEntity methods rebuild
 * entities from a cursor, starting at a given column offset.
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
 * DAO for table "SEARCH_HIS_WORD".
 */
public class SearchHisWordDao extends AbstractDao<SearchHisWord, Long> {

    /**
     * Table name, which greenDAO's DaoConfig reads for the statements it builds; it must match the
     * quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_HIS_WORD";

    /**
     * Properties of entity SearchHisWord.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. bindValues uses it plus one as the parameter index,
         * and readEntity adds it to the cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property word = new Property(1, String.class, "word", false, "WORD");
    }

    public SearchHisWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index rejects a second row with the same WORD, so a plain insert of a word
        // already saved fails unless a replacing insert is used. Several NULL words are still
        // allowed, because SQLite unique indexes do not compare NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HIS_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WORD\" TEXT);"); // 1: word
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_HIS_WORD_WORD ON \"SEARCH_HIS_WORD\"" +
                " (\"WORD\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HIS_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHisWord entity) {
        // Cleared first because the statement is reused, so a field skipped for being null binds
        // as NULL instead of keeping a value from an earlier entity. An unbound _id lets SQLite
        // assign the next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHisWord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHisWord readEntity(Cursor cursor, int offset) {
        SearchHisWord entity = new SearchHisWord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // word
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHisWord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHisWord entity, long rowId) {
        // Writes the new SQLite row id back into the entity, so after insert hasKey returns true
        // and later updates can find the row by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHisWord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHisWord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
