/*
 * Holds one string in the json field with a nullable Long id and a millisecond updateTime. Only
 * the one-argument constructor stamps the current time; the three-argument constructor copies all
 * values unchanged.
 */
package com.selvenor.greendao.entity;

public class PlayWaitDBEntity {
    private Long id;
    /**
     * Public, so it can be changed without going through setJson.
     */
    public String json;
    private Long updateTime;


    public PlayWaitDBEntity(String json) {
        this.json = json;
        updateTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public PlayWaitDBEntity(Long id, String json, Long updateTime) {
        this.id = id;
        this.json = json;
        this.updateTime = updateTime;
    }

    public PlayWaitDBEntity() {
    }
}
