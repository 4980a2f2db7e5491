/*
 * Holds a faceFlag string, a list of point strings, a message and an int result through plain
 * accessors.
 */
package com.selvenor.entitys;

import java.util.List;

public class SpecialFaceRet {
    private String faceFlag;
    /**
     * Each point is a String, so any coordinates must be parsed by the caller; the getter returns
     * the stored list itself, which is null until set.
     */
    private List<String> facePoints;
    private String message;
    private int result;

    public String getFaceFlag() {
        return faceFlag;
    }

    public List<String> getFacePoints() {
        return facePoints;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setFaceFlag(String faceFlag) {
        this.faceFlag = faceFlag;
    }

    public void setFacePoints(List<String> facePoints) {
        this.facePoints = facePoints;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
