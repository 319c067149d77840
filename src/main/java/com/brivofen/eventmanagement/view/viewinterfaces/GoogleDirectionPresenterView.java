/*
 * Hands a MapModel to the view's drawPath callback, along with BaseView progress and error calls.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.direction.MapModel;

public interface GoogleDirectionPresenterView extends BaseView {
    void drawPath(MapModel mapModel);
}
