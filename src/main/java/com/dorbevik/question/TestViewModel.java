/*
 * Hands test lists to a screen as LiveData, choosing between a copy stored on the device and the
 * QuestionList request. On a first load (isMore false) of type "21", "22" or "23", it queries
 * MySQLManager for the stored row, parses its JSON with Gson into a TestEntity, tags it with the
 * type and local true, and publishes it at once. With no stored row, or when loading more, the
 * same holder goes to the three-argument QuestionList. The lifecycle hooks do nothing except log
 * in onCreate.
 */
package com.dorbevik.question;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.TestEntity;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.TestAIListEntity;
import com.selvenor.greendao.entity.TestFunListEntity;
import com.selvenor.greendao.entity.TestSelfListEntity;
import com.selvenor.utils.LogPrint;
import com.google.gson.Gson;

public class TestViewModel extends BaseViewModel {
    public String TAG = TestViewModel.class.getSimpleName();

    public TestViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        //在创建的时候调用
        LogPrint.logE(TAG, "---==onCreate");
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        //在销毁的时候调用

    }

    /**
     * Each call makes a fresh holder, so a caller must observe the returned one; the
     * three-argument overload receives it.
     */
    public MutableLiveData<TestEntity> QuestionList(String type, int page) {
        MutableLiveData<TestEntity> data = new MutableLiveData<>();
        QuestionList(type, page, data);
        return data;
    }

    /**
     * 获取数据
     */
    public MutableLiveData<TestEntity> getTestData(String type, int page, boolean isMore) {
        // A new holder per call, returned even when nothing was set on it.
        MutableLiveData<TestEntity> data = new MutableLiveData<>();

        try {
            if (isMore) {
                QuestionList(type, page, data);
            } else {
                //type 21：AI 22：趣味 23：自定义
                switch (type) {
                    case "21":
                        LogPrint.logE(TAG, "-----=type=====" + type);
                        TestAIListEntity testAIListEntity = MySQLManager.getInstance(mContext).queryTestAi();
                        if (testAIListEntity != null) {
                            //将数据赋予result，并传入json字符串
                            String testAiEntity = testAIListEntity.getTest_AI();
                            // A malformed string throws from Gson, and a null one gives null so
                            // that setType throws; either way the catch below publishes null.
                            TestEntity testAiEntityData = (new Gson()).fromJson(testAiEntity, TestEntity.class);
                            //设置类型
                            testAiEntityData.setType(type);
                            testAiEntityData.setLocal(true);
                            // setValue runs synchronously on the caller's thread, which LiveData
                            // requires to be the main thread, so the stored list is already in the
                            // holder when it is returned.
                            data.setValue(testAiEntityData);
                        } else {
                            QuestionList(type, page, data);
                        }
                        break;
                    case "22":
                        LogPrint.logE(TAG, "-----=type=====" + type);
                        // Same steps as the "21" case, but with the stored row read through
                        // queryTestFun and getTest_fun.
                        TestFunListEntity testFunListEntity = MySQLManager.getInstance(mContext).queryTestFun();
                        if (testFunListEntity != null) {
                            //将数据赋予result，并传入json字符串
                            String testFunEntity = testFunListEntity.getTest_fun();
                            TestEntity testFunEntityData = (new Gson()).fromJson(testFunEntity, TestEntity.class);
                            //设置类型
                            testFunEntityData.setType(type);
                            testFunEntityData.setLocal(true);
                            data.setValue(testFunEntityData);
                        } else {
                            QuestionList(type, page, data);
                        }
                        break;
                    case "23":
                        LogPrint.logE(TAG, "-----=type=====" + type);
                        // Same steps again, but with the stored row read through queryTestSelf and
                        // getTest_Self.
                        TestSelfListEntity testSelfListEntity = MySQLManager.getInstance(mContext).queryTestSelf();
                        if (testSelfListEntity != null) {
                            //将数据赋予result，并传入json字符串
                            String testSelfEntity = testSelfListEntity.getTest_Self();
                            TestEntity testSelfEntityData = (new Gson()).fromJson(testSelfEntity, TestEntity.class);
                            //设置类型
                            testSelfEntityData.setType(type);
                            testSelfEntityData.setLocal(true);
                            data.setValue(testSelfEntityData);
                        } else {
                            QuestionList(type, page, data);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This also catches the NullPointerException that a null type throws in the switch, so
            // observers see null instead of a crash.
            data.setValue(null);
        }

        return data;
    }


}
