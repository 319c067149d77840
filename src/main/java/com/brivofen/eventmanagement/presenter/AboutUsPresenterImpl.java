/*
 * Fetches About Us data from the web API and hands it to an AboutUsView. The request runs on the
 * RxJava IO scheduler and its callbacks arrive on the Android main thread, so view methods and
 * toasts are called from the UI thread. The progress indicator is shown before subscribing and
 * hidden on every terminal path.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.aboutus.AboutUsResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.AboutUsView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsPresenterImpl implements AboutUsPresenter {

    private final Context context;
    private final AboutUsView mView;

    public AboutUsPresenterImpl(Context context, AboutUsView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getAboutUsdata() {
        mView.showProgress();
        Observable<AboutUsResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).getAboutUs();
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AboutUsResponse>() {
                    @Override
                    public void onCompleted() {
                        // hideProgress runs here as well as in onNext, so the view must tolerate
                        // being hidden twice on a successful request.
                        mView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onNext(AboutUsResponse aboutUsResponse) {
                        mView.hideProgress();

                        // The API reports success as a string. Only "true" (any case) reaches the
                        // view; any other status shows a generic toast instead.
                        if (aboutUsResponse.getStatus().equalsIgnoreCase("true")) {

                            mView.setAboutUsData(aboutUsResponse.getData());

                        } else {

                            Toast.makeText(context, "Something went wrong! Please try again", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }
}
