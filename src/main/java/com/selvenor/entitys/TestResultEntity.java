/*
 * Carries a test result as six string fields, each set and read through plain accessors with no
 * parsing or checks.
 */
package com.selvenor.entitys;

public class TestResultEntity {


    /**
     * beatPercent :
     * message :
     * questionExplan :
     * result :
     * score :
     * title :
     */
    private String beatPercent;
    private String message;
    private String questionExplan;
    private String result;
    /**
     * Score and beatPercent are strings too, so any arithmetic or percentage formatting has to
     * parse them outside this class. A new instance holds null in every field.
     */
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

    public String getResult() {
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
