/*
 * Holds six String values, two match texts, a score, a title, a message and a result, with plain
 * getters and setters and no logic.
 */
package com.selvenor.entitys;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java serialization covers every field.
 */
public class SpecialFaceEntity implements Serializable {
    private String matchContent1;
    private String matchContent2;
    private String message;
    private String result;
    /**
     * score and result are Strings here, so compare result with equals and parse score before any
     * arithmetic; both are null until set.
     */
    private String score;
    private String title;

    public String getMatchContent1() {
        return matchContent1;
    }

    public String getMatchContent2() {
        return matchContent2;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setMatchContent1(String matchContent1) {
        this.matchContent1 = matchContent1;
    }

    public void setMatchContent2(String matchContent2) {
        this.matchContent2 = matchContent2;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
