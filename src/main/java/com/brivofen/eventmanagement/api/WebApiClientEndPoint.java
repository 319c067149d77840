/*
 * Declares the Retrofit service for the event backend. Each method describes one HTTP request, and
 * each call returns an RxJava Observable that delivers the parsed response model. POST methods
 * marked @FormUrlEncoded send their @Field values as a form body, and GET methods put their @Query
 * values in the query string. Relative paths resolve against the base URL of whatever Retrofit
 * instance creates this interface. For that reason getDirection needs an instance built on the
 * Google API host, while every other method needs the backend host.
 */
package com.brivofen.eventmanagement.api;

import com.brivofen.eventmanagement.model.EventGoingResponse;
import com.brivofen.eventmanagement.model.EventRateResponse;
import com.brivofen.eventmanagement.model.EventViewResponse;
import com.brivofen.eventmanagement.model.ForgotPasswordResponse;
import com.brivofen.eventmanagement.model.LikeIntrestResponse;
import com.brivofen.eventmanagement.model.LocationUpdateResponse;
import com.brivofen.eventmanagement.model.PhoneNumberCheckResponse;
import com.brivofen.eventmanagement.model.UpdatePasswordResponse;
import com.brivofen.eventmanagement.model.aboutus.AboutUsResponse;
import com.brivofen.eventmanagement.model.direction.MapModel;
import com.brivofen.eventmanagement.model.eventdetails.EventDetailResponse;
import com.brivofen.eventmanagement.model.events.EventsResponse;
import com.brivofen.eventmanagement.model.login.LoginResponse;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationBadgeCountResponse;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListResponse;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationReadResponse;
import com.brivofen.eventmanagement.model.register.RegisterResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WebApiClientEndPoint {

    @FormUrlEncoded
    @POST("register.php?")
    Observable<RegisterResponse> registerUser(@Field("full_name")String full_name,
                                              @Field("mobile_number")String mobile_number,
                                              @Field("password")String password,
                                              @Field("email")String email,
                                              @Field("device_token")String device_token,
                                              @Field("device_id")String device_id,
                                              @Field("device_type")String device_type
                                              );

    /**
     * The parameter order here is device_id then device_token, the reverse of registerUser.
     * Callers pass these values by position, so swapping them compiles but sends the wrong values.
     */
    @FormUrlEncoded
    @POST("login.php")
    Observable<LoginResponse> loginUser(@Field("email")String email,
                                            @Field("password")String password,
                                        @Field("device_id")String device_id,
                                        @Field("device_token")String device_token,
                                        @Field("device_type")String device_type
    );

    @GET("event_view.php?")
    Observable<EventViewResponse> viewEvent(@Query("event_id")String event_id,
                                            @Query("user_id")String user_id
    );



    /**
     * The rating and the free-text comment are sent in the URL of a GET. Retrofit URL-encodes the
     * comment, so spaces and punctuation in it are escaped.
     */
    @GET("rating.php?")
    Observable<EventRateResponse> rateEvent(@Query("user_id")String user_id,
                                             @Query("event_id")String event_id,
                                             @Query("rating")String rating,
                                             @Query("comment")String comment

    );


    @GET("get_event_details.php?")
    Observable<EventDetailResponse> geteventDetail(@Query("event_id")String event_id,
                                                   @Query("user_id")String user_id
    );

    /**
     * The status value is passed through as a string, unchanged.
     */
    @GET("userEventStatus.php?")
    Observable<EventGoingResponse> getEventGoingStatus(@Query("user_id")String user_id,
                                                       @Query("event_id")String event_id,
                                                       @Query("status")String status

    );


    /**
     * The user key here is "userid", not "user_id" as in most other calls. Field names must match
     * what the server expects, character for character.
     */
    @FormUrlEncoded
    @POST("updatePassword.php?")
    Observable<UpdatePasswordResponse> updatePassword(@Field("userid")String userid,
                                                      @Field("current_password")String current_password,
                                                      @Field("new_password")String new_password
    );

    /**
     * Only the email is sent, as a query parameter.
     */
    @GET("resetPassword.php?")
    Observable<ForgotPasswordResponse> getNewPassword(@Query("email")String email
    );


      /**
       * Takes no parameters, as do the past and upcoming event list calls below.
       */
      @GET("about_us_info.php")
   Observable<AboutUsResponse> getAboutUs();


    @GET("past_events.php")
    Observable<EventsResponse> getPastEvents();


    @GET("upcoming_events.php")
    Observable<EventsResponse> getUpcomingEvents();




    /**
     * Sends only the notification ID. Unlike most other calls, no user ID is sent.
     */
    @GET("read_notification.php?")
    Observable<NotificationReadResponse> readNotifiaction(@Query("notification_id")String notification_id);

    /**
     * Uses the same user_id key as the badge-count call below.
     */
    @GET("getAllNotifications.php?")
    Observable<NotificationListResponse> getNotificationList(@Query("user_id")String user_id);

    @GET("badge_count.php?")
    Observable<NotificationBadgeCountResponse> getNotificationBadgeCount(@Query("user_id")String user_id);


    @GET("like_interest_event.php?")
    Observable<LikeIntrestResponse> likeorintrest(@Query("user_id")String user_id,
                                                  @Query("event_id")String event_id,
                                                  @Query("type")String type);

    /**
     * Returns the same LoginResponse type as loginUser, but uses a GET with every profile field in
     * the URL. The first Java parameter, named id, is sent under the key fb_id.
     */
    @GET("fb_login.php?")
    Observable<LoginResponse> userLoginByFacebook(@Query("fb_id")String id,
                                        @Query("device_token")String device_token,
                                        @Query("device_id")String device_id,
                                        @Query("device_type")String device_type,
                                        @Query("username")String username,
                                        @Query("full_name")String full_name,
                                        @Query("email")String email,
                                        @Query("mobile_number")String mobile_number

    );



    /**
     * Coordinates are sent as strings. The longitude is sent under the key "long", not "lng".
     */
    @GET("update_location.php?")
    Observable<LocationUpdateResponse> updateLocation(@Query("userid")String userid,
                                                      @Query("lat")String lat,
                                                      @Query("long")String lng);



    /**
     * The path is relative, so the request only reaches the Directions endpoint when the base URL
     * is the Google API host. The boolean sensor value is written into the query string as "true"
     * or "false".
     */
    @GET("maps/api/directions/json")
     Observable<MapModel> getDirection(@Query("origin") String origin,
                                                             @Query("destination") String destination,
                                                             @Query("sensor") boolean sensor
            ,                                                @Query("mode") String mode);


    /**
     * The number is sent under the key "phone". Registration uses "mobile_number" for the same
     * kind of value.
     */
    @GET("checkPhoneNumberExist.php?")
    Observable<PhoneNumberCheckResponse> checkPhoneNmberExistence(@Query("phone") String phone);




}
