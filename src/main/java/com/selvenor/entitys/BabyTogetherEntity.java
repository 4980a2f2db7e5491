/*
 * Serializable holder for one response carrying an image string, its description, a message and an
 * integer result code, set and read through plain accessors with no checks.
 */
package com.selvenor.entitys;

import java.io.Serializable;

public class BabyTogetherEntity implements Serializable {
    private String babyImgBase64;
    private String imgDesc;
    private String message;
    /**
     * Unlike the String result in the palm and announcement holders, result here is an int and
     * reads 0 until set.
     */
    private int result;

    public String getBabyImgBase64() {
        return babyImgBase64;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setBabyImgBase64(String babyImgBase64) {
        this.babyImgBase64 = babyImgBase64;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
