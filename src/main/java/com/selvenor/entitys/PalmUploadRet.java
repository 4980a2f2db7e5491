/*
 * Holds three values, a message, a palmFlag string and an int result, with plain accessors; the
 * strings are null and result is 0 until set.
 */
package com.selvenor.entitys;

public class PalmUploadRet {
    private String message;
    private String palmFlag;
    private int result;

    public String getMessage() {
        return message;
    }

    public String getPalmFlag() {
        return palmFlag;
    }

    public int getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPalmFlag(String palmFlag) {
        this.palmFlag = palmFlag;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
