/*
 * Holds one string in Test_fun with a nullable Long id and a millisecond updateTime. The
 * one-argument constructor stamps System.currentTimeMillis(), while the three-argument one copies
 * all three values, updateTime included, as given.
 */
package com.selvenor.greendao.entity;

public class TestFunListEntity {
    private Long id;
    /**
     * Public, so it can be changed without going through setTest_fun.
     */
    public String Test_fun;
    private Long updateTime;

    public TestFunListEntity(String Test_fun) {
        this.Test_fun = Test_fun;
        updateTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    public String getTest_fun() {
        return Test_fun;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTest_fun(String test_fun) {
        Test_fun = test_fun;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public TestFunListEntity() {
    }

    public TestFunListEntity(Long id, String Test_fun, Long updateTime) {
        this.id = id;
        this.Test_fun = Test_fun;
        this.updateTime = updateTime;
    }
}
