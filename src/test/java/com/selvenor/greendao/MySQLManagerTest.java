/*
 * Checks the cache database that MySQLManager keeps for the Robolectric application. Empty tables
 * read back as null, and each of the five caches holds one row that the latest insert replaces,
 * even when the same JSON comes twice. An upgrade run through the open helper keeps the cached
 * rows. setUp clears the singleton by reflection, so each test gets its manager freshly from
 * getInstance.
 */
package com.selvenor.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvenor.base.BaseApplication;
import com.selvenor.greendao.entity.HomeInfoEntity;
import com.selvenor.greendao.entity.PlayWaitDBEntity;
import com.selvenor.greendao.entity.TestAIListEntity;
import com.selvenor.greendao.entity.TestFunListEntity;
import com.selvenor.greendao.entity.TestSelfListEntity;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MySQLManagerTest {
    private Context context;
    private MySQLManager manager;

    @Before
    public void setUp() throws Exception {
        // The singleton keeps the database of the test that opened it: start from none.
        Field field = MySQLManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        context = RuntimeEnvironment.getApplication();
        manager = MySQLManager.getInstance(context);
    }

    @Test
    public void emptyCachesReadAsNull() {
        assertNull(manager.queryHomeInfo());
        assertNull(manager.queryTestAi());
        assertNull(manager.queryTestFun());
        assertNull(manager.queryTestSelf());
        assertNull(manager.queryPlayWaitList());
    }

    @Test
    public void eachCacheKeepsItsLatestRowAndTakesTheSameJsonTwice() {
        // Each JSON goes in twice to show that a duplicate neither fails nor adds a row; the
        // counts read straight from SQLite below confirm it.
        manager.insertData(new HomeInfoEntity("{\"home\":1}"));
        manager.insertData(new HomeInfoEntity("{\"home\":1}"));
        manager.insertData(new TestAIListEntity("{\"ai\":1}"));
        manager.insertData(new TestAIListEntity("{\"ai\":1}"));
        manager.insertData(new TestFunListEntity("{\"fun\":1}"));
        manager.insertData(new TestFunListEntity("{\"fun\":1}"));
        manager.insertData(new TestSelfListEntity("{\"self\":1}"));
        manager.insertData(new TestSelfListEntity("{\"self\":1}"));
        manager.insertData(new PlayWaitDBEntity("{\"palm\":1}"));
        manager.insertData(new PlayWaitDBEntity("{\"palm\":1}"));

        assertEquals("{\"home\":1}", manager.queryHomeInfo().getHomePage());
        assertEquals("{\"ai\":1}", manager.queryTestAi().getTest_AI());
        assertEquals("{\"fun\":1}", manager.queryTestFun().getTest_fun());
        assertEquals("{\"self\":1}", manager.queryTestSelf().getTest_Self());
        assertEquals("{\"palm\":1}", manager.queryPlayWaitList().getJson());

        // A new value replaces the cached one instead of sitting beside it, so HOME_INFO_ENTITY
        // and PLAY_WAIT_DBENTITY have now taken three inserts each.
        manager.insertData(new HomeInfoEntity("{\"home\":2}"));
        manager.insertData(new PlayWaitDBEntity("{\"palm\":2}"));
        assertEquals("{\"home\":2}", manager.queryHomeInfo().getHomePage());
        assertEquals("{\"palm\":2}", manager.queryPlayWaitList().getJson());

        // The file is opened read-only and apart from the manager, so the counts come from the
        // stored tables themselves.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("selvenor_cache.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            // Table names follow greenDAO's naming of the entity classes, upper case with
            // underscores between words.
            for (String table : new String[]{"HOME_INFO_ENTITY", "TEST_AILIST_ENTITY", "TEST_FUN_LIST_ENTITY",
                    "TEST_SELF_LIST_ENTITY", "PLAY_WAIT_DBENTITY"}) {
                Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
                cursor.moveToFirst();
                // After two or three inserts, each table must still hold exactly one row.
                assertEquals(table, 1, cursor.getInt(0));
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    @Test
    public void upgradeKeepsTheCachedRows() {
        manager.insertData(new TestAIListEntity("{\"ai\":3}"));
        manager.insertData(new HomeInfoEntity("{\"home\":3}"));

        // A second helper on the same file calls onUpgrade directly, one version above
        // DaoMaster.SCHEMA_VERSION, while the manager's own connection stays open.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "selvenor_cache.db", null);
        Database db = helper.getWritableDb();
        helper.onUpgrade(db, DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);
        helper.close();

        // Both rows survive the upgrade and still read back through the manager.
        assertEquals("{\"ai\":3}", manager.queryTestAi().getTest_AI());
        assertEquals("{\"home\":3}", manager.queryHomeInfo().getHomePage());
    }
}
