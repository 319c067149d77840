/*
 * Holds one callback for a successful read and does not extend BaseView.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface ReadNotiView {
    void onSuccessfullRead();
}
