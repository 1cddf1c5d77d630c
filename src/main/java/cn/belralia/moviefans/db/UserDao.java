package cn.belralia.moviefans.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "USER".
 */
public class UserDao extends org.greenrobot.greendao.a_2 {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0..7 give each column's cursor offset in readEntity, and the ordinal
         * plus one is its bind index in bindValues. Reordering one list means reordering all of
         * them.
         */
        public final static org.greenrobot.greendao.f userId = new org.greenrobot.greendao.f(0, long.class, "userid", false, "USERID");
        public final static org.greenrobot.greendao.f token = new org.greenrobot.greendao.f(1, String.class, "token", false, "TOKEN");
        public final static org.greenrobot.greendao.f name = new org.greenrobot.greendao.f(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.f avatar = new org.greenrobot.greendao.f(3, String.class, "avatar", false, "AVATAR");
        public final static org.greenrobot.greendao.f isVip = new org.greenrobot.greendao.f(4, int.class, "isVip", false, "IS_VIP");
        public final static org.greenrobot.greendao.f role = new org.greenrobot.greendao.f(5, String.class, "role", false, "ROLE");
        public final static org.greenrobot.greendao.f phone = new org.greenrobot.greendao.f(6, String.class, "phone", false, "PHONE");
        public final static org.greenrobot.greendao.f refreshToken = new org.greenrobot.greendao.f(7, String.class, "refreshToken", false, "REFRESH_TOKEN");
    }

    public UserDao(org.greenrobot.greendao.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID, TOKEN and IS_VIP are NOT NULL, matching the unconditional binds and reads below;
        // the other columns accept NULL. No column is declared as a primary key, so USERID is not
        // unique by this schema.
        db.a("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USERID\" INTEGER NOT NULL ," + // 0: userId
                "\"TOKEN\" TEXT NOT NULL ," + // 1: token
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"IS_VIP\" INTEGER NOT NULL ," + // 4: isVip
                "\"ROLE\" TEXT," + // 5: role
                "\"PHONE\" TEXT," + // 6: phone
                "\"REFRESH_TOKEN\" TEXT);"); // 7: refreshToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.a(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first makes every skipped optional field bind as NULL rather than keep the
        // previous user's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserid());
        // The token must not be null: bindString rejects a null argument, and the column is NOT
        // NULL.
        stmt.bindString(2, entity.getToken());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // isVip is an int bound as a long; the column accepts any integer, not only 0 and 1.
        stmt.bindLong(5, entity.getIsVip());
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(6, role);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(8, refreshToken);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (User) entity);
    }

    protected final void bindValues(org.greenrobot.greendao.a.c stmt, User entity) {
        stmt.c();
        stmt.a(1, entity.getUserid());
        stmt.a(2, entity.getToken());
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.a(4, avatar);
        }
        stmt.a(5, entity.getIsVip());
 
        String role = entity.getRole();
        if (role != null) {
            stmt.a(6, role);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.a(7, phone);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.a(8, refreshToken);
        }
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected void a(org.greenrobot.greendao.a.c stmt, Object entity) {
        bindValues(stmt, (User) entity);
    }

    /**
     * With no key column there is nothing to read, so this always returns null.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * userId, token and isVip are read without an isNull check because their columns are NOT NULL.
     * Only name, avatar, role, phone and refreshToken can come back null.
     */
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.getLong(offset + 0), // userId
            cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.getInt(offset + 4), // isVip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // refreshToken
        );
        return entity;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * rowId is discarded. The User keeps only its own userId, which an insert does not change.
     */
    protected final Void updateKeyAfterInsert(User entity, long rowId) {
        return null;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((User) entity, rowId);
    }
    
    /**
     * Always null, whatever the entity holds, including its userId.
     */
    public Void getKey(User entity) {
        return null;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public Object b(Object entity) {
        return getKey((User) entity);
    }

    /**
     * Always false, so a User never counts as already stored by key.
     */
    public boolean hasKey(User entity) {
        return false;
    }

    // Untyped hook of the base DAO, delegates to the typed method.
    @Override
    public boolean a(Object entity) {
        return hasKey((User) entity);
    }
    
}
