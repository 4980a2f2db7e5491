/*
 * Holds a message, an int result and a list of text lines. getScheduleText returns the stored list
 * itself, so edits through it change this object, and it is null until set.
 */
package com.selvenor.entitys;

import java.util.List;

public class ScheduleTextEntity {

    private String message;
    private int result;
    private List<String> scheduleText;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public List<String> getScheduleText() {
        return scheduleText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScheduleText(List<String> scheduleText) {
        this.scheduleText = scheduleText;
    }
}
