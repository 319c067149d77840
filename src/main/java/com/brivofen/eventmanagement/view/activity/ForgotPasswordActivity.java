/*
 * Screen where a user enters an email address to request a password reset. After ButterKnife binds
 * the layout's views in onCreate, a tap on the button hides the keyboard and validates the trimmed
 * email. When connected, it then asks the presenter to reset the password. The presenter reports
 * back through onSuccessfullReset. That method sets Singleton's loginGo marker and returns to the
 * login screen, finishing this one.
 */
package com.brivofen.eventmanagement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.presenter.ForgotPasswordPresenter;
import com.brivofen.eventmanagement.presenter.ForgotPasswordPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseActivity;
import com.brivofen.eventmanagement.view.viewinterfaces.ForgotPasswordView;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    ForgotPasswordPresenter forgotPasswordPresenter;

    @BindView(R.id.forgotPasswordLayout)
    LinearLayout forgotPasswordLayout;
    @BindView(R.id.forgotPasswordEmail)
    EditText forgotPasswordEmail;
    @BindView(R.id.forgotPasswordEmailLayout)
    TextInputLayout forgotPasswordEmailLayout;
    @BindView(R.id.forgotPasswordMainLayout)
    LinearLayout forgotPasswordMainLayout;
    @BindView(R.id.forgotPAsswordBtn)
    ImageView forgotPAsswordBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password);
        // Binding must follow setContentView so the annotated fields find their views. Any use of
        // those fields before this point would see null.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);
        // This activity is both the Context and the ForgotPasswordView, so the presenter's
        // callbacks land back here.
        forgotPasswordPresenter = new ForgotPasswordPresenterImpl(this, this);
    }


    @OnClick(R.id.forgotPAsswordBtn)
    public void onViewClicked() {

        hideSoftKeyboard();
        // Surrounding whitespace is trimmed first, so an input of only spaces counts as empty in
        // valid().
        String email = forgotPasswordEmail.getText().toString().trim();
        // Validation runs before the connectivity check, so field errors show even when offline.
        // The no-internet Snackbar is anchored to the email field.
        if (valid(email)) {
            if (ConnectivityReceiverNew.isConnected()) {
                forgotPasswordPresenter.resetPassword(email);
            }
            else {
                Snackbar.make(forgotPasswordEmail, getResources().getString(R.string.dialog_message_no_internet), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two checks in order: emptiness first, then the Singleton email validator. A failing check
     * focuses the field and sets its error text. The method returns true only when neither check
     * fails, so an empty string never reaches the validator.
     */
    private boolean valid(String email) {
        boolean valid = false;

        if (TextUtils.isEmpty(email)) {
            forgotPasswordEmail.requestFocus();
            forgotPasswordEmail.setError(getResources().getString(R.string.err_email_empty));
        } else if (!Singleton.getinstance().emailValidator(email)) {
            forgotPasswordEmail.requestFocus();
            forgotPasswordEmail.setError(getResources().getString(R.string.err_email_invalid));
        } else {
            valid = true;
        }
        return valid;
    }


    @Override
    public void onSuccessfullReset(String message) {

        // The marker is set before the login screen starts, so that screen can read it once it
        // opens.
        Singleton.getinstance().loginGo = "ForgotPassword";
        Intent intent = new Intent(ForgotPasswordActivity.this,LoginActivity1.class);
        // CLEAR_TOP removes any activities above an existing login screen in the task, and
        // SINGLE_TOP keeps that screen with the phone number it holds. finish() then drops this
        // screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
