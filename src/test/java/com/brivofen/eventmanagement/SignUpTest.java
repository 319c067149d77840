/*
 * Robolectric tests of phone verification and sign-up. Each test drives an activity through its
 * views, then checks the intent it started, what Singleton stored and the users in the event
 * server's live state. Codes come from the PhoneAuthProvider stub and are checked by the
 * FirebaseAuth stub. Sign-up tests skip the phone screen: openSignUp saves the verified number as
 * PhoneAuthActivity does, and fillSignUp fills every field, with the last name always Kumar.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.fcm.MyFirebaseInstanceIDService;
import com.brivofen.eventmanagement.view.activity.LoginActivity1;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.activity.PhoneAuthActivity;
import com.brivofen.eventmanagement.view.activity.SignUpActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


public class SignUpTest extends AppTestBase {

    /**
     * Kept out of the seeded users: refused sign-ups assert no user holds it afterwards, and
     * successful ones find the new user by it.
     */
    private static final String NEW_NUMBER = "+919000000001";

    @Test
    public void verifiesPhoneWithSmsCodeThenOpensSignUp() {
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneAuthPhone)).setText(NEW_NUMBER);
        click(activity.findViewById(R.id.phoneAuthSendOTPBtn));
        ((EditText) activity.findViewById(R.id.phoneAuthOTP)).setText(sentCode());
        // The stub delivers onCodeSent through a main-looper post, so idling runs pending
        // callbacks and the sign-in result before the started intent is read.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_NUMBER, Singleton.getinstance().getValue(activity, Singleton.keys.PHONENUMBER.name()));
    }

    /**
     * Registers through register.php; the stored full_name is expected to be the first and last
     * names joined by one space, so Ravi and Kumar give Ravi Kumar.
     */
    @Test
    public void signsUpWithTheVerifiedNumberThenOpensSignIn() {
        SignUpActivity activity = openSignUp(NEW_NUMBER);
        fillSignUp(activity, "Ravi", "ravi@example.com", "ravi123", "ravi123");
        click(activity.findViewById(R.id.signBtn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JsonObject stored = userWithNumber(NEW_NUMBER);
        assertEquals("Ravi Kumar", stored.get("full_name").getAsString());
        assertEquals("ravi@example.com", stored.get("email").getAsString());
        assertEquals("ravi123", stored.get("password").getAsString());
        // The server's request log keeps only each path and query, so this checks that the
        // password never went into a URL and travelled in the form body instead.
        assertNoUrlHolds("ravi123");
    }

    /**
     * login.php and register.php both copy device_token from the request onto the stored user, so
     * the refreshed token must appear on the signed-in seed user and on the new one.
     */
    @Test
    public void refreshedTokenIsSavedAndSentWithSignInAndSignUp() {
        // create() runs attachBaseContext, which hands the application context to the
        // FirebaseInstanceId stub; without it, getToken has no context for its SharedPreferences.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Context app = RuntimeEnvironment.getApplication();
        String token = Singleton.getinstance().getToken(app, Singleton.keys.TOKEN.name());
        assertFalse(token.isEmpty());

        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.brivofen.eventmanagement.FacebookInitProvider");
        Singleton.getinstance().loginGo = "splash";
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        ((EditText) login.findViewById(R.id.phoneEditText)).setText("9876543210");
        click(login.findViewById(R.id.signInBtn));
        ((EditText) login.findViewById(R.id.signupPassword)).setText("asha123");
        // login.php receives the number with its country code, here +919876543210, in its email
        // field and matches it against stored mobile numbers.
        click(login.findViewById(R.id.signinSubmitBtn));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(token, user("1").get("device_token").getAsString());

        SignUpActivity signUp = openSignUp(NEW_NUMBER);
        fillSignUp(signUp, "Ravi", "ravi@example.com", "ravi123", "ravi123");
        click(signUp.findViewById(R.id.signBtn));
        assertEquals(token, userWithNumber(NEW_NUMBER).get("device_token").getAsString());
    }

    /**
     * Each of the seven submits must set its field's error and send nothing, and every step keeps
     * the fields before the failing one valid. The values pin the limits: Ra fails the name length
     * and Ravi passes, ravi fails the password length and ravi123 passes, and ravi@example fails
     * the email format.
     */
    @Test
    public void signUpFieldChecksShowTheirMessagesAndSendNothing() {
        SignUpActivity activity = openSignUp(NEW_NUMBER);
        EditText firstName = activity.findViewById(R.id.signupFirstName);
        EditText email = activity.findViewById(R.id.signupEmail);
        EditText password = activity.findViewById(R.id.signupPassword);
        EditText confirm = activity.findViewById(R.id.signupConfirmPassword);

        fillSignUp(activity, "", "ravi@example.com", "ravi123", "ravi123");
        assertSignUpError(activity, firstName, R.string.err_fullname);
        fillSignUp(activity, "Ra", "ravi@example.com", "ravi123", "ravi123");
        assertSignUpError(activity, firstName, R.string.err_fullname_length);
        fillSignUp(activity, "Ravi", "", "ravi123", "ravi123");
        assertSignUpError(activity, email, R.string.err_email_empty);
        fillSignUp(activity, "Ravi", "ravi@example", "ravi123", "ravi123");
        assertSignUpError(activity, email, R.string.err_email_invalid);
        fillSignUp(activity, "Ravi", "ravi@example.com", "", "");
        assertSignUpError(activity, password, R.string.err_password_empty);
        fillSignUp(activity, "Ravi", "ravi@example.com", "ravi", "ravi");
        assertSignUpError(activity, password, R.string.err_password_length);
        fillSignUp(activity, "Ravi", "ravi@example.com", "ravi123", "ravi124");
        assertSignUpError(activity, confirm, R.string.err_password_not_match);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(userWithNumber(NEW_NUMBER));
    }

    /**
     * Covers an empty number, a too-short one, and a valid number with a wrong code; each case
     * must leave an error on its field and start nothing.
     */
    @Test
    public void phoneFieldChecksAndWrongCodeKeepTheUserOnPhoneAuth() {
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phoneAuthPhone);
        click(activity.findViewById(R.id.phoneAuthSendOTPBtn));
        assertEquals(activity.getString(R.string.err_phn_number), String.valueOf(phone.getError()));
        phone.setText(" +91234 ");
        click(activity.findViewById(R.id.phoneAuthSendOTPBtn));
        assertEquals(activity.getString(R.string.err_phn_number_limit), String.valueOf(phone.getError()));
        // The stub logs under this tag for every code it sends, so an empty log shows that neither
        // bad number produced a code.
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());

        phone.setText(NEW_NUMBER);
        click(activity.findViewById(R.id.phoneAuthSendOTPBtn));
        // Any six-digit code other than the sent one: 000000, or 111111 when 000000 happens to be
        // the code sent.
        String wrong = sentCode().equals("000000") ? "111111" : "000000";
        EditText code = activity.findViewById(R.id.phoneAuthOTP);
        code.setText(wrong);
        idle();
        // The FirebaseAuth stub fails sign-in when the code differs from the one sent, and the
        // activity must then show err_otp on the code field.
        assertEquals(activity.getString(R.string.err_otp), String.valueOf(code.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An unset key reads back as an empty string, not null.
        assertEquals("", Singleton.getinstance().getValue(activity, Singleton.keys.PHONENUMBER.name()));
    }

    /**
     * The seed already holds +919876543210, so register.php answers status false with this
     * message, which the app shows as a toast; the user count is compared before and after.
     */
    @Test
    public void takenNumberOrEmailGetsFalseAndNoNextScreen() {
        int users = server.state().getAsJsonArray("users").size();
        SignUpActivity activity = openSignUp("+919876543210");
        fillSignUp(activity, "Ravi", "ravi@example.com", "ravi123", "ravi123");
        click(activity.findViewById(R.id.signBtn));
        assertEquals("Mobile number or email already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(users, server.state().getAsJsonArray("users").size());
    }

    /**
     * While offline, sign-up must show the no-internet message in a Snackbar and leave the
     * server's users unchanged.
     */
    @Test
    public void signUpOfflineShowsNoInternetAndSendsNothing() {
        goOffline();
        SignUpActivity activity = openSignUp(NEW_NUMBER);
        fillSignUp(activity, "Ravi", "ravi@example.com", "ravi123", "ravi123");
        click(activity.findViewById(R.id.signBtn));
        // snackbar_text is the id of the Material Snackbar's own text view, found through the
        // decor view that contains it.
        TextView snackbar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals(activity.getString(R.string.dialog_message_no_internet), snackbar.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(userWithNumber(NEW_NUMBER));
    }

    /** Opens sign-up as PhoneAuthActivity leaves it: the verified number saved. */
    private static SignUpActivity openSignUp(String verifiedNumber) {
        // Saved before setup() runs the activity's creation, so the number is already there when
        // sign-up starts.
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), Singleton.keys.PHONENUMBER.name(), verifiedNumber);
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private static void fillSignUp(SignUpActivity activity, String firstName, String email, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.signupFirstName)).setText(firstName);
        ((EditText) activity.findViewById(R.id.signupLastName)).setText("Kumar");
        ((EditText) activity.findViewById(R.id.signupEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.signupPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.signupConfirmPassword)).setText(confirm);
    }

    /**
     * String.valueOf turns a missing error into the text null, so a field with no error fails the
     * comparison rather than throwing.
     */
    private static void assertSignUpError(SignUpActivity activity, EditText field, int message) {
        click(activity.findViewById(R.id.signBtn));
        assertEquals(activity.getString(message), String.valueOf(field.getError()));
    }

    private JsonObject userWithNumber(String number) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (number.equals(u.getAsJsonObject().get("mobile_number").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }
}
