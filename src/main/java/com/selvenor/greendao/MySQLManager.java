/*
 * Keeps one process-wide greenDAO session over a single cache database, with a write per entity
 * type that swaps in the new row and a read of the newest row. The session is opened in the first
 * getInstance call and shared by every method; each insertData hands its DAO to replace, and each
 * query hands its DAO to latest.
 */
package com.selvenor.greendao;

import android.content.Context;

import com.selvenor.greendao.entity.HomeInfoEntity;
import com.selvenor.greendao.entity.PlayWaitDBEntity;
import com.selvenor.greendao.entity.TestAIListEntity;
import com.selvenor.greendao.entity.TestFunListEntity;
import com.selvenor.greendao.entity.TestSelfListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Local cache of the last server answers (home page, question lists, palm product list). Each
 * table keeps only its latest row: an insert replaces what was there, so inserting the same JSON
 * again does not hit the unique index. Queries return null when nothing is stored.
 */
public class MySQLManager {
    private static final String DB_NAME = "selvenor_cache.db";

    /**
     * Volatile so that a thread seeing a non-null instance outside the lock also sees a fully
     * built manager.
     */
    private static volatile MySQLManager instance;

    private final DaoSession daoSession;

    private MySQLManager(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an activity; the writable database is opened here, on the thread that first calls
        // getInstance.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The context only matters on the first call; later calls return the manager built then.
     */
    public static MySQLManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MySQLManager.class) {
                if (instance == null) {
                    instance = new MySQLManager(context);
                }
            }
        }
        return instance;
    }

    public void insertData(HomeInfoEntity entity) {
        replace(daoSession.getHomeInfoEntityDao(), entity);
    }

    public void insertData(TestAIListEntity entity) {
        replace(daoSession.getTestAIListEntityDao(), entity);
    }

    public void insertData(TestFunListEntity entity) {
        replace(daoSession.getTestFunListEntityDao(), entity);
    }

    public void insertData(TestSelfListEntity entity) {
        replace(daoSession.getTestSelfListEntityDao(), entity);
    }

    public void insertData(PlayWaitDBEntity entity) {
        replace(daoSession.getPlayWaitDBEntityDao(), entity);
    }

    public HomeInfoEntity queryHomeInfo() {
        return latest(daoSession.getHomeInfoEntityDao(), HomeInfoEntityDao.Properties.Id);
    }

    public TestAIListEntity queryTestAi() {
        return latest(daoSession.getTestAIListEntityDao(), TestAIListEntityDao.Properties.Id);
    }

    public TestFunListEntity queryTestFun() {
        return latest(daoSession.getTestFunListEntityDao(), TestFunListEntityDao.Properties.Id);
    }

    public TestSelfListEntity queryTestSelf() {
        return latest(daoSession.getTestSelfListEntityDao(), TestSelfListEntityDao.Properties.Id);
    }

    public PlayWaitDBEntity queryPlayWaitList() {
        return latest(daoSession.getPlayWaitDBEntityDao(), PlayWaitDBEntityDao.Properties.Id);
    }

    /** Old rows go and the new one is written in one transaction. */
    private <T> void replace(final AbstractDao<T, Long> dao, final T entity) {
        // If the insert throws, runInTx rolls back the deleteAll as well, so the previous row
        // stays.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insert(entity);
            }
        });
    }

    private <T> T latest(AbstractDao<T, Long> dao, Property id) {
        // Ordering by id descending picks the row with the highest autoincrement id, which is the
        // last one inserted, even if a table held more than one row.
        return dao.queryBuilder().orderDesc(id).limit(1).unique();
    }
}
