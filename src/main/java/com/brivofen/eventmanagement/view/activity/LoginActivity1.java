/*
 * Runs a phone-first login screen with three panels (phone number, password and one-time code) and
 * shows one at a time as the user moves through them. Sign-in takes the phone number, then the
 * password, and passes both to the presenter along with the device id, token and type. The signup
 * path first asks the presenter whether the number exists. If the server status is not "true", it
 * starts Firebase phone verification, and those callbacks reveal the code panel. A watcher on the
 * code field signs in to Firebase once six characters are typed and opens the signup screen.
 * Facebook login fetches profile fields through a Graph request and hands them to the presenter.
 */
package com.brivofen.eventmanagement.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.KeyboardUtils;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.model.PhoneNumberCheckResponse;
import com.brivofen.eventmanagement.model.login.LoginData;
import com.brivofen.eventmanagement.presenter.LoginPresenter;
import com.brivofen.eventmanagement.presenter.LoginPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseActivity;
import com.brivofen.eventmanagement.view.viewinterfaces.LoginView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LoginActivity1 extends BaseActivity implements LoginView {

    /**
     * Declared but not assigned here; keyboard handling goes through KeyboardUtils instead.
     */
    private InputMethodManager inputMethodManager;
    private static final String TAG = LoginActivity1.class.getSimpleName();
    @BindView(R.id.signInBtn)
    ImageView signInBtn;
    @BindView(R.id.signupPassword)
    EditText signupPassword;
    @BindView(R.id.signupPasswordLayout)
    TextInputLayout signupPasswordLayout;
    @BindView(R.id.signinSubmitBtn)
    ImageView signinSubmitBtn;
    @BindView(R.id.forgotPassword)
    TextView forgotPassword;
    @BindView(R.id.dontHaveAccount)
    ImageView dontHaveAccount;
    @BindView(R.id.signInMainLayout)
    LinearLayout signInMainLayout;
    /**
     * phoneNumber is the country code with plus followed by the typed digits with spaces removed,
     * set by the signup and sign-in clicks. The password submit sends whatever value is stored
     * here.
     */
    String phoneNumber,device_token,device_id,device_type,facebookEmail,facebookFullName;
    boolean signupOrSignIn;
    LoginPresenter loginPresenter;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    /**
     * Created only when the Facebook button is clicked; until then onActivityResult forwards
     * nothing.
     */
    private CallbackManager callbackManager;
    /**
     * Filled from the Graph response in getFacebookData and then passed to the presenter.
     */
    String FBID, firstName, lastName;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.phoneNumberLayout)
    LinearLayout phoneNumberLayout;
    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;
    private FirebaseAuth mAuth;
    /**
     * Built once in getPhnVerify and handed to every verifyPhoneNumber call, so it must exist
     * before the signup click can start verification.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private PhoneAuthCredential phoneAuthCredential;
    /**
     * Set by onCodeSent and read by the code watcher, which refuses to sign in while it is null or
     * empty.
     */
    private String verifyId;
    @BindView(R.id.phoneAuthSubmitOTPBtn)
    ImageView phoneAuthSubmitOTPBtn;
    @BindView(R.id.phoneAuthOTP)
    EditText phoneAuthOTP;
    @BindView(R.id.phoneAuthOTPLayout)
    TextInputLayout phoneAuthOTPLayout;
    @BindView(R.id.otpLayout)
    LinearLayout otpLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_activity2);
        // Keeps the soft keyboard closed when the screen opens, even though the phone field can
        // take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mAuth = FirebaseAuth.getInstance();
        // Runs before any click can trigger verification, so mCallbacks is never null when
        // verifyPhoneNumber uses it; mAuth is assigned first because the callbacks sign in with
        // it.
        getPhnVerify();
        // The push token is read from Singleton storage and sent with every login request, along
        // with the ANDROID_ID and the fixed type "android".
        device_token = Singleton.getinstance().getToken(this, Singleton.keys.TOKEN.name());
        Log.i(TAG, "onCreateDeviceToken: "+device_token);
        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        device_type="android";
        FacebookSdk.sdkInitialize(getApplicationContext());

        // The binding must come before textWatcher and any view access, since every @BindView
        // field is null until this call.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);
        // One code watcher for the screen's life; a code sent again reuses it.
        textWatcher();

        loginPresenter = new LoginPresenterImpl(this, this);
        // loginGo picks the first panel: "splash" shows the phone entry and "ForgotPassword" jumps
        // to the password panel; any other value leaves the layout's own visibility.
        if (Singleton.getinstance().loginGo.equals("splash")){
            phoneNumberLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
        }else if(Singleton.getinstance().loginGo.equals("ForgotPassword")){
            phoneNumberLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.dontHaveAccount, R.id.forgotPassword, R.id.login_button, R.id.signinSubmitBtn,R.id.signInBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.dontHaveAccount:
                //if go for signup
                String coutryCode1 = ccp.getSelectedCountryCodeWithPlus().trim();
               phoneNumber=coutryCode1+phoneEditText.getText().toString().trim();
                phoneNumber = phoneNumber.replace(" ", "");

                Log.i(TAG, "LatestPhone1: "+phoneNumber);
                KeyboardUtils.getInstance().hide(LoginActivity1.this);
                Log.i(TAG, "onViewClicked: "+phoneNumber);
                // Only the local part is validated; the country code always comes from the picker.
                if ( validatePhone((phoneEditText.getText().toString().trim()).replace(" ", "")) ) {
                    if (ConnectivityReceiverNew.isConnected()) {
                        // The presenter answers through onSuccessfullCheckPhone or onPhoneExist.
                        loginPresenter.checkPhoneNumberExistence(phoneNumber);
                    } else {
                        Snackbar.make(phoneEditText, getResources().getString(R.string.dialog_message_no_internet), Snackbar.LENGTH_LONG).show();
                    }
                }
               break;

            case R.id.forgotPassword:
                 Intent intent=new Intent(this,ForgotPasswordActivity.class);
                 startActivity(intent);
                break;

            case R.id.login_button:
                loginByFacebookCredentials();
                break;

            // Sign-in here only stores the number and switches to the password panel; no request
            // is made until signinSubmitBtn is pressed.
            case R.id.signInBtn:
                //if go for signin
                Log.i(TAG, "SignInPhone: "+phoneEditText.getText().toString().trim().replace(" ", ""));
                String coutryCode = ccp.getSelectedCountryCodeWithPlus().trim();
                // Built exactly as in the signup branch so both paths send the same number format.
                phoneNumber=coutryCode+phoneEditText.getText().toString().trim();
                phoneNumber = phoneNumber.replace(" ", "");
                Log.i(TAG, "LatestPhone1: "+phoneNumber);
                KeyboardUtils.getInstance().hide(LoginActivity1.this);
                if ( validatePhone((phoneEditText.getText().toString().trim()).replace(" ", "")) ) {
                               phoneNumberLayout.setVisibility(View.GONE);
                               passwordLayout.setVisibility(View.VISIBLE);
                               signupPassword.setSelected(false);

                            }
                break;

            case R.id.signinSubmitBtn:
                String password=signupPassword.getText().toString().trim();
                Log.i(TAG, "SiignInPhoneNumber: "+phoneNumber);
                KeyboardUtils.getInstance().hide(LoginActivity1.this);
                // Only an empty password is rejected; there is no length rule.
                if (validate(password)){
                    if (ConnectivityReceiverNew.isConnected()) {
                        // The presenter reports success through onSuccessfullLogin.
                        loginPresenter.loginUser(phoneNumber, password, device_id, device_token, device_type);
                    } else {
                        Snackbar.make(phoneEditText, getResources().getString(R.string.dialog_message_no_internet), Snackbar.LENGTH_LONG).show();
                    }
                }
                break;
        }

    }

    private void loginByFacebookCredentials() {
        // Each click creates a fresh CallbackManager and registers a new callback on the button,
        // replacing the one from the previous click.
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getAccessToken().getToken();
                // Facebook Email address
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> getFacebookData(object));
                Bundle parameters = new Bundle();
                // These fields decide which keys getFacebookData can read; email may still be
                // missing if the account does not share it.
                parameters.putString("fields", "id,first_name,last_name,email,gender");
                request.setParameters(parameters);
                // Runs off the main thread; the lambda calls getFacebookData and ignores the
                // bundle it returns.
                request.executeAsync();
            }
            @Override
            public void onCancel() {
                Log.d(TAG, "Login attempt cancelled.");
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                Log.d(TAG, "Login attempt failed.");
            }
        });
    }

    /**
     * Reads the profile JSON, fills the Facebook fields and a bundle, and then calls the
     * presenter. A missing id or a null object throws and lands in the catch, so the presenter is
     * never called in that case.
     */
    private Bundle getFacebookData(JSONObject object) {
        Bundle bundle = new Bundle();
        try {
            String id = object.getString("id");
            FBID = id;
            Log.i(TAG, "getFacebookData: " + object);
            try {
                // The profile picture URL is built from the id alone; a MalformedURLException
                // returns null before the presenter is reached.
                URL profile_pic = new URL(
                        "https://graph.facebook.com/" + id + "/picture?type=large");
                Log.i("profile_pic", profile_pic + "");
                bundle.putString("profile_pic", profile_pic.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            bundle.putString("idFacebook", id);
            if (object.has("first_name")) {
                // firstName is only overwritten when the key is present, so otherwise it keeps its
                // earlier value, which is null on the first attempt.
                firstName = object.getString("first_name");
            }
            Log.i(TAG, "getFacebookData: " + firstName);
            bundle.putString("first_name", object.optString("first_name"));
            if (object.has("last_name")) {
                bundle.putString("last_name", object.getString("last_name"));
            }
            // optString yields an empty string when last_name is absent, unlike firstName above.
            lastName = object.optString("last_name");
            if (object.has("email")) {
                bundle.putString("email", object.getString("email"));
                facebookEmail = object.getString("email");
            } else {
                // A missing email becomes "" rather than null before it reaches the presenter.
                facebookEmail = "";
            }
            if (object.has("gender")) {
                bundle.putString("gender", object.getString("gender"));
            }

         // Example: "Ana" and "Lee" give "Ana Lee"; with no first name on a first attempt, string
         // concatenation gives "null Lee".
         facebookFullName = firstName+ " "+ lastName;
            Log.i(TAG, "getFacebookData: " + facebookFullName);

            loginPresenter.loginUserByFacebook(FBID, device_token, device_id, device_type,firstName, facebookFullName, facebookEmail,"");

        } catch (Exception e) {
            Log.d(TAG, "BUNDLE Exception : " + e.toString());
        }

        return bundle;
    }

    /**
     * Validating password blank or not.
     *
     * @param password
     * @return true | false
     */
    private boolean validate(String password) {
        boolean valid = true;
        if (TextUtils.isEmpty(password)) {
            signupPassword.requestFocus();
            signupPassword.setError(getResources().getString(R.string.err_password_empty));
            valid = false;
        }
        return valid;
    }
    /**
     * Validating phone number length.
     *
     * @param phone
     * @return true | false
     */
    private boolean validatePhone(String phone) {
        // Returns true only when the field is non-empty and at least eight characters long.
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            phoneEditText.requestFocus();
            phoneEditText.setError(getResources().getString(R.string.err_phn_number));
        } else if (phoneEditText.getText().toString().trim().length() < 8) {
            phoneEditText.setError(getString(R.string.err_phn_number_limit));
            phoneEditText.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onSuccessfullLogin(LoginData data) {

     // Saves the id, name and email before navigating so MainActivity can read them from Singleton
     // storage.
     Singleton.getinstance().saveValue(this, Singleton.keys.USERID.name(), data.getId());
     Singleton.getinstance().saveValue(this, Singleton.keys.USERNAME.name(), data.getFullName());
     Singleton.getinstance().saveValue(this, Singleton.keys.USEREMAIL.name(), data.getEmail());

     Intent intent=new Intent(this,MainActivity.class);
     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     startActivity(intent);
     // finish removes the login screen so Back from MainActivity does not return here.
     finish();
    }


    @Override
    public void onBackPressed() {
        // Back steps one panel toward phone entry before leaving. Clearing the code field fires
        // the watcher with length 0, which does nothing.
        if (otpLayout.getVisibility()==View.VISIBLE){
            otpLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            phoneAuthOTP.setText("");
        }else if (passwordLayout.getVisibility()==View.VISIBLE){
            otpLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            signupPassword.setText("");
            phoneNumberLayout.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            // Facebook's login screen returns here, and CallbackManager routes the result to the
            // callback registered in loginByFacebookCredentials.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccessfullCheckPhone(PhoneNumberCheckResponse phoneNumberCheckResponse) {
        // The status string is compared case-insensitively with "true"; a match means the number
        // is already registered, so the server message is shown instead of sending a code.
        if (phoneNumberCheckResponse.getStatus().equalsIgnoreCase("true")){
            alerDialog(this,phoneNumberCheckResponse.getMessage());
        }else {
            Log.i(TAG, "LatestPhone: "+phoneNumber);
            // Uses the number built in the signup click, a 60-second timeout and this activity as
            // the lifecycle scope; the outcome arrives through mCallbacks.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, mCallbacks);
        }
    }

    @Override
    public void onPhoneExist() {
        // A fixed message is shown rather than one from the server.
        alerDialog(this,"Invalid Login!! Please signup if you are a new user.");
    }

    void getPhnVerify() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                phoneAuthCredential = credential;
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(LoginActivity1.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                Singleton.getinstance().closeProgressDialog();
                                if (task.isSuccessful()) {
                                    Log.i(TAG, "onComplete: yyy");
                                    FirebaseUser user = task.getResult().getUser();
                                    // The verified number from Firebase is stored for
                                    // SignUpActivity, which is started with CLEAR_TOP; this
                                    // activity is finished.
                                    Singleton.getinstance().saveValue(LoginActivity1.this, Singleton.keys.PHONENUMBER.name() , user.getPhoneNumber());
                                    Intent intent=new Intent(LoginActivity1.this,SignUpActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    // Failures are only logged here, and only for invalid
                                    // credentials; the code panel stays open for manual entry.
                                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                        Log.i(TAG, "onCompleteEE: " + task.getException());
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // The Firebase error text is shown on the phone field; the null check guards
                // against a callback arriving after the views are gone.
                Singleton.getinstance().closeProgressDialog();
                if (phoneEditText != null) {
                    phoneEditText.requestFocus();
                    phoneEditText.setError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onCodeSent(String verifyId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(verifyId, forceResendingToken);
                // The parameter shadows the field, so the outer instance is named explicitly;
                // without this, the watcher would never see an id.
                LoginActivity1.this.verifyId = verifyId;
                // Clears any earlier code before the panel is shown.
                phoneAuthOTP.setText("");
                otpLayout.setVisibility(View.VISIBLE);
                phoneNumberLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                Singleton.getinstance().closeProgressDialog();
                Log.i(TAG, "onCompleteCodeSent: yyy");
            }

            @Override
            public void onCodeAutoRetrievalTimeOut(String verificationId) {
                super.onCodeAutoRetrievalTimeOut(verificationId);
                Log.d("TAG", "onCodeAutoRetrievalTimeOut: ");
                Singleton.getinstance().closeProgressDialog();

            }
        };
    }

    void textWatcher(){
        phoneAuthOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing happens until the text is exactly six characters long; seven or more
                // characters never trigger sign-in.
                if (s.length() > 0) {
                    Log.d("TAG", "afterTextChanged: "+s);
                    if (s.length() == 6 ) {
                        // Before onCodeSent stores an id, a six-character entry is ignored.
                        if (!TextUtils.isEmpty(verifyId)) {
                            KeyboardUtils.getInstance().hide(LoginActivity1.this);
                            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verifyId, s.toString());
                            showProgress();
                            mAuth.signInWithCredential(credential)
                                    .addOnCompleteListener(LoginActivity1.this, new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                hideProgress();
                                                // Sign in success, update UI with the signed-in user's information
                                                Log.d(TAG, "signInWithCredential:success");
                                                FirebaseUser user = task.getResult().getUser();
                                                Log.d(TAG, "onComplete: "+user.getPhoneNumber());
                                                Singleton.getinstance().saveValue(LoginActivity1.this, Singleton.keys.PHONENUMBER.name() , user.getPhoneNumber());
                                                Intent intent=new Intent(LoginActivity1.this,SignUpActivity.class);
                                                // Unlike the automatic path in
                                                // onVerificationCompleted, this neither finishes
                                                // this activity nor adds CLEAR_TOP, so Back from
                                                // signup returns here.
                                                startActivity(intent);

                                            } else {
                                                hideProgress();
                                                // Sign in failed, display a message and update the UI
                                                Log.w(TAG, "signInWithCredential:failure", task.getException());
                                                // Only invalid-credential errors mark the code
                                                // field; other failures are just logged after the
                                                // progress indicator is hidden.
                                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                                    if (phoneAuthOTP != null) {
                                                        phoneAuthOTP.requestFocus();
                                                        phoneAuthOTP.setError(getString(R.string.err_otp));
                                                    }
                                                }
                                            }
                                        }
                                    });

                        }

                    }

                }
            }
        });

    }
    public void alerDialog(Context context, String message) {
        // Shows the message with a single OK button that only dismisses the dialog; the screen
        // state is not changed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setMessage(message);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

}
