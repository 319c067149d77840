/*
 * Tests the signed-in main screen and the application object with Robolectric. It covers launcher
 * routing, the drawer's About us and Change password screens, the location permission and upload,
 * registration of the network receiver, the analytics tracker's crash handler, and back navigation
 * across the drawer, the toolbar and fragments. openMain signs in user 1, builds MainActivity and
 * idles so the first loads finish. drawerItem performs a menu action and idles, and shown reads
 * whatever fragment sits in container_main. Results are checked against the test server's state,
 * the Singleton's stored values, toasts and field errors.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.AppController;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.Utils.helper.ILocationConstants;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.receiver.NetworkChangeReceiver;
import com.brivofen.eventmanagement.view.activity.LoginActivity1;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.activity.SplashActivity;
import com.brivofen.eventmanagement.view.fragment.AboutUsFragment;
import com.brivofen.eventmanagement.view.fragment.ChangePasswordFragment;
import com.brivofen.eventmanagement.view.fragment.EventImageZoomFragment;
import com.brivofen.eventmanagement.view.fragment.HomeFragment;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainScreenTest extends AppTestBase {

    /**
     * The sign-in comes before the build, so MainActivity starts as user 1; idle() lets work
     * posted during setup finish before any check.
     */
    private MainActivity openMain() {
        signIn("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps an item of the drawer. */
    private static void drawerItem(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Fragment transactions are committed later on the main looper, so idling here lets
        // shown() see the new fragment.
        idle();
    }

    /**
     * Returns null when nothing has been added to container_main.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /**
     * The toolbar's navigation button has no id, so it is found as the first ImageButton child;
     * returns null when the toolbar has none.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    @Test
    public void launcherOpensSignInOrTheMainScreenForASavedUser() {
        // The Application Robolectric created is AppController's static instance, so code that
        // reads AppController.getInstance() sees the running app.
        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
        // loginGo is cleared first, so the "splash" value asserted next must have been written by
        // SplashActivity.
        Singleton.getinstance().loginGo = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("splash", Singleton.getinstance().loginGo);
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With user 1 signed in, a fresh splash routes to MainActivity instead of sign-in.
        signIn("1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsEachEntry() {
        MainActivity activity = openMain();
        drawerItem(activity, R.id.nav_about_us);
        assertTrue(shown(activity) instanceof AboutUsFragment);
        LinearLayout list = activity.findViewById(R.id.aboutUsLayout);
        // Exactly three rows; each row's title and description must match the about_us entry at
        // the same index, so their order is kept too.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            JsonObject entry = server.state().getAsJsonArray("about_us").get(i).getAsJsonObject();
            assertEquals(entry.get("title").getAsString(), ((TextView) list.getChildAt(i).findViewById(R.id.aboutUsTitle)).getText().toString());
            assertEquals(entry.get("description").getAsString(), ((TextView) list.getChildAt(i).findViewById(R.id.aboutUsDescription)).getText().toString());
        }
    }

    /**
     * Fills the three password fields and taps update; callers then read the field errors, the
     * toast or the stored password.
     */
    private void changePassword(MainActivity activity, String current, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.currentPassword)).setText(current);
        ((EditText) activity.findViewById(R.id.newPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.confirmPassword)).setText(confirm);
        click(activity.findViewById(R.id.updatePasswordBtn));
    }

    private static String error(MainActivity activity, int field) {
        CharSequence error = ((EditText) activity.findViewById(field)).getError();
        // Gives null when the field shows no error, so a missing error fails the equality check
        // instead of throwing.
        return error == null ? null : error.toString();
    }

    @Test
    public void changePasswordStoresTheNewPassword() {
        MainActivity activity = openMain();
        drawerItem(activity, R.id.nav_change_password);
        assertTrue(shown(activity) instanceof ChangePasswordFragment);
        changePassword(activity, "asha123", "newpass1", "newpass1");
        assertEquals("newpass1", user("1").get("password").getAsString());
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        // Neither the old nor the new password may appear in a requested URL.
        assertNoUrlHolds("asha123");
        assertNoUrlHolds("newpass1");
        // After success the screen returns to HomeFragment.
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsTheServersRefusal() {
        MainActivity activity = openMain();
        drawerItem(activity, R.id.nav_change_password);
        changePassword(activity, "", "newpass1", "newpass1");
        assertEquals(activity.getString(R.string.err_password_empty), error(activity, R.id.currentPassword));
        changePassword(activity, "asha123", "", "");
        assertEquals(activity.getString(R.string.err_password_empty), error(activity, R.id.newPassword));
        changePassword(activity, "asha123", "abcd", "abcd");
        // "abcd" has four characters and draws the length error.
        assertEquals(activity.getString(R.string.err_password_length), error(activity, R.id.newPassword));
        changePassword(activity, "asha123", "newpass1", "newpass2");
        assertEquals(activity.getString(R.string.err_password_not_match), error(activity, R.id.confirmPassword));
        // No toast after the four refusals shows that each was stopped by a local check.
        assertEquals(0, ShadowToast.shownToastCount());

        // "wrong12" passes the local checks, so the server's refusal arrives as a toast, the
        // stored password stays and the change screen stays open.
        changePassword(activity, "wrong12", "newpass1", "newpass1");
        assertEquals("Current password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals("asha123", user("1").get("password").getAsString());
        assertTrue(shown(activity) instanceof ChangePasswordFragment);
    }

    @Test
    public void asksForTheLocationPermissionThenSendsTheLocation() {
        Application application = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // GPS and network providers are enabled before the activity is built, so the location
        // request made after the grant has a source.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity activity = openMain();
        // Setting up the activity asked for location with PERMISSION_ACCESS_LOCATION_CODE,
        // including fine location.
        assertEquals(ILocationConstants.PERMISSION_ACCESS_LOCATION_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Granting in the shadow application fires no callback, so onRequestPermissionsResult is
        // called by hand with the same code and both grants, as the system would after its dialog.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(ILocationConstants.PERMISSION_ACCESS_LOCATION_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(28.6139);
        location.setLongitude(77.209);
        // simulateLocation hands the fix at 28.6139, 77.209 to the listeners registered for it.
        shadowOf(locationManager).simulateLocation(location);
        idle();
        // The fix is stored as strings under IConstants.LAT and LNG and also reaches user 1's
        // record on the server.
        assertEquals("28.6139", Singleton.getinstance().getValue(activity, IConstants.LAT));
        assertEquals("77.209", Singleton.getinstance().getValue(activity, IConstants.LNG));
        assertEquals("28.6139", user("1").get("lat").getAsString());
        assertEquals("77.209", user("1").get("lng").getAsString());
        // one fix, one request
        int sent = 0;
        // Counts log lines tagged "TAG" that start with onSuccessfullyLocationUpdate; exactly one
        // means one fix led to one upload.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            sent += item.msg.startsWith("onSuccessfullyLocationUpdate") ? 1 : 0;
        }
        assertEquals(1, sent);
    }

    @Test
    public void appControllerRegistersTheNetworkChangeReceiver() {
        Application application = RuntimeEnvironment.getApplication();
        // AppController's receiver, and no second copy from the manifest
        List<BroadcastReceiver> receivers = shadowOf(application).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = receivers.get(0);
        assertTrue(receiver instanceof NetworkChangeReceiver);
        // It reads the connection from ConnectivityManager (NetworkUtil.getConnectivityStatusString).
        List<String> asked = new ArrayList<>();
        // The wrapper records every system service name requested during onReceive; the only
        // request must be CONNECTIVITY_SERVICE.
        receiver.onReceive(new ContextWrapper(application) {
            @Override
            public Object getSystemService(String name) {
                asked.add(name);
                return super.getSystemService(name);
            }
        }, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList(Context.CONNECTIVITY_SERVICE), asked);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void analyticsTrackerReportsUncaughtExceptionsFromTheStart() {
        // The default handler is cleared first, so any handler found afterwards was installed
        // while the application was created.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Tracker before = AppController.tracker();
        RuntimeEnvironment.getApplication();
        assertNotNull(AppController.tracker());
        // Creating the application makes a new Tracker instead of keeping the one seen before.
        assertNotSame(before, AppController.tracker());
        // The handler's class is in Tracker's package, so the analytics library installed it.
        assertEquals(Tracker.class.getPackage(), Thread.getDefaultUncaughtExceptionHandler().getClass().getPackage());
    }

    /** The drawer slides as frames are drawn; none are drawn here, so run its frame step. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the main looper one second runs the drawer's posted work; computeScroll then
        // moves the drawer's drag helper toward its end position, since no frames are drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        idle();
    }

    @Test
    public void backGoesToEachScreensOwnPlaceOrLeaves() {
        MainActivity activity = openMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // On the home screen the navigation icon is the drawer arrow, and tapping it opens the
        // drawer.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(navigationButton(toolbar));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // On About us the icon is replaced by a different, non-null one.
        drawerItem(activity, R.id.nav_about_us);
        assertNotNull(toolbar.getNavigationIcon());
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        // With the drawer opened directly, back closes it and About us stays shown.
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(activity) instanceof AboutUsFragment);
        // The navigation button on About us returns to HomeFragment and brings back the drawer
        // arrow.
        click(navigationButton(toolbar));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        // A screen chosen in the drawer drops the event image's back-stack entry.
        RecyclerView list = activity.findViewById(R.id.rv_enent_listRecyclerView);
        // Tapping the first event row opens its detail; tapping the image there opens
        // EventImageZoomFragment.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_Layout));
        click(activity.findViewById(R.id.image));
        assertTrue(shown(activity) instanceof EventImageZoomFragment);
        drawerItem(activity, R.id.nav_change_password);
        // The first back from Change password goes straight to HomeFragment and keeps the activity
        // open; a second back from Home finishes it with Home still shown.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.isFinishing());
    }
}
