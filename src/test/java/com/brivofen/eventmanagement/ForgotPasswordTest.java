/*
 * Drives the password reset with Robolectric, starting from the sign-in screen and ending back on
 * it. The first test enters a phone number, opens ForgotPasswordActivity from the intent the
 * sign-in screen started, and submits an email. It then hands the returned intent to the same
 * LoginActivity1 through its controller and signs in with the password read back from user 1's
 * record. The second test builds the reset screen alone and covers the email checks and an address
 * with no account, where the screen stays open and the password is unchanged.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.activity.ForgotPasswordActivity;
import com.brivofen.eventmanagement.view.activity.LoginActivity1;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.facebook.internal.FacebookInitProvider;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void resetsPasswordThenOpensSignIn() {
        // LoginActivity1 is built only after the Facebook SDK's init provider is registered under
        // the app's authority, the same order LoginTest.open keeps.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.brivofen.eventmanagement.FacebookInitProvider");
        // The reset must overwrite this "splash" value with "ForgotPassword", which is asserted
        // after the reset.
        Singleton.getinstance().loginGo = "splash";
        // The controller is kept so the return intent can later reach this same activity instance
        // through newIntent.
        ActivityController<LoginActivity1> controller = Robolectric.buildActivity(LoginActivity1.class).setup();
        LoginActivity1 login = controller.get();
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        ((EditText) login.findViewById(R.id.phoneEditText)).setText("9876543210");
        // The phone is submitted first, as in LoginTest.signInWith, and the forgot link is tapped
        // on the step that follows.
        click(login.findViewById(R.id.signInBtn));
        click(login.findViewById(R.id.forgotPassword));
        // The reset screen is built from the intent the sign-in screen actually started, so any
        // extras it put there reach ForgotPasswordActivity.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.forgotPasswordEmail)).setText("asha@example.com");
        click(activity.findViewById(R.id.forgotPAsswordBtn));
        assertEquals("A new password has been sent to asha@example.com", ShadowToast.getTextOfLatestToast());
        // Only shows that the stored password no longer equals the seeded "asha123"; the new value
        // is read from the same record below to sign in.
        assertNotEquals("asha123", user("1").get("password").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("ForgotPassword", Singleton.getinstance().loginGo);
        assertTrue(activity.isFinishing());

        // back on the same sign-in screen, which kept the phone number, with the new password
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking with flags checks that both CLEAR_TOP and SINGLE_TOP are set, whatever other
        // flags the intent carries; with both, the intent goes to the existing sign-in activity.
        assertEquals(flags, next.getFlags() & flags);
        // Because the intent reaches the original activity, the phone typed at the start is still
        // in its field and only the password is entered.
        controller.newIntent(next);
        ((EditText) login.findViewById(R.id.signupPassword)).setText(user("1").get("password").getAsString());
        click(login.findViewById(R.id.signinSubmitBtn));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailChecksAndUnknownEmailKeepTheUserHere() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.forgotPasswordEmail);
        click(activity.findViewById(R.id.forgotPAsswordBtn));
        // With an empty field the message appears as the field's error. String.valueOf turns a
        // null error into "null", so a missing error fails the comparison instead of throwing.
        assertEquals(activity.getString(R.string.err_email_empty), String.valueOf(email.getError()));
        // "asha@example" has no dot after the @ and draws the invalid-address error; neither check
        // shows a toast.
        email.setText("asha@example");
        click(activity.findViewById(R.id.forgotPAsswordBtn));
        assertEquals(activity.getString(R.string.err_email_invalid), String.valueOf(email.getError()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A well-formed address with no account gets the reply as a toast, starts no activity and
        // leaves the screen open.
        email.setText("nobody@example.com");
        click(activity.findViewById(R.id.forgotPAsswordBtn));
        assertEquals("No account found with this email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("asha123", user("1").get("password").getAsString());
    }
}
