/*
 * Holds one string value in Test_Like with a nullable Long id and a millisecond updateTime. The
 * one-argument constructor stamps the current time, while the three-argument constructor copies
 * every value, updateTime included, as given.
 */
package com.selvenor.greendao.entity;

public class LikeListEntity {
    private Long id;
    /**
     * Public, so callers can read or write it directly and bypass the accessors.
     */
    public String Test_Like;
    private Long updateTime;
    public LikeListEntity(String Test_Like) {
        this.Test_Like = Test_Like;
        updateTime = System.currentTimeMillis();
    }
    public Long getId() {
        return id;
    }

    public String getTest_Like() {
        return Test_Like;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTest_Like(String test_Like) {
        Test_Like = test_Like;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }


    public LikeListEntity() {
    }
    public LikeListEntity(Long id, String Test_Like, Long updateTime) {
        this.id = id;
        this.Test_Like = Test_Like;
        this.updateTime = updateTime;
    }
}
