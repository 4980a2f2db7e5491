/*
 * Holds six values for one result, a title, explanation text, score, beatPercent, message and an
 * int result, passed through plain getters and setters with no checks.
 */
package com.selvenor.entitys;

import java.io.Serializable;

/**
 * Serializable with only String and int fields.
 */
public class QuestionResponse implements Serializable {
    /**
     * score and beatPercent are Strings, so a caller needing numbers must parse them:
     * Integer.parseInt("85") gives 85, while text such as "85%" throws NumberFormatException.
     */
    private String beatPercent;
    private String message;
    private String questionExplan;
    private int result;
    private String score;
    private String title;

    public String getBeatPercent() {
        return beatPercent;
    }

    public String getMessage() {
        return message;
    }

    public String getQuestionExplan() {
        return questionExplan;
    }

    public int getResult() {
        return result;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setBeatPercent(String beatPercent) {
        this.beatPercent = beatPercent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestionExplan(String questionExplan) {
        this.questionExplan = questionExplan;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
