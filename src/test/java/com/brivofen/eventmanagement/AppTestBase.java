package com.brivofen.eventmanagement;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import eventserver.EventServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Each test gets a fresh stand-in server with the seed data, and the app pointed at it. Requests
 * run as soon as they are made; their answers reach the screens when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected EventServer server;

    @Before
    public void startServer() throws Exception {
        // A new process each test: Singleton's state (and its dialog) does not carry over.
        Field instance = Singleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = EventServer.start(0, new File("stubs/eventserver/data")).pointAppHere();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void stopServer() {
        // Play services reads the app's meta-data once a process and keeps it; read it here, while
        // the app is installed, before Facebook's background work can read it between tests.
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication());
        server.stop();
        RxJavaHooks.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does: ButterKnife takes one tap a frame. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Takes the device off the network, as ConnectivityReceiverNew reads it. */
    protected static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** The code the stand-in "sent" by SMS: the last six characters of its last log line. */
    protected static String sentCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String message = sms.get(sms.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    /** Saves a signed-in user, as sign-in does. */
    protected static void signIn(String userId) {
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), Singleton.keys.USERID.name(), userId);
    }

    /** Passwords travel in a request's body, not in its URL, which servers and proxies log. */
    protected void assertNoUrlHolds(String secret) {
        for (String uri : server.requests()) {
            assertFalse(uri, uri.contains(secret));
        }
    }

    /** The server's record of a seed user, by id. */
    protected JsonObject user(String id) {
        for (int i = 0; i < server.state().getAsJsonArray("users").size(); i++) {
            JsonObject u = server.state().getAsJsonArray("users").get(i).getAsJsonObject();
            if (u.get("id").getAsString().equals(id)) return u;
        }
        return null;
    }
}
