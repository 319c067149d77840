/*
 * Contract for requesting a route between a start and end point.
 */
package com.brivofen.eventmanagement.presenter;

public interface GoogleDirectionPresenter {

   public void getDirectionPath(String StartPoint,String EndPoint);
}
