/*
 * Receives the result string after a location update succeeds, plus BaseView callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface LocationUpdateView extends BaseView {
    void onSuccessfullyLocationUpdate(String getResult);
}
