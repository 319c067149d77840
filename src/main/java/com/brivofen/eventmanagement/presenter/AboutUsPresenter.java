/*
 * Contract with a single call that starts loading About Us data.
 */
package com.brivofen.eventmanagement.presenter;

public interface AboutUsPresenter {

    public void getAboutUsdata();
}
