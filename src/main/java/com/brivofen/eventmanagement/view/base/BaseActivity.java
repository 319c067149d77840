package com.brivofen.eventmanagement.view.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.brivofen.eventmanagement.Utils.KeyboardUtils;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.viewinterfaces.BaseView;

/**
 * Progress, error and keyboard handling shared by the activities. Progress uses Singleton's one
 * dialog, so a hide without a show does nothing.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    @Override
    public void showProgress() {
        Singleton.getinstance().showProgressDialog("Loading", this);
    }

    @Override
    public void hideProgress() {
        Singleton.getinstance().closeProgressDialog();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void hideSoftKeyboard() {
        KeyboardUtils.getInstance().hide(this);
    }
}
