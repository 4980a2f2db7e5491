// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, not served): only the members that
// com.selvenor.greendao.MySQLiteOpenHelper calls (its onUpgrade is an inlined MigrationHelper.migrate), written from
// that caller and made public here so that the inlined code can reach them. They work on the real database.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    /** Listener that recreates all tables; read weakly by the migration. */
    public static WeakReference<ReCreateAllTableListener> weakListener;

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /** Whether a table of that name exists, among the temporary tables when isTemp is set. */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || tableName == null || tableName.isEmpty()) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Calls the static DAO method (createTable / dropTable)(Database, boolean) of each DAO class. */
    public static void reflectMethod(Database db, String methodName, boolean isExists,
                                     Class<? extends AbstractDao<?, ?>>... daoClasses) {
        if (daoClasses.length < 1) {
            return;
        }
        try {
            for (Class<?> cls : daoClasses) {
                Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(methodName + " failed", e);
        }
    }

    /** One row of PRAGMA table_info; two columns are equal when their names are. */
    public static class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notnull;
        public String dfltValue;
        public boolean pk;

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof TableInfo && name != null && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> tableInfos = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
            try {
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.cid = cursor.getInt(cursor.getColumnIndexOrThrow("cid"));
                    info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    info.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    info.notnull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) == 1;
                    info.dfltValue = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"));
                    info.pk = cursor.getInt(cursor.getColumnIndexOrThrow("pk")) == 1;
                    tableInfos.add(info);
                }
            } finally {
                cursor.close();
            }
            return tableInfos;
        }
    }
}
