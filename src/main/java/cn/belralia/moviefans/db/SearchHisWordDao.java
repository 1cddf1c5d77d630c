package cn.belralia.moviefans.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SEARCH_HIS_WORD".
 */
public class SearchHisWordDao extends org.greenrobot.greendao.a_2 {

    /**
     * Table name used in every statement below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "SEARCH_HIS_WORD";

    /**
     * Properties of entity SearchHisWord.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id maps to the "_id" primary key. A null id means the row has not been inserted yet.
         */
        public final static org.greenrobot.greendao.f id = new org.greenrobot.greendao.f(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.f word = new org.greenrobot.greendao.f(1, String.class, "word", false, "WORD");
    }

    public SearchHisWordDao(org.greenrobot.greendao.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on WORD makes a plain insert of an already stored search word fail.
        // SQLite still allows several rows whose WORD is NULL. ifNotExists applies to both the
        // table and the index.
        db.a("CREATE TABLE " + constraint + "\"SEARCH_HIS_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WORD\" TEXT);"); // 1: word
        // Add Indexes
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_HIS_WORD_WORD ON \"SEARCH_HIS_WORD\"" +
                " (\"WORD\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HIS_WORD\"";
        db.a(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, SearchHisWord entity) {
        // The statement is reused, so old bindings are cleared first. A field skipped below then
        // goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, which lets AUTOINCREMENT pick the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SearchHisWord) entity);
    }

    protected final void bindValues(org.greenrobot.greendao.a.c stmt, SearchHisWord entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.a(2, word);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(org.greenrobot.greendao.a.c stmt, Object entity) {
        bindValues(stmt, (SearchHisWord) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public SearchHisWord readEntity(Cursor cursor, int offset) {
        SearchHisWord entity = new SearchHisWord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // word
        );
        return entity;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * Writes the new row id back into the entity, so hasKey is true afterwards. For an INTEGER
     * PRIMARY KEY column the row id and _id are the same value.
     */
    protected final Long updateKeyAfterInsert(SearchHisWord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((SearchHisWord) entity, rowId);
    }
    
    public Long getKey(SearchHisWord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object b(Object entity) {
        return getKey((SearchHisWord) entity);
    }

    /**
     * A null entity throws NullPointerException here, while getKey returns null for it.
     */
    public boolean hasKey(SearchHisWord entity) {
        return entity.getId() != null;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public boolean a(Object entity) {
        return hasKey((SearchHisWord) entity);
    }
    
}
