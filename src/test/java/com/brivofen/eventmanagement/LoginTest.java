/*
 * Tests LoginActivity1's sign-in paths with Robolectric: phone and password, a new number verified
 * by SMS code leading to sign-up, Facebook login, field checks, offline use, the refusal dialogs
 * and a wrong code. Each test starts from the activity built in open() with country code 91
 * selected, so typed numbers become +91 numbers. signInWith enters the phone, taps signInBtn, then
 * fills the password and submits; askForCode enters a phone and taps the sign-up link to reach the
 * code field. Outcomes are read from the next started intent, the Singleton's stored values, user
 * records and the latest dialog.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.activity.LoginActivity1;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.activity.SignUpActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginManager;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LoginTest extends AppTestBase {

    /**
     * The screen under test, rebuilt before every test by open().
     */
    private LoginActivity1 activity;

    @Before
    public void open() {
        // The Facebook SDK's init provider is registered before the activity is built, because the
        // screen holds Facebook's login button.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.brivofen.eventmanagement.FacebookInitProvider");
        Singleton.getinstance().loginGo = "splash";
        // setup() runs create, start and resume, so the views exist before the country is chosen.
        activity = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
    }

    @Test
    public void signsInWithPhoneAndPassword() {
        signInWith("9876543210", "asha123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user id is stored through the Singleton under the enum constant's name; "1" is the
        // account whose phone is 9876543210.
        assertEquals("1", Singleton.getinstance().getValue(activity, Singleton.keys.USERID.name()));
        assertNoUrlHolds("asha123");
    }

    @Test
    public void newNumberIsVerifiedWithSmsCodeThenOpensSignUp() {
        // Back from the code step, then the code is asked for again: one code, one sign-up
        askForCode("9123456780");
        // Back from the code step returns to phone entry, so askForCode can repeat the same taps
        // and a second code is requested.
        activity.onBackPressed();
        EditText code = askForCode("9123456780");
        // The code is only typed, never submitted by a tap; idle() lets the verification and the
        // start of SignUpActivity run.
        code.setText(sentCode());
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // A second empty getNextStartedActivity proves SignUpActivity started once, although two
        // codes were asked for.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The number is stored with its prefix: "+91" followed by "9123456780".
        assertEquals("+919123456780", Singleton.getinstance().getValue(activity, Singleton.keys.PHONENUMBER.name()));
    }

    /**
     * Facebook's login screen answers with a token (made by Facebook's own factory, which is not
     * public). Facebook can't be reached here, so the Graph API "me" requests that follow (the
     * SDK's profile and the app's) are held back and answered with a profile.
     */
    @Test
    public void signsInWithFacebook() throws Exception {
        // The tap starts Facebook's login activity; its intent carries the login request under
        // "com.facebook.LoginFragment:Request".
        click(activity.findViewById(R.id.login_button));
        Intent login = shadowOf(activity).getNextStartedActivity();
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // createTokenResult is not public, so it is looked up by reflection with the request's
        // runtime class and AccessToken as parameter types.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The token's user id "100000000000003" equals the id in the Graph answer below, so the
        // token and the profile describe one user.
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "100000000000003",
                Collections.singleton("public_profile"), null, null, null, null, null);
        List<Runnable> graphCalls = new ArrayList<>();
        // The AsyncTask executor is replaced by graphCalls::add, so Graph requests queued after
        // the result are kept as Runnables rather than sent to the network.
        ShadowPausedAsyncTask.overrideExecutor(graphCalls::add);
        // The result reaches the activity as Facebook's own screen would return it, parcelled
        // under "com.facebook.LoginFragment:Result".
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        // getRequests is not public on GraphRequestAsyncTask, so reflection is needed to read each
        // task's batch.
        Method requests = GraphRequestAsyncTask.class.getDeclaredMethod("getRequests");
        requests.setAccessible(true);
        for (Runnable call : graphCalls) {
            // Each held Runnable is an inner class of its GraphRequestAsyncTask; "this$0" is the
            // field that holds the enclosing task, whose batch is then read.
            Field task = call.getClass().getDeclaredField("this$0");
            task.setAccessible(true);
            // Every held batch runs over graphAnswer's connection, so the SDK's profile request
            // and the app's both receive the same "me" profile.
            GraphRequest.executeConnectionAndWait(graphAnswer("{\"id\":\"100000000000003\",\"first_name\":\"Chandra\","
                    + "\"last_name\":\"Rao\",\"email\":\"chandra@example.com\"}"), (GraphRequestBatch) requests.invoke(task.get(call)));
        }
        idle();
        // logOut clears the SDK's current token and profile, which outlive this activity.
        LoginManager.getInstance().logOut();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The Facebook sign-in creates account "3": full_name joins first_name and last_name, and
        // the Facebook id is stored as fb_id.
        assertEquals("3", Singleton.getinstance().getValue(activity, Singleton.keys.USERID.name()));
        assertEquals("Chandra Rao", user("3").get("full_name").getAsString());
        assertEquals("chandra@example.com", user("3").get("email").getAsString());
        assertEquals("100000000000003", user("3").get("fb_id").getAsString());
    }

    @Test
    public void signInFieldChecksShowTheirMessagesAndSendNothing() {
        EditText phone = activity.findViewById(R.id.phoneEditText);
        click(activity.findViewById(R.id.signInBtn));
        // An empty phone field shows err_phn_number.
        assertEquals(activity.getString(R.string.err_phn_number), String.valueOf(phone.getError()));
        // Seven digits draw the length error instead.
        phone.setText("9876543");
        click(activity.findViewById(R.id.signInBtn));
        assertEquals(activity.getString(R.string.err_phn_number_limit), String.valueOf(phone.getError()));
        signInWith("9876543210", "");
        EditText password = activity.findViewById(R.id.signupPassword);
        assertEquals(activity.getString(R.string.err_password_empty), String.valueOf(password.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // user 1 never gains a device_id, the marker these tests use to show that no sign-in went
        // through.
        assertFalse(user("1").has("device_id"));
    }

    @Test
    public void signInOfflineShowsNoInternetAndSendsNothing() {
        // Offline is set before any tap; the message is shown in a Snackbar, found through its
        // text view in the window's decor view.
        goOffline();
        signInWith("9876543210", "asha123");
        TextView snackbar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.dialog_message_no_internet), snackbar.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(user("1").has("device_id"));
    }

    @Test
    public void wrongPasswordOrRegisteredNumberShowsTheDialog() {
        signInWith("9876543210", "wrong1");
        assertEquals("Invalid Login!! Please signup if you are a new user.", dialogMessage());
        // Back dismisses the dialog, so the sign-up link can be tapped on the screen underneath.
        activity.onBackPressed();
        click(activity.findViewById(R.id.dontHaveAccount));
        assertEquals("This mobile number is already registered. Please sign in.", dialogMessage());
        // An empty PhoneAuthProvider log shows that no SMS verification was started for the
        // registered number.
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongCodeMarksTheCodeField() {
        EditText code = askForCode("9123456780");
        // Sent code plus one, modulo 1000000, padded to six digits: "123456" becomes "123457" and
        // "999999" becomes "000000", so the result always differs from the sent code and keeps its
        // length.
        code.setText(String.format(Locale.US, "%06d", (Integer.parseInt(sentCode()) + 1) % 1000000));
        idle();
        assertEquals(activity.getString(R.string.err_otp), String.valueOf(code.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void signInWith(String phone, String password) {
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText(phone);
        click(activity.findViewById(R.id.signInBtn));
        ((EditText) activity.findViewById(R.id.signupPassword)).setText(password);
        click(activity.findViewById(R.id.signinSubmitBtn));
    }

    private EditText askForCode(String phone) {
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText(phone);
        click(activity.findViewById(R.id.dontHaveAccount));
        return activity.findViewById(R.id.phoneAuthOTP);
    }

    private static String dialogMessage() {
        // Reads the standard message view, android.R.id.message, of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Graph API's answer: 200 with the given body. */
    private static HttpURLConnection graphAnswer(String body) throws IOException {
        // An HttpURLConnection that never opens a socket: every response is 200, the body is
        // served from memory as UTF-8, and connect and disconnect do nothing.
        return new HttpURLConnection(new URL("https://graph.facebook.com/me")) {
            @Override
            public int getResponseCode() {
                return 200;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }
}
