/*
 * Receives the list of about-us entries, plus BaseView's progress and error calls.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.aboutus.AboutUsData;

import java.util.List;

public interface AboutUsView extends BaseView {
    void setAboutUsData(List<AboutUsData> aboutUsData);
}
