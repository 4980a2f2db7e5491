/*
 * Maps TestSelfListEntity objects to rows of TEST_SELF_LIST_ENTITY, which has an auto-assigned id,
 * a TEST__SELF text column and an UPDATE_TIME integer. createTable and dropTable are static so the
 * upgrade helper can call them by reflection, without an instance. bindValues fills statement
 * parameters 1 to 3, while readKey and the two readEntity methods read the same three columns from
 * a cursor offset, in the order the Properties ordinals give.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.TestSelfListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEST_SELF_LIST_ENTITY".
*/
public class TestSelfListEntityDao extends AbstractDao<TestSelfListEntity, Long> {

    /**
     * Must stay the same as the table name written into the SQL strings below.
     */
    public static final String TABLENAME = "TEST_SELF_LIST_ENTITY";

    /**
     * Properties of entity TestSelfListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is the cursor offset for that field and one
         * less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Test_Self = new Property(1, String.class, "Test_Self", false, "TEST__SELF");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public TestSelfListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TestSelfListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, both the table and its unique index are created only if missing; with false,
        // an existing one makes the call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_SELF_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEST__SELF\" TEXT NOT NULL ," + // 1: Test_Self
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEST_SELF_LIST_ENTITY_TEST__SELF_DESC ON \"TEST_SELF_LIST_ENTITY\"" +
                " (\"TEST__SELF\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_SELF_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TestSelfListEntity entity) {
        // Clearing ensures that when the id is null, parameter 1 stays NULL and SQLite fills in
        // the next id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_Self());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TestSelfListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_Self());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestSelfListEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from offset, offset+1 and offset+2, the order set by Properties.
        TestSelfListEntity entity = new TestSelfListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Test_Self
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestSelfListEntity entity, int offset) {
        // Updates an existing instance field by field, from the same positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTest_Self(cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TestSelfListEntity entity, long rowId) {
        // The row id returned by the insert is stored as the id, because _id aliases the table's
        // row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestSelfListEntity entity) {
        // Null-safe: gives null for a null entity as well as for one without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestSelfListEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update and refresh entities of this type.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
