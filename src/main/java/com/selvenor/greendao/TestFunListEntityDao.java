/*
 * Maps TestFunListEntity objects to rows of TEST_FUN_LIST_ENTITY, which has an auto-assigned id, a
 * TEST_FUN text column and an UPDATE_TIME integer. The static createTable and dropTable methods
 * serve both normal setup and the upgrade helper's reflective fallback. Writes go through
 * bindValues into parameters 1 to 3, and reads go through readKey and readEntity from a cursor
 * offset; all use the ordinals listed in Properties.
 */
package com.selvenor.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvenor.greendao.entity.TestFunListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEST_FUN_LIST_ENTITY".
*/
public class TestFunListEntityDao extends AbstractDao<TestFunListEntity, Long> {

    /**
     * Kept equal to the quoted name in createTable and dropTable, which do not use this constant.
     */
    public static final String TABLENAME = "TEST_FUN_LIST_ENTITY";

    /**
     * Properties of entity TestFunListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column names here are what queries use, so they must match the columns in
         * createTable exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Test_fun = new Property(1, String.class, "Test_fun", false, "TEST_FUN");
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public TestFunListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TestFunListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag covers both statements: with true, an existing table or index is left as is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_FUN_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEST_FUN\" TEXT NOT NULL ," + // 1: Test_fun
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEST_FUN_LIST_ENTITY_TEST_FUN_DESC ON \"TEST_FUN_LIST_ENTITY\"" +
                " (\"TEST_FUN\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_FUN_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TestFunListEntity entity) {
        // Bindings are cleared so a null id is not left holding the previous entity's value;
        // parameter 1 then binds as NULL and SQLite picks the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_fun());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TestFunListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTest_fun());
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL gives null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestFunListEntity readEntity(Cursor cursor, int offset) {
        // Columns are read by position, offset+0 to offset+2, so reordering the table columns
        // would break this.
        TestFunListEntity entity = new TestFunListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Test_fun
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestFunListEntity entity, int offset) {
        // Fills an existing object in place from the same three positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTest_fun(cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TestFunListEntity entity, long rowId) {
        // Copies the insert's row id into the entity; the two are the same because _id is an
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestFunListEntity entity) {
        // A null entity yields null here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestFunListEntity entity) {
        // Requires a non-null entity; null ids mean the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
