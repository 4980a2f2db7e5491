/*
 * Holds one string in Test_AI with a nullable Long id and a millisecond updateTime. The
 * one-argument constructor stamps System.currentTimeMillis(), and the three-argument one copies
 * all three values, updateTime included, as given.
 */
package com.selvenor.greendao.entity;

public class TestAIListEntity {
    private Long id;
    /**
     * Public, so it can be changed without going through setTest_AI.
     */
    public String Test_AI;
    private Long updateTime;
    public TestAIListEntity(String Test_AI) {
        this.Test_AI = Test_AI;
        updateTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    public String getTest_AI() {
        return Test_AI;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTest_AI(String test_AI) {
        Test_AI = test_AI;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public TestAIListEntity(Long id, String Test_AI, Long updateTime) {
        this.id = id;
        this.Test_AI = Test_AI;
        this.updateTime = updateTime;
    }

    public TestAIListEntity() {
    }
}
