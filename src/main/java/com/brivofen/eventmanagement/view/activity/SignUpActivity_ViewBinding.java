/*
 * Wires SignUpActivity's annotated fields and sign-up button to the inflated layout. The
 * constructor finds each required id under a root view and assigns the cast view to the activity's
 * field. It attaches one listener, which forwards clicks on the sign-up button to onViewClicked.
 * unbind nulls those fields and removes the listener, and may run only once.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Kept so unbind can remove the listener installed on the sign-up button.
   */
  private View signBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so all ids must exist in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
    target.signupFirstName = Utils.findRequiredViewAsType(source, R.id.signupFirstName, "field 'signupFirstName'", EditText.class);
    target.signupFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.signupFirstNameLayout, "field 'signupFirstNameLayout'", TextInputLayout.class);
    target.signupLastName = Utils.findRequiredViewAsType(source, R.id.signupLastName, "field 'signupLastName'", EditText.class);
    target.signupLastNameLayout = Utils.findRequiredViewAsType(source, R.id.signupLastNameLayout, "field 'signupLastNameLayout'", TextInputLayout.class);
    target.signupPassword = Utils.findRequiredViewAsType(source, R.id.signupPassword, "field 'signupPassword'", EditText.class);
    target.signupPasswordLayout = Utils.findRequiredViewAsType(source, R.id.signupPasswordLayout, "field 'signupPasswordLayout'", TextInputLayout.class);
    target.signupConfirmPassword = Utils.findRequiredViewAsType(source, R.id.signupConfirmPassword, "field 'signupConfirmPassword'", EditText.class);
    target.signupConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.signupConfirmPasswordLayout, "field 'signupConfirmPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", ImageView.class);
    signBtnView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap sends at most one
    // registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, since only one button is bound to it.
        target.onViewClicked();
      }
    });
    target.signupMainLayout = Utils.findRequiredViewAsType(source, R.id.signupMainLayout, "field 'signupMainLayout'", LinearLayout.class);
    target.signupEmail = Utils.findRequiredViewAsType(source, R.id.signupEmail, "field 'signupEmail'", EditText.class);
    target.signupEmailLayout = Utils.findRequiredViewAsType(source, R.id.signupEmailLayout, "field 'signupEmailLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding counts as used even if a later step
    // fails.
    this.target = null;

    target.signupFirstName = null;
    target.signupFirstNameLayout = null;
    target.signupLastName = null;
    target.signupLastNameLayout = null;
    target.signupPassword = null;
    target.signupPasswordLayout = null;
    target.signupConfirmPassword = null;
    target.signupConfirmPasswordLayout = null;
    target.signBtn = null;
    target.signupMainLayout = null;
    target.signupEmail = null;
    target.signupEmailLayout = null;

    // Removing the listener drops its reference to the activity.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
  }
}
