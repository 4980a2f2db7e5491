/*
 * Holds one home-page string with a nullable Long id and a millisecond updateTime. The
 * one-argument constructor stamps updateTime from System.currentTimeMillis(), while the
 * three-argument constructor copies all three values as given and stamps nothing.
 */
package com.selvenor.greendao.entity;

public class HomeInfoEntity {
    private Long id;
    private String homePage;
    private Long updateTime;

    public HomeInfoEntity(String homePage) {
        this.homePage = homePage;
        updateTime = System.currentTimeMillis();
    }

    public String getHomePage() {
        return homePage;
    }

    public Long getId() {
        return id;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public HomeInfoEntity(Long id, String homePage, Long updateTime) {
        this.id = id;
        this.homePage = homePage;
        this.updateTime = updateTime;
    }

    /**
     * Leaves id, homePage and updateTime null until the setters are called.
     */
    public HomeInfoEntity() {
    }
}
