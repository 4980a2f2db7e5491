/*
 * Carries four values, a title, an image string, a message and an int result, through plain
 * getters and setters.
 */
package com.selvenor.entitys;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so Java serialization covers the whole object as
 * it stands.
 */
public class OldFaceResponse implements Serializable {
    private String changeAgeTitle;
    private String changeBase64Image;
    private String message;
    /**
     * An int, so it reads 0 until setResult runs, which cannot be told apart from a stored 0.
     */
    private int result;

    public String getChangeAgeTitle() {
        return changeAgeTitle;
    }

    public String getChangeBase64Image() {
        return changeBase64Image;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setChangeAgeTitle(String changeAgeTitle) {
        this.changeAgeTitle = changeAgeTitle;
    }

    public void setChangeBase64Image(String changeBase64Image) {
        this.changeBase64Image = changeBase64Image;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
