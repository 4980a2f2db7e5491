/*
 * Holds three string lists for the heart, life and wisdom curves, plus a message and a result
 * string. Each setter keeps the reference it is given and each getter returns that same reference,
 * with no validation or copying. A list passed to a setter therefore stays shared with the caller,
 * and changes on either side show on both.
 */
package com.selvenor.entitys;

import java.util.List;

public class AnalysePalmEntity {
    private List<String> heartCurve;
    private List<String> lifeCurve;
    private String message;
    private String result;
    private List<String> wisdomCurve;

    public List<String> getHeartCurve() {
        return heartCurve;
    }

    public List<String> getLifeCurve() {
        return lifeCurve;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public List<String> getWisdomCurve() {
        return wisdomCurve;
    }

    public void setHeartCurve(List<String> heartCurve) {
        this.heartCurve = heartCurve;
    }

    public void setLifeCurve(List<String> lifeCurve) {
        this.lifeCurve = lifeCurve;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setWisdomCurve(List<String> wisdomCurve) {
        this.wisdomCurve = wisdomCurve;
    }
}
