/*
 * Collects the new account's details, checks them, and asks RegisterPresenter to register the
 * user. The phone number comes from the value that PhoneAuthActivity saved through Singleton, so
 * this screen relies on phone sign-in having stored it first. The device token is read the same
 * way, and the device id comes from the system settings. A successful registration, and the back
 * button as well, lead to LoginActivity1 with the activity stack above it cleared.
 */
package com.brivofen.eventmanagement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.KeyboardUtils;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.model.register.RegisterData;
import com.brivofen.eventmanagement.presenter.RegisterPresenter;
import com.brivofen.eventmanagement.presenter.RegisterPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseActivity;
import com.brivofen.eventmanagement.view.viewinterfaces.RegisterView;

public class SignUpActivity extends BaseActivity implements RegisterView {
  /**
   * Created in onCreate with this activity acting as both the Context and the RegisterView that
   * receives results.
   */
  RegisterPresenter registerPresenter;

  @BindView(R.id.signupFirstName)
  EditText signupFirstName;
  @BindView(R.id.signupFirstNameLayout)
  TextInputLayout signupFirstNameLayout;
  @BindView(R.id.signupLastName)
  EditText signupLastName;
  @BindView(R.id.signupLastNameLayout)
  TextInputLayout signupLastNameLayout;
  @BindView(R.id.signupPassword)
  EditText signupPassword;
  @BindView(R.id.signupPasswordLayout)
  TextInputLayout signupPasswordLayout;
  @BindView(R.id.signupConfirmPassword)
  EditText signupConfirmPassword;
  @BindView(R.id.signupConfirmPasswordLayout)
  TextInputLayout signupConfirmPasswordLayout;
  @BindView(R.id.signBtn)
  ImageView signBtn;
  @BindView(R.id.signupMainLayout)
  LinearLayout signupMainLayout;
  @BindView(R.id.signupEmail)
  EditText signupEmail;
  @BindView(R.id.signupEmailLayout)
  TextInputLayout signupEmailLayout;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_signup_activity);
    ButterKnife.bind(this);

    getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);

    registerPresenter = new RegisterPresenterImpl(this, this);
    // Only log whether a device token is present, not the token itself
    Log.i("TAG", "onCreateS: " + !TextUtils.isEmpty(Singleton.getinstance().getToken(this, Singleton.keys.TOKEN.name())));
  }

  @OnClick(R.id.signBtn)
  public void onViewClicked() {
    KeyboardUtils.getInstance().hide(this);
    String fistname = signupFirstName.getText().toString().trim();
    // The first and last names are joined with one space, so "Ana" and "Lee" become "Ana Lee". An
    // empty last name leaves a trailing space, as in "Ana ".
    String full_name = signupFirstName.getText().toString().trim() + " " + signupLastName.getText().toString().trim();
    // Reads the number stored under PHONENUMBER by PhoneAuthActivity after phone sign-in.
    String mobileNumber = Singleton.getinstance().getValue(this, Singleton.keys.PHONENUMBER.name());
    String email = signupEmail.getText().toString().trim();
    String password = signupPassword.getText().toString().trim();
    String confirmPassword = signupConfirmPassword.getText().toString().trim();
    String device_token = Singleton.getinstance().getToken(this, Singleton.keys.TOKEN.name());
    // The system's ANDROID_ID value, sent along with the token to identify this device.
    String device_id = Settings.Secure
        .getString(getContentResolver(),
            Settings.Secure.ANDROID_ID);
    String device_type = "android";


    // Validation comes before the connectivity check, so input errors show even when offline.
    if (validate(fistname, email, password, confirmPassword)) {
      if (ConnectivityReceiverNew.isConnected()) {
        registerPresenter.register(full_name, mobileNumber, password, email, device_token, device_id, device_type);
      } else {
        // The Snackbar is anchored to the first-name field, which finds the parent layout to show
        // it in.
        Snackbar.make(signupFirstName, getResources().getString(R.string.dialog_message_no_internet), Snackbar.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Checks the fields in a fixed order and stops at the first failure, which gets focus and an
   * error, so only one message appears at a time. The last name is never checked.
   */
  private boolean validate(String fistname, String email, String password, String confirmPassword) {
    boolean valid = false;
    if (TextUtils.isEmpty(fistname)) {
      signupFirstName.requestFocus();
      signupFirstName.setError(getResources().getString(R.string.err_fullname));
    } else if (fistname.length() < 3) {
      signupFirstName.requestFocus();
      signupFirstName.setError(getResources().getString(R.string.err_fullname_length));
    } else if (TextUtils.isEmpty(email)) {
      signupEmail.requestFocus();
      signupEmail.setError(getResources().getString(R.string.err_email_empty));
    } else if (!Singleton.getinstance().emailValidator(email)) {
      signupEmail.requestFocus();
      signupEmail.setError(getResources().getString(R.string.err_email_invalid));
    } else if (TextUtils.isEmpty(password)) {
      signupPassword.requestFocus();
      signupPassword.setError(getResources().getString(R.string.err_password_empty));
    } else if (password.length() < 5) {
      signupPassword.requestFocus();
      signupPassword.setError(getResources().getString(R.string.err_password_length));
    } else if (!password.equals(confirmPassword)) {
      signupConfirmPassword.requestFocus();
      signupConfirmPassword.setError(getResources().getString(R.string.err_password_not_match));
    } else {
      valid = true;
    }
    return valid;
  }

  @Override
  public void onSuccessfullRegister(RegisterData registerData) {
    // After registering, the user goes to the login screen, and CLEAR_TOP plus finish keep the
    // sign-up screen from being reached with back.
    Intent intent = new Intent(this, LoginActivity1.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    Intent intent=new Intent(this,LoginActivity1.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
}
