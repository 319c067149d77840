/*
 * Receives the result string from onSuccessfullLikeIntrest, alongside BaseView progress and error
 * callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface LikeIntrestView extends BaseView {
    void onSuccessfullLikeIntrest(String getResult);
}
