/*
 * Both constructors fill the target's fields in one fixed pass, and the two-argument constructor
 * can bind under any root view instead of the window. Each click first goes through
 * DebouncingOnClickListener. It ignores further clicks on any debounced view until a message it
 * posts after the first click has run on the main thread. The click then reaches the single
 * onViewClicked(View) entry. phoneAuthSubmitOTPBtn is bound as a field only and gets no listener
 * here.
 */
package com.brivofen.eventmanagement.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.brivofen.eventmanagement.R;

/**
 * Looks up each LoginActivity1 view by id, stores it in its field and routes the clicks of the
 * five buttons to onViewClicked. unbind undoes all of this.
 */
public class LoginActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private LoginActivity1 target;

  /**
   * The five clickable views are kept apart from the target's fields because unbind nulls those
   * fields first and still needs these views to remove their listeners.
   */
  private View signInBtnView;

  private View signinSubmitBtnView;

  private View forgotPasswordView;

  private View dontHaveAccountView;

  private View loginButtonView;

  @UiThread
  public LoginActivity1_ViewBinding(LoginActivity1 target) {
    // Lookups run under the window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that each id is searched under. If an id is missing, the constructor throws
   * partway through and the fields assigned before it stay set.
   */
  @UiThread
  public LoginActivity1_ViewBinding(final LoginActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type.
    view = Utils.findRequiredView(source, R.id.signInBtn, "field 'signInBtn' and method 'onViewClicked'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the listener; the description string appears in any error message.
    target.signInBtn = Utils.castView(view, R.id.signInBtn, "field 'signInBtn'", ImageView.class);
    signInBtnView = view;
    // onViewClicked switches on the id, so the clicked view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are bound as fields only, with no click routing, are found with the type check
    // built in.
    target.signupPassword = Utils.findRequiredViewAsType(source, R.id.signupPassword, "field 'signupPassword'", EditText.class);
    target.signupPasswordLayout = Utils.findRequiredViewAsType(source, R.id.signupPasswordLayout, "field 'signupPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.signinSubmitBtn, "field 'signinSubmitBtn' and method 'onViewClicked'");
    target.signinSubmitBtn = Utils.castView(view, R.id.signinSubmitBtn, "field 'signinSubmitBtn'", ImageView.class);
    signinSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword' and method 'onViewClicked'");
    target.forgotPassword = Utils.castView(view, R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dontHaveAccount, "field 'dontHaveAccount' and method 'onViewClicked'");
    target.dontHaveAccount = Utils.castView(view, R.id.dontHaveAccount, "field 'dontHaveAccount'", ImageView.class);
    dontHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signInMainLayout = Utils.findRequiredViewAsType(source, R.id.signInMainLayout, "field 'signInMainLayout'", LinearLayout.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // The layout id login_button differs from the field name loginButton, so renaming either means
    // editing this line and its error text.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", LoginButton.class);
    loginButtonView = view;
    // LoginButton keeps its own login handling and also calls this listener on a tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", LinearLayout.class);
    target.phoneAuthSubmitOTPBtn = Utils.findRequiredViewAsType(source, R.id.phoneAuthSubmitOTPBtn, "field 'phoneAuthSubmitOTPBtn'", ImageView.class);
    target.phoneAuthOTP = Utils.findRequiredViewAsType(source, R.id.phoneAuthOTP, "field 'phoneAuthOTP'", EditText.class);
    target.phoneAuthOTPLayout = Utils.findRequiredViewAsType(source, R.id.phoneAuthOTPLayout, "field 'phoneAuthOTPLayout'", TextInputLayout.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otpLayout, "field 'otpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled.
    LoginActivity1 target = this.target;
    // This can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind fail the check above.
    this.target = null;

    // Every field set in the constructor is nulled here. A newly bound field needs a matching
    // line, or the activity keeps that view after unbind.
    target.signInBtn = null;
    target.signupPassword = null;
    target.signupPasswordLayout = null;
    target.signinSubmitBtn = null;
    target.forgotPassword = null;
    target.dontHaveAccount = null;
    target.signInMainLayout = null;
    target.ccp = null;
    target.loginButton = null;
    target.phoneEditText = null;
    target.phoneNumberLayout = null;
    target.passwordLayout = null;
    target.phoneAuthSubmitOTPBtn = null;
    target.phoneAuthOTP = null;
    target.phoneAuthOTPLayout = null;
    target.otpLayout = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    signInBtnView.setOnClickListener(null);
    // Dropping the stored view also releases it from this binding object.
    signInBtnView = null;
    signinSubmitBtnView.setOnClickListener(null);
    signinSubmitBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    dontHaveAccountView.setOnClickListener(null);
    dontHaveAccountView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
