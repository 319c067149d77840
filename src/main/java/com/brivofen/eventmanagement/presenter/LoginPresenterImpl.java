/*
 * Handles three sign-in related requests, each run on the RxJava IO scheduler with callbacks on
 * the Android main thread and reported to a LoginView. Email and Facebook login use the view's
 * showProgress and hideProgress and pass the user data to onSuccessfullLogin on a "true" status.
 * The phone check uses a shared progress dialog from Singleton instead. A non-"true" status is
 * handled differently by each method: email login calls onPhoneExist, Facebook login toasts the
 * server message, and the phone check forwards the response either way.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.PhoneNumberCheckResponse;
import com.brivofen.eventmanagement.model.login.LoginResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.LoginView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginPresenter {
    private final Context context;
    private final LoginView mView;

    public LoginPresenterImpl(Context context, LoginView mView) {
        this.context = context;
        this.mView = mView;


    }


    @Override
    public void loginUser(String email, String password, String device_id, String device_token, String device_type) {
        mView.showProgress();
        // Device id, token and type are sent together with the credentials in one request.
        Observable<LoginResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).loginUser(email, password,device_id,device_token,device_type);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors show the exception's localized message; the
                        // view gets no callback for them.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        mView.hideProgress();

                        if (loginResponse.getStatus().equalsIgnoreCase("true")) {

                            // The server message is toasted before onSuccessfullLogin receives the
                            // user data.
                            Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_LONG).show();

                            mView.onSuccessfullLogin(loginResponse.getData());

                        } else {

                             // A failed email login shows no message here; the view's onPhoneExist
                             // callback is the only reaction to a non-"true" status.
                             mView.onPhoneExist();
                        }

                    }
                });
    }

    @Override
    public void loginUserByFacebook(String facebokID, String deviceToken, String deviceID, String deviceType, String username, String fullName, String email, String phoneNumber) {

        mView.showProgress();
        // Arguments are forwarded in the order they arrive. Because all of them are strings,
        // swapping the device id and token parameters would not be caught at compile time.
        Observable<LoginResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).userLoginByFacebook(facebokID, deviceToken, deviceID, deviceType, username, fullName, email, phoneNumber);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        mView.hideProgress();

                        if (loginResponse.getStatus().equalsIgnoreCase("true")) {

                            Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                            // On a "true" status the code reads getData().getId() directly, so the
                            // response must carry data in that case.
                            Log.i("TAG", "onNextUserId: "+loginResponse.getData().getId());

                            mView.onSuccessfullLogin(loginResponse.getData());

                        } else {
                            Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_LONG).show();

                        }

                    }
                });
    }

    @Override
    public void checkPhoneNumberExistence(String phone) {

        // This request uses the shared Singleton dialog rather than mView.showProgress, so closing
        // it must also go through Singleton.
        Singleton.getinstance().showProgressDialog("Loading", context);
        Observable<PhoneNumberCheckResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).checkPhoneNmberExistence(phone);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhoneNumberCheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        Singleton.getinstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(PhoneNumberCheckResponse phoneNumberCheckResponse) {
                        // The dialog is closed only for a "true" status or an error; for any other
                        // status it stays open after this method, and onCompleted does not close
                        // it.
                        if(phoneNumberCheckResponse.getStatus().equalsIgnoreCase("true"))
                        {
                            Singleton.getinstance().closeProgressDialog();

                        }
                        Log.i("TAG", "PhoneCheck: " + phoneNumberCheckResponse.getStatus());
                        // The view receives the full response regardless of status and decides
                        // what a found or missing number means.
                        mView.onSuccessfullCheckPhone( phoneNumberCheckResponse);
                    }
                });


    }
}
