/*
 * Upgrades the database by carrying rows across a full schema rebuild. onUpgrade copies each
 * listed table into a temporary table, drops and recreates the tables, then copies the shared
 * columns back and drops the copies. The order matters: the drop wipes the originals, and the
 * restore reads the new schema. Columns in both schemas keep their data, new NOT NULL columns get
 * a filler value, and other new columns are left to SQLite. The recreate step runs through a
 * listener held in MigrationHelper's shared weak reference, with a reflective fallback on the DAO
 * classes.
 */
package com.selvenor.greendao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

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
     * Never looks at oldVersion or newVersion, so every version change runs the same copy,
     * recreate and restore sequence.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The drop and create callbacks delegate to DaoMaster's table-wide helpers, so they may
        // touch more tables than the array below lists.
        MigrationHelper.ReCreateAllTableListener callback = new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        };
        // Only tables whose DAO is listed here have their rows copied and restored; any other
        // table comes back empty after the rebuild.
        Class[] daoClasses = {
                HomeInfoEntityDao.class,
                TestAIListEntityDao.class,
                TestFunListEntityDao.class,
                TestSelfListEntityDao.class,
                LikeListEntityDao.class,
                PlayWaitDBEntityDao.class
        };
        // Publishing the listener here is what lets the read-back below take the callback branch
        // rather than reflection.
        MigrationHelper.weakListener = new WeakReference<>(callback);

        // Copy every existing table into a temporary table
        for (Class daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String tableName = config.tablename;
            // A table that does not exist yet, such as one added in this version, gets no copy and
            // starts empty.
            if (MigrationHelper.isTableExists(db, false, tableName)) {
                String tempTableName = null;
                try {
                    // For example, PLAY_WAIT_DBENTITY is copied to PLAY_WAIT_DBENTITY_TEMP; the
                    // restore loop rebuilds the same name to find it.
                    tempTableName = config.tablename.concat("_TEMP");
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                } catch (SQLException e) {
                    // A failure is only logged, and the loop moves on to the next table.
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }

        // Recreate all tables with the current schema
        MigrationHelper.ReCreateAllTableListener registeredCallback = null;
        WeakReference<MigrationHelper.ReCreateAllTableListener> callbackReference = MigrationHelper.weakListener;
        if (callbackReference != null) {
            registeredCallback = callbackReference.get();
        }
        // If the reference was never set or has been cleared, the else branch calls dropTable and
        // createTable on each DAO class by reflection.
        if (registeredCallback != null) {
            registeredCallback.onDropAllTables(db, true);
            // The create call passes false for ifNotExists, which is fine because the drop just
            // before it removed the tables.
            registeredCallback.onCreateAllTables(db, false);
        } else {
            MigrationHelper.reflectMethod(db, "dropTable", true, daoClasses);
            MigrationHelper.reflectMethod(db, "createTable", false, daoClasses);
        }

        // Move the data back from the temporary tables
        for (Class daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            String tempTableName = tableName.concat("_TEMP");
            // Passes true because the copies were made as TEMPORARY tables, so a table whose copy
            // failed is skipped here.
            if (MigrationHelper.isTableExists(db, true, tempTableName)) {
                try {
                    List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(db, tableName);
                    List<MigrationHelper.TableInfo> tempColumns = MigrationHelper.TableInfo.getTableInfo(db, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                    // Walks the old columns and keeps those also present in the new schema,
                    // matched by TableInfo equality, so dropped columns are discarded.
                    for (MigrationHelper.TableInfo column : tempColumns) {
                        if (newColumns.contains(column)) {
                            String quotedName = "`" + column.name + "`";
                            intoColumns.add(quotedName);
                            selectColumns.add(quotedName);
                        }
                    }
                    // New NOT NULL columns get their default value
                    for (MigrationHelper.TableInfo column : newColumns) {
                        // A column missing from the old table is filled from its default value, or
                        // with an empty string when that is null. For example: '' AS
                        // `UPDATE_TIME`.
                        if (column.notnull && !tempColumns.contains(column)) {
                            String quotedName = "`" + column.name + "`";
                            intoColumns.add(quotedName);
                            String defaultValue;
                            if (column.dfltValue != null) {
                                // For example, a default of 0 gives '0' AS `X`, so every old row
                                // gets that literal.
                                defaultValue = "'" + column.dfltValue + "' AS ";
                            } else {
                                defaultValue = "'' AS ";
                            }
                            selectColumns.add(defaultValue + quotedName);
                        }
                    }
                    // With no shared or filled columns there is nothing to copy, but the temp
                    // table is still dropped.
                    if (intoColumns.size() != 0) {
                        // REPLACE resolves unique conflicts, such as the DESC unique indexes the
                        // DAOs create, by deleting the clashing row, so duplicate keys collapse to
                        // the last row copied.
                        db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    // The drop sits inside the try, so if the copy throws, the temp copy stays
                    // until the connection ends.
                    db.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                }
            }
        }
    }
}
