/*
 * Runs phone-number sign-in with Firebase in two stages: the user enters a number, Firebase sends
 * a one-time code, and the user types that code. The callbacks object is built in onCreate before
 * any click, so it is ready when the send button passes it to verifyPhoneNumber. From that point,
 * control returns through those callbacks. A code sent by Firebase swaps the phone panel for the
 * code panel and starts watching the code field. A six-character code, or Firebase verifying the
 * number on its own, signs the user in, saves the phone number through Singleton and moves on to
 * SignUpActivity.
 */
package com.brivofen.eventmanagement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthActivity extends BaseActivity {

    private static final String TAG = PhoneAuthActivity.class.getSimpleName();
    @BindView(R.id.phoneAuthPhone)
    EditText phoneAuthPhone;
    @BindView(R.id.phoneAuthPhoneLayout)
    TextInputLayout phoneAuthPhoneLayout;
    @BindView(R.id.phoneAuthSendOTPBtn)
    ImageView phoneAuthSendOTPBtn;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.phoneAuthOTP)
    EditText phoneAuthOTP;
    @BindView(R.id.phoneAuthOTPLayout)
    TextInputLayout phoneAuthOTPLayout;
    @BindView(R.id.phoneAuthSubmitOTPBtn)
    ImageView phoneAuthSubmitOTPBtn;
    @BindView(R.id.otpLayout)
    LinearLayout otpLayout;
    @BindView(R.id.phoneAuthMainLayout)
    LinearLayout phoneAuthMainLayout;
    /**
     * Shared by the auto-verification path and the typed-code path, which both call
     * signInWithCredential on it.
     */
    private FirebaseAuth mAuth;
    /**
     * Assigned once in getPhnVerify during onCreate and passed to every verifyPhoneNumber call.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Set only by onCodeSent; the code watcher signs in only when this is non-empty.
     */
    private String verifyId;
    private PhoneAuthCredential phoneAuthCredential;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_phone_auth_activity);
        ButterKnife.bind(this);
        hideSoftKeyboard();
        // Must be set before getPhnVerify's callbacks can run, because both sign-in paths call
        // mAuth.
        mAuth = FirebaseAuth.getInstance();

        getWindow().setBackgroundDrawableResource(R.drawable.bg_layer);
        // Builds mCallbacks here so it is not null when the send button hands it to Firebase.
        getPhnVerify();
    }

    /**
     * Handles both buttons; the bound view's id tells them apart.
     */
    @OnClick({R.id.phoneAuthSendOTPBtn, R.id.phoneAuthSubmitOTPBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneAuthSendOTPBtn:
                hideSoftKeyboard();
                // Validation runs on the trimmed text and stops at the first failure, so only one
                // error shows at a time.
                if (TextUtils.isEmpty(phoneAuthPhone.getText().toString().trim())) {
                    phoneAuthPhone.setError(getString(R.string.err_phn_number));
                } else if (phoneAuthPhone.getText().toString().trim().length() < 8) {
                    phoneAuthPhone.setError(getString(R.string.err_phn_number_limit));
                } else {
                    Log.i(TAG, "onViewClicked: hhh");
                    // Each callback branch below closes this dialog, so every outcome clears it.
                    Singleton.getinstance().showProgressDialog("Loading", this);
                    // Firebase waits up to 60 seconds to read the code by itself, and passing the
                    // activity ties the callbacks to its lifecycle.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneAuthPhone.getText().toString(),
                            60,
                            TimeUnit.SECONDS,
                            this,
                            mCallbacks);
                }
                break;
            case R.id.phoneAuthSubmitOTPBtn:
                // The submit button only hides the keyboard, because sign-in with a typed code
                // starts from the text watcher once six characters are entered.
                hideSoftKeyboard();
                break;
        }
    }

    void getPhnVerify() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                phoneAuthCredential = credential;
                mAuth.signInWithCredential(credential)
                        .addOnCompleteListener(PhoneAuthActivity.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // The dialog is closed before the result is checked, so failures
                                // also clear it.
                                Singleton.getinstance().closeProgressDialog();
                                if (task.isSuccessful()) {
                                    Log.i(TAG, "onComplete: yyy");
                                    FirebaseUser user = task.getResult().getUser();
                                    // Stores the verified number under the PHONENUMBER key, which
                                    // SignUpActivity reads back when it registers the user.
                                    Singleton.getinstance().saveValue(PhoneAuthActivity.this, Singleton.keys.PHONENUMBER.name(),user.getPhoneNumber());
                                    Intent intent = new Intent(PhoneAuthActivity.this, SignUpActivity.class);
                                    // CLEAR_TOP, together with finish, keeps this screen from
                                    // being reached again with the back button.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Only an invalid-credential failure is logged, and no error
                                    // is shown to the user on this path.
                                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                        Log.i(TAG, "onCompleteEE: " + task.getException());
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Singleton.getinstance().closeProgressDialog();

                // unbind sets the bound fields to null, so the check avoids a crash if the failure
                // arrives after the views are released.
                if (phoneAuthPhone != null) {
                    phoneAuthPhone.requestFocus();
                    phoneAuthPhone.setError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onCodeSent(String verifyId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(verifyId, forceResendingToken);

                PhoneAuthActivity.this.verifyId = verifyId;
                // Hides the phone entry panel and shows the code entry panel in its place.
                otpLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                Singleton.getinstance().closeProgressDialog();
                Log.i(TAG, "onCompleteCodeSent: yyy");
                // Adds a listener to the code field, which now becomes the only path that can sign
                // in with a typed code.
                textWatcher();

            }

            @Override
            public void onCodeAutoRetrievalTimeOut(String verificationId) {
                super.onCodeAutoRetrievalTimeOut(verificationId);
                Log.d("TAG", "onCodeAutoRetrievalTimeOut: ");
                Singleton.getinstance().closeProgressDialog();
            }
        };
    }

    void textWatcher() {
        phoneAuthOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sign-in fires only when the length is exactly 6. For example, the sixth typed
                // digit triggers it, but a seventh character or deleting back to five does not.
                if (editable.length() > 0) {
                    Log.d("TAG", "afterTextChanged: " + editable);

                    if (editable.length() == 6) {
                        // Without the id from onCodeSent no credential can be built, so typed text
                        // is ignored until the code has been sent.
                        if (!TextUtils.isEmpty(verifyId)) {

                            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verifyId, editable.toString());

                            // Uses BaseActivity's progress indicator rather than the Singleton
                            // dialog used on the send path.
                            showProgress();
                            mAuth.signInWithCredential(credential)
                                    .addOnCompleteListener(PhoneAuthActivity.this, new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                hideProgress();
                                                // Sign in success, update UI with the signed-in user's information
                                                Log.d(TAG, "signInWithCredential:success");

                                                FirebaseUser user = task.getResult().getUser();
                                                Log.d(TAG, "onComplete: " + user.getPhoneNumber());
                                                // Same saved value as the auto-verification path,
                                                // but the intent has no CLEAR_TOP flag here.
                                                Singleton.getinstance().saveValue(PhoneAuthActivity.this, Singleton.keys.PHONENUMBER.name(), user.getPhoneNumber());
                                                Intent intent = new Intent(PhoneAuthActivity.this, SignUpActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                hideProgress();
                                                // Sign in failed, display a message and update the UI
                                                Log.w(TAG, "signInWithCredential:failure", task.getException());
                                                // Only a wrong code gets a visible error on the code
                                                // field; other failures are only logged.
                                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                                    // The verification code entered was invalid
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
}
