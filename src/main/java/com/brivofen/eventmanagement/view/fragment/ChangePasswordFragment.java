/*
 * Lets the signed-in user change their password. A click on the update button trims the three
 * fields, and validate checks them in a fixed order. Only when they pass and a connection is
 * present does UpdatePasswordPresenterImpl send the user id with the current and new password. The
 * presenter reports success through onSuccessfullUpdate, which shows the message and then leaves
 * for HomeFragment the way a back press does. onAttach requires the host to implement
 * ToogleButtonIconChangeListener.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.presenter.UpdatePasswordPresenterImpl;
import com.brivofen.eventmanagement.receiver.ConnectivityReceiverNew;
import com.brivofen.eventmanagement.view.base.BaseFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.UpdatePasswordView;

/**
 * Change password: the current one, then the new one twice, checked as sign-up checks a password.
 */
public class ChangePasswordFragment extends BaseFragment implements UpdatePasswordView, OnBackPressedListener {

    EditText currentPassword, newPassword, confirmPassword;
    ToogleButtonIconChangeListener toogleButtonIconChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toogleButtonIconChangeListener = (ToogleButtonIconChangeListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_change_password_fragment, container, false);
        toogleButtonIconChangeListener.showBackButton(true);
        currentPassword = view.findViewById(R.id.currentPassword);
        newPassword = view.findViewById(R.id.newPassword);
        confirmPassword = view.findViewById(R.id.confirmPassword);
        view.findViewById(R.id.updatePasswordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword();
            }
        });
        return view;
    }

    private void updatePassword() {
        // Trimming means surrounding spaces are never sent: "  abcd  " becomes "abcd", four
        // characters, and fails the length check.
        String current = currentPassword.getText().toString().trim();
        String password = newPassword.getText().toString().trim();
        // The confirmation is trimmed too, so it is compared with the new password on the same
        // terms.
        if (validate(current, password, confirmPassword.getText().toString().trim())) {
            if (ConnectivityReceiverNew.isConnected()) {
                // Read from Singleton under the USERID key name, the same value SplashActivity
                // checks to choose the first screen.
                String userId = Singleton.getinstance().getValue(getActivity(), Singleton.keys.USERID.name());
                new UpdatePasswordPresenterImpl(getActivity(), this).updatePassword(userId, current, password);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Marks only the first field that fails.
    private boolean validate(String current, String password, String confirm) {
        // Checks run in order and stop at the first failure. With current "abc" and new and
        // confirm both "abcd", the current field passes because only emptiness is checked there,
        // and the new field fails the length rule.
        if (TextUtils.isEmpty(current)) {
            currentPassword.requestFocus();
            currentPassword.setError(getResources().getString(R.string.err_password_empty));
        } else if (TextUtils.isEmpty(password)) {
            newPassword.requestFocus();
            newPassword.setError(getResources().getString(R.string.err_password_empty));
        } else if (password.length() < 5) {
            newPassword.requestFocus();
            newPassword.setError(getResources().getString(R.string.err_password_length));
        } else if (!password.equals(confirm)) {
            confirmPassword.requestFocus();
            confirmPassword.setError(getResources().getString(R.string.err_password_not_match));
        } else {
            return true;
        }
        // Every failing branch ends here; the field that failed already has focus and its error.
        return false;
    }

    @Override
    public void onSuccessfullUpdate(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        // Leaving by the back-press path replaces this screen with a new HomeFragment.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomeFragment()).commit();
    }
}
