/*
 * Sends a registration request built from the account and device fields and reports the outcome.
 * Progress is shown first and hidden on every callback path. The response status string decides
 * the branch. On "true", the server message is toasted and the response data goes to
 * onSuccessfullRegister. On any other status only the message is toasted. A transport failure
 * toasts the exception's localized message instead.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.register.RegisterResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.RegisterView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenterImpl implements RegisterPresenter {

    private final Context context;
    private final RegisterView mView;

    public RegisterPresenterImpl(Context context, RegisterView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void register(String full_name, String mobile_number, String password, String email, String device_token, String device_id, String device_type) {

        mView.showProgress();

        // Arguments go to registerUser in the same order they arrive. Swapping any two here would
        // send the wrong field to the server without any compile error, since all seven are
        // Strings.
        Observable<RegisterResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class)
                .registerUser(full_name,mobile_number,password,email,device_token,
                        device_id,device_type);

        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context,e.getLocalizedMessage(),Toast.LENGTH_LONG).show();

                        mView.hideProgress();

                    }

                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        mView.hideProgress();
                        // The comparison ignores case, so "True" counts as success. Both branches
                        // show the server message, but only this one hands the data to the view.
                        if (registerResponse.getStatus().equalsIgnoreCase("true")) {
                            Toast.makeText(context,registerResponse.getMessage(),Toast.LENGTH_LONG).show();
                            mView.onSuccessfullRegister(registerResponse.getData());
                        }

                        else {

                            Toast.makeText(context,registerResponse.getMessage(),Toast.LENGTH_LONG).show();

                        }
                    }
                });

    }
}
