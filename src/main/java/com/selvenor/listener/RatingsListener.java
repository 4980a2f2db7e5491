/*
 * Callback contract for a dismiss event and a comment with a star count.
 */
package com.selvenor.listener;

public interface RatingsListener {

    void onDismiss();

    void onFunctionComment (String comment,int starNum,String comentStartNum);
}
