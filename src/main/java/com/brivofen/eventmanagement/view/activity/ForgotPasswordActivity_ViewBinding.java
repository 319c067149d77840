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

/**
 * Looks up each ForgotPasswordActivity view by id, stores it in its field and routes the button's
 * clicks to onViewClicked. unbind undoes all of this.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View forgotPAsswordBtnView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Lookups run under the window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type.
    target.forgotPasswordLayout = Utils.findRequiredViewAsType(source, R.id.forgotPasswordLayout, "field 'forgotPasswordLayout'", LinearLayout.class);
    target.forgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.forgotPasswordEmail, "field 'forgotPasswordEmail'", EditText.class);
    target.forgotPasswordEmailLayout = Utils.findRequiredViewAsType(source, R.id.forgotPasswordEmailLayout, "field 'forgotPasswordEmailLayout'", TextInputLayout.class);
    target.forgotPasswordMainLayout = Utils.findRequiredViewAsType(source, R.id.forgotPasswordMainLayout, "field 'forgotPasswordMainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgotPAsswordBtn, "field 'forgotPAsswordBtn' and method 'onViewClicked'");
    target.forgotPAsswordBtn = Utils.castView(view, R.id.forgotPAsswordBtn, "field 'forgotPAsswordBtn'", ImageView.class);
    forgotPAsswordBtnView = view;
    // onViewClicked takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // This can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordLayout = null;
    target.forgotPasswordEmail = null;
    target.forgotPasswordEmailLayout = null;
    target.forgotPasswordMainLayout = null;
    target.forgotPAsswordBtn = null;

    forgotPAsswordBtnView.setOnClickListener(null);
    forgotPAsswordBtnView = null;
  }
}
