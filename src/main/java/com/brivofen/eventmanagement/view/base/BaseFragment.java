package com.brivofen.eventmanagement.view.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.viewinterfaces.BaseView;

/**
 * The BaseView methods for the presenter-driven fragments, on the host activity.
 */
public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void showProgress() {
        Singleton.getinstance().showProgressDialog("Loading", getActivity());
    }

    // Safe without a matching show.
    @Override
    public void hideProgress() {
        Singleton.getinstance().closeProgressDialog();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
