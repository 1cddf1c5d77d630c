/*
 * Maps User objects to the USER table, which has eight columns and no primary key. bindValues
 * fills statement parameters 1 to 8 in column order. readEntity builds or refills a User from a
 * cursor at a given offset. Every key method reports no key, since the DAO's key type is Void.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Void> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the CREATE TABLE column order, and the parameter index in
         * bindValues is the ordinal plus one, so userId binds at 1 and refreshToken at 8.
         */
        public final static Property userId = new Property(0, long.class, "userid", false, "USERID");
        public final static Property token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property isVip = new Property(4, int.class, "isVip", false, "IS_VIP");
        public final static Property role = new Property(5, String.class, "role", false, "ROLE");
        public final static Property phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property refreshToken = new Property(7, String.class, "refreshToken", false, "REFRESH_TOKEN");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID, TOKEN and IS_VIP are NOT NULL, and there is no key or unique column, so nothing
        // stops two rows with the same USERID.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        // userid and isVip are primitives and are always bound. token is bound without a null
        // check, and Android's bindString rejects null with IllegalArgumentException, so a User
        // must carry a token before it is saved, as the NOT NULL column also requires.
        stmt.bindLong(1, entity.getUserid());
        stmt.bindString(2, entity.getToken());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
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

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Mirrors the SQLiteStatement overload parameter for parameter; keep both in step when a
        // column changes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserid());
        stmt.bindString(2, entity.getToken());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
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

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because there is no key column to read, whatever the cursor holds.
        return null;
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Only the nullable columns get an isNull check, and token is read directly because its
        // column is NOT NULL. With offset 3, token comes from cursor column 4 and refreshToken
        // from column 10.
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

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUserid(cursor.getLong(offset + 0));
        entity.setToken(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsVip(cursor.getInt(offset + 4));
        entity.setRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefreshToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }
    
    @Override
    protected final Void updateKeyAfterInsert(User entity, long rowId) {
        // The row id SQLite assigns on insert is discarded, since User has no field to hold a key.
        return null;
    }
    
    @Override
    public Void getKey(User entity) {
        return null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Always false, matching getKey's null for every entity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
