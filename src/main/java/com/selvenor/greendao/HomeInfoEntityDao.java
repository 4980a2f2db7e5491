/*
 * Maps HomeInfoEntity objects to rows of HOME_INFO_ENTITY, which has three columns: the _id key,
 * the HOME_PAGE text and the UPDATE_TIME integer. The ordinals in Properties give the column
 * order, and every bind and read below uses it: bind parameters are the ordinal plus one, and
 * cursor reads are offset plus the ordinal. The key is assigned by SQLite on insert and written
 * back into the entity through updateKeyAfterInsert.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.HomeInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_INFO_ENTITY".
*/
public class HomeInfoEntityDao extends AbstractDao<HomeInfoEntity, Long> {

    public static final String TABLENAME = "HOME_INFO_ENTITY";

    /**
     * Properties of entity HomeInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * If columns are added or reordered, the ordinals here, the CREATE TABLE order, the bind
         * indexes and the cursor offsets must all change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HomePage = new Property(1, String.class, "homePage", false, "HOME_PAGE");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public HomeInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HomeInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reused for the index as well, so calling this with ifNotExists true on an existing
        // schema skips both statements instead of failing on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // One row per homePage value (unique index), as in the other cache tables.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOME_PAGE\" TEXT NOT NULL ," + // 1: homePage
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HOME_INFO_ENTITY_HOME_PAGE_DESC ON \"HOME_INFO_ENTITY\"" +
                " (\"HOME_PAGE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomeInfoEntity entity) {
        // Statements are reused between entities; without clearing, a null id would keep the
        // previous entity's id bound to parameter 1 instead of NULL, which lets AUTOINCREMENT pick
        // a new key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The column is NOT NULL, so an entity with a null homePage cannot be stored.
        stmt.bindString(2, entity.getHomePage());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HomeInfoEntity entity) {
        // Same binding as the DatabaseStatement overload above; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHomePage());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is 0 for a plain
        // query but larger when columns of other tables come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeInfoEntity readEntity(Cursor cursor, int offset) {
        // Example: a row (5, "x", 1000) read at offset 0 gives id 5, homePage "x" and updateTime
        // 1000.
        HomeInfoEntity entity = new HomeInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // homePage
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomePage(cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HomeInfoEntity entity, long rowId) {
        // rowId is the key SQLite gave the new row; storing it lets later updates and deletes find
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeInfoEntity entity) {
        // A null id marks the entity as not yet stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
