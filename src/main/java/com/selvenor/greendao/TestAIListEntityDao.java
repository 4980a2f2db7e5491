/*
 * Maps TestAIListEntity objects to rows of TEST_AILIST_ENTITY, which has an auto-assigned id, a
 * TEST__AI text column and an UPDATE_TIME integer. The static createTable and dropTable methods
 * are the ones the upgrade helper calls by reflection when its listener is gone. bindValues fills
 * statement parameters 1 to 3, and readEntity reads cursor columns from an offset; both follow the
 * Properties ordinals.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.TestAIListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEST_AILIST_ENTITY".
*/
public class TestAIListEntityDao extends AbstractDao<TestAIListEntity, Long> {

    /**
     * Has to match the table name quoted in the SQL below, or the two would point at different
     * tables.
     */
    public static final String TABLENAME = "TEST_AILIST_ENTITY";

    /**
     * Properties of entity TestAIListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 line up with the cursor offsets in readEntity and, plus one, with the
         * bind indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Test_AI = new Property(1, String.class, "Test_AI", false, "TEST__AI");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public TestAIListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TestAIListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes both the CREATE TABLE and the CREATE UNIQUE INDEX skip existing
        // objects instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_AILIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEST__AI\" TEXT NOT NULL ," + // 1: Test_AI
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEST_AILIST_ENTITY_TEST__AI_DESC ON \"TEST_AILIST_ENTITY\"" +
                " (\"TEST__AI\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_AILIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TestAIListEntity entity) {
        // Clearing the old bindings means a null id leaves parameter 1 as NULL, so SQLite assigns
        // the next id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_AI());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TestAIListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_AI());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The null check keeps a NULL id from coming back as 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestAIListEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from three consecutive columns starting at offset, which is nonzero
        // when this entity follows others in a joined row.
        TestAIListEntity entity = new TestAIListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Test_AI
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestAIListEntity entity, int offset) {
        // Overwrites every field of an existing instance, reading the same positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTest_AI(cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TestAIListEntity entity, long rowId) {
        // The row id from the insert becomes the id, since _id is the table's INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestAIListEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestAIListEntity entity) {
        // Unlike getKey, this calls getId directly, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
