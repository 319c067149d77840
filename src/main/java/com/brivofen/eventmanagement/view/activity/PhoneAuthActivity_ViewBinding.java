/*
 * Wires PhoneAuthActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view id under a root view, casts it, and assigns it to the activity's
 * field. For the two buttons, it also keeps the view and attaches a listener that forwards to
 * onViewClicked. unbind reverses all of this and may run only once per binding.
 */
package com.brivofen.eventmanagement.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  private PhoneAuthActivity target;

  /**
   * Kept so unbind can remove the listener this class installed.
   */
  private View sendOTPBtnView;

  private View submitOTPBtnView;

  @UiThread
  public PhoneAuthActivity_ViewBinding(PhoneAuthActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout or has the wrong type.
    target.phoneAuthPhone = Utils.findRequiredViewAsType(source, R.id.phoneAuthPhone, "field 'phoneAuthPhone'", EditText.class);
    target.phoneAuthPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneAuthPhoneLayout, "field 'phoneAuthPhoneLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneAuthSendOTPBtn, "field 'phoneAuthSendOTPBtn' and method 'onViewClicked'");
    target.phoneAuthSendOTPBtn = Utils.castView(view, R.id.phoneAuthSendOTPBtn, "field 'phoneAuthSendOTPBtn'", ImageView.class);
    sendOTPBtnView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start two
    // verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneAuthOTP = Utils.findRequiredViewAsType(source, R.id.phoneAuthOTP, "field 'phoneAuthOTP'", EditText.class);
    target.phoneAuthOTPLayout = Utils.findRequiredViewAsType(source, R.id.phoneAuthOTPLayout, "field 'phoneAuthOTPLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneAuthSubmitOTPBtn, "field 'phoneAuthSubmitOTPBtn' and method 'onViewClicked'");
    target.phoneAuthSubmitOTPBtn = Utils.castView(view, R.id.phoneAuthSubmitOTPBtn, "field 'phoneAuthSubmitOTPBtn'", ImageView.class);
    submitOTPBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otpLayout, "field 'otpLayout'", LinearLayout.class);
    target.phoneAuthMainLayout = Utils.findRequiredViewAsType(source, R.id.phoneAuthMainLayout, "field 'phoneAuthMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so even a partial failure leaves this binding
    // marked as used.
    this.target = null;

    target.phoneAuthPhone = null;
    target.phoneAuthPhoneLayout = null;
    target.phoneAuthSendOTPBtn = null;
    target.phoneLayout = null;
    target.phoneAuthOTP = null;
    target.phoneAuthOTPLayout = null;
    target.phoneAuthSubmitOTPBtn = null;
    target.otpLayout = null;
    target.phoneAuthMainLayout = null;

    // Removing the listeners drops their reference to the activity along with the views.
    sendOTPBtnView.setOnClickListener(null);
    sendOTPBtnView = null;
    submitOTPBtnView.setOnClickListener(null);
    submitOTPBtnView = null;
  }
}
