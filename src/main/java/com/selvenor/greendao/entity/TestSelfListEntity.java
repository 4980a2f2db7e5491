/*
 * Holds one string in Test_Self with a nullable Long id and a millisecond updateTime. The
 * one-argument constructor stamps the current time, and the three-argument one copies all values
 * as given; two accessor pairs share the one string field.
 */
package com.selvenor.greendao.entity;

public class TestSelfListEntity {
    private Long id;
    public String Test_Self;
    private Long updateTime;
    public TestSelfListEntity(String Test_Self) {
        this.Test_Self = Test_Self;
        updateTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    public String getTest_Self() {
        return Test_Self;
    }

    /**
     * Reads Test_Self, exactly like getTest_Self; no separate field stands behind this name.
     */
    public String getTest_fun() {
        return Test_Self;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTest_Self(String test_Self) {
        Test_Self = test_Self;
    }

    /**
     * Writes Test_Self, so it overwrites whatever setTest_Self stored, and the reverse.
     */
    public void setTest_fun(String test_fun) {
        Test_Self = test_fun;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public TestSelfListEntity() {
    }

    public TestSelfListEntity(Long id, String Test_Self, Long updateTime) {
        this.id = id;
        this.Test_Self = Test_Self;
        this.updateTime = updateTime;
    }


}
