package com.selvenor.greendao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义DBOpenHelper，动态添加字段
 */

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Keeps the rows of the listed tables across an upgrade: each table is copied into a _TEMP
     * table, all tables are dropped and recreated with the current schema, then shared columns are
     * copied back. oldVersion and newVersion are never read, so every upgrade runs the same steps.
     */
    @Override
    public void onUpgrade(o3.a_2 db, int oldVersion, int newVersion) {
        o0.a_2.a_3 callback = new o0.a_2.a_3() {
            @Override
            public void onCreateAllTables(o3.a_2 database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(o3.a_2 database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        };
        // Only tables of the DAOs listed here are copied and restored. A new DAO must be added
        // here or its rows are not carried over when the tables are recreated.
        Class[] daoClasses = {
                HomeInfoEntityDao.class,
                TestAIListEntityDao.class,
                TestFunListEntityDao.class,
                TestSelfListEntityDao.class,
                LikeListEntityDao.class,
                PlayWaitDBEntityDao.class
        };
        // Held only weakly. If it has been cleared by the time it is read below, the per-DAO
        // dropTable/createTable path is used instead.
        o0.a_2.a = new WeakReference<>(callback);

        // Copy every existing table into a temporary table
        for (Class daoClass : daoClasses) {
            q3.a_2 config = new q3.a_2(db, daoClass);
            String tableName = config.d;
            if (o0.a_2.a(db, false, tableName)) {
                String tempTableName = null;
                try {
                    // For example, PLAY_WAIT_DBENTITY is copied into PLAY_WAIT_DBENTITY_TEMP.
                    tempTableName = config.d.concat("_TEMP");
                    // A copy left by an earlier failed run is dropped so that the CREATE below
                    // does not fail.
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // A temporary table lives only as long as this connection, so the restore has
                    // to happen within this same call.
                    db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder columns = new StringBuilder();
                    for (String column : config.g) {
                        columns.append(column);
                        columns.append(",");
                    }
                    if (columns.length() > 0) {
                        columns.deleteCharAt(columns.length() - 1);
                    }
                } catch (SQLException e) {
                    // The loop goes on. This table has no copy, so its rows are not restored after
                    // the recreate.
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }

        // Recreate all tables with the current schema
        o0.a_2.a_3 registeredCallback = null;
        WeakReference<o0.a_2.a_3> callbackReference = o0.a_2.a;
        if (callbackReference != null) {
            registeredCallback = callbackReference.get();
        }
        if (registeredCallback != null) {
            // Dropping uses IF EXISTS so tables that are already missing do not throw. Creating
            // omits IF NOT EXISTS because the tables were just dropped.
            registeredCallback.onDropAllTables(db, true);
            registeredCallback.onCreateAllTables(db, false);
        } else {
            o0.a_2.b(db, "dropTable", true, daoClasses);
            o0.a_2.b(db, "createTable", false, daoClasses);
        }

        // Move the data back from the temporary tables
        for (Class daoClass : daoClasses) {
            String tableName = new q3.a_2(db, daoClass).d;
            String tempTableName = tableName.concat("_TEMP");
            if (o0.a_2.a(db, true, tempTableName)) {
                try {
                    List<o0.a_2.b> newColumns = o0.a_2.b.a(db, tableName);
                    List<o0.a_2.b> tempColumns = o0.a_2.b.a(db, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                    for (o0.a_2.b column : tempColumns) {
                        // Only columns found in both lists are carried over. Columns that were
                        // removed from the schema are discarded.
                        if (newColumns.contains(column)) {
                            String quotedName = "`" + column.b_3 + "`";
                            intoColumns.add(quotedName);
                            selectColumns.add(quotedName);
                        }
                    }
                    // New NOT NULL columns get their default value
                    for (o0.a_2.b column : newColumns) {
                        // A column missing from the old table is filled from its e_2 value, or
                        // with an empty string when that is null. For example: '' AS
                        // `UPDATE_TIME`.
                        if (column.d && !tempColumns.contains(column)) {
                            String quotedName = "`" + column.b_3 + "`";
                            intoColumns.add(quotedName);
                            String defaultValue;
                            if (column.e_2 != null) {
                                defaultValue = "'" + column.e_2 + "' AS ";
                            } else {
                                defaultValue = "'' AS ";
                            }
                            selectColumns.add(defaultValue + quotedName);
                        }
                    }
                    // With no columns, the statement would be "() SELECT  FROM", which is not
                    // valid SQL, so it is skipped. REPLACE lets a row that hits a unique index
                    // overwrite the row copied before it.
                    if (intoColumns.size() != 0) {
                        db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    // The copy is dropped even when nothing was inserted.
                    db.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    // On failure the _TEMP table is left in place. The next upgrade drops it again
                    // before copying.
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                }
            }
        }
    }
}
