/*
 * Holds one DAO per entity for a single session. The constructor clones each DAO config from the
 * master's map and gives the clone this session's identity scope. It then builds each DAO on its
 * clone and registers it under its entity class, so the session's generic insert, update and load
 * calls can find it. The getters return those same DAO objects for the whole life of the session.
 */
package com.selvenor.greendao;

import com.selvenor.greendao.entity.HomeInfoEntity;
import com.selvenor.greendao.entity.PlayWaitDBEntity;
import com.selvenor.greendao.entity.TestAIListEntity;
import com.selvenor.greendao.entity.TestFunListEntity;
import com.selvenor.greendao.entity.TestSelfListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; their identity scopes belong to this session, not to the master.
     */
    private final DaoConfig homeInfoEntityDaoConfig;
    private final DaoConfig playWaitDBEntityDaoConfig;
    private final DaoConfig testAIListEntityDaoConfig;
    private final DaoConfig testFunListEntityDaoConfig;
    private final DaoConfig testSelfListEntityDaoConfig;

    private final HomeInfoEntityDao homeInfoEntityDao;
    private final PlayWaitDBEntityDao playWaitDBEntityDao;
    private final TestAIListEntityDao testAIListEntityDao;
    private final TestFunListEntityDao testFunListEntityDao;
    private final TestSelfListEntityDao testSelfListEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so sessions made with different
        // IdentityScopeType values each get their own scope and cache. get returns null for a
        // class that DaoMaster did not register, and the clone call then throws.
        homeInfoEntityDaoConfig = daoConfigMap.get(HomeInfoEntityDao.class).clone();
        homeInfoEntityDaoConfig.initIdentityScope(type);

        playWaitDBEntityDaoConfig = daoConfigMap.get(PlayWaitDBEntityDao.class).clone();
        playWaitDBEntityDaoConfig.initIdentityScope(type);

        testAIListEntityDaoConfig = daoConfigMap.get(TestAIListEntityDao.class).clone();
        testAIListEntityDaoConfig.initIdentityScope(type);

        testFunListEntityDaoConfig = daoConfigMap.get(TestFunListEntityDao.class).clone();
        testFunListEntityDaoConfig.initIdentityScope(type);

        testSelfListEntityDaoConfig = daoConfigMap.get(TestSelfListEntityDao.class).clone();
        testSelfListEntityDaoConfig.initIdentityScope(type);

        // Built after every scope is set, on the cloned configs, with this session passed in.
        homeInfoEntityDao = new HomeInfoEntityDao(homeInfoEntityDaoConfig, this);
        playWaitDBEntityDao = new PlayWaitDBEntityDao(playWaitDBEntityDaoConfig, this);
        testAIListEntityDao = new TestAIListEntityDao(testAIListEntityDaoConfig, this);
        testFunListEntityDao = new TestFunListEntityDao(testFunListEntityDaoConfig, this);
        testSelfListEntityDao = new TestSelfListEntityDao(testSelfListEntityDaoConfig, this);

        // Maps each entity class to its DAO. AbstractDaoSession picks the DAO by the entity's
        // class, so an entity not listed here cannot go through the session's generic methods.
        registerDao(HomeInfoEntity.class, homeInfoEntityDao);
        registerDao(PlayWaitDBEntity.class, playWaitDBEntityDao);
        registerDao(TestAIListEntity.class, testAIListEntityDao);
        registerDao(TestFunListEntity.class, testFunListEntityDao);
        registerDao(TestSelfListEntity.class, testSelfListEntityDao);
    }

    public HomeInfoEntityDao getHomeInfoEntityDao() {
        return homeInfoEntityDao;
    }

    public PlayWaitDBEntityDao getPlayWaitDBEntityDao() {
        return playWaitDBEntityDao;
    }

    public TestAIListEntityDao getTestAIListEntityDao() {
        return testAIListEntityDao;
    }

    public TestFunListEntityDao getTestFunListEntityDao() {
        return testFunListEntityDao;
    }

    public TestSelfListEntityDao getTestSelfListEntityDao() {
        return testSelfListEntityDao;
    }

}
