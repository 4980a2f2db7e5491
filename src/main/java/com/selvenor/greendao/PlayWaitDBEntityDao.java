/*
 * Maps PlayWaitDBEntity objects to rows of PLAY_WAIT_DBENTITY, which has an auto-assigned id, a
 * JSON text column and an UPDATE_TIME integer. The static createTable and dropTable methods build
 * and remove the table and are the ones the upgrade helper calls by reflection. bindValues writes
 * an entity into statement parameters 1 to 3, and the readEntity methods read cursor columns
 * starting at a given offset. Both follow the ordinals in Properties.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.PlayWaitDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayWaitDBEntityDao extends AbstractDao<PlayWaitDBEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_WAIT_DBENTITY";

    public PlayWaitDBEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlayWaitDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so a repeat call with true leaves
        // both alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_WAIT_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON\" TEXT NOT NULL ," + // 1: json
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PLAY_WAIT_DBENTITY_JSON_DESC ON \"PLAY_WAIT_DBENTITY\"" +
                " (\"JSON\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_WAIT_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PlayWaitDBEntity entity) {
        // Clearing first matters because binding index 1 is skipped for a null id; unbound, it
        // stays NULL and SQLite assigns the next id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getJson());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PlayWaitDBEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getJson());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the null check is needed
        // because getLong would turn NULL into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayWaitDBEntity readEntity(Cursor cursor, int offset) {
        // Argument order follows the Properties ordinals: id at offset+0, json at offset+1,
        // updateTime at offset+2.
        PlayWaitDBEntity entity = new PlayWaitDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // json
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayWaitDBEntity entity, int offset) {
        // Refills an existing object rather than allocating one, using the same column positions
        // as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PlayWaitDBEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the insert's row id is the entity's id, so it is
        // written back to the object.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayWaitDBEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayWaitDBEntity entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity PlayWaitDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; ordinals equal cursor offsets and bind indexes minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
    }

}
