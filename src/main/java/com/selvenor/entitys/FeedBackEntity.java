package com.selvenor.entitys;

/**
 * Answer of Feedback and SubmitInfo; an int result, 0 meaning success.
 */
public class FeedBackEntity {
    private int result;

    public int getResult() {
        return result;
    }
}
