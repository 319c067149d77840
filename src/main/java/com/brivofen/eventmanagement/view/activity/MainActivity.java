/*
 * onCreate wires the toolbar, the drawer toggle and the navigation listener, and reads the saved
 * user id. It then opens the first screen, requests the notification count and starts location
 * updates; the last two use the id that was just read. Every screen change from the drawer or the
 * notification icon goes through openFragment, which empties the back stack before replacing
 * container_main. The badge count is cached in badgeCount so that a menu built later still shows
 * it. Each location fix is saved through Singleton and sent with a new presenter, and onDestroy
 * stops the updates.
 */
package com.brivofen.eventmanagement.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.Utils.helper.AppUtils;
import com.brivofen.eventmanagement.Utils.helper.ILocationConstants;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.interfaces.OnBackPressedListener;
import com.brivofen.eventmanagement.interfaces.ToogleButtonIconChangeListener;
import com.brivofen.eventmanagement.presenter.LocationUpdatePresenterImpl;
import com.brivofen.eventmanagement.presenter.NotifiBadgeCountPresenterImpl;
import com.brivofen.eventmanagement.view.base.BaseActivity;
import com.brivofen.eventmanagement.view.fragment.AboutUsFragment;
import com.brivofen.eventmanagement.view.fragment.ChangePasswordFragment;
import com.brivofen.eventmanagement.view.fragment.HomeFragment;
import com.brivofen.eventmanagement.view.fragment.NotificationDescriptionFragment;
import com.brivofen.eventmanagement.view.fragment.NotificationListFragment;
import com.brivofen.eventmanagement.view.fragment.PastEventsFragment;
import com.brivofen.eventmanagement.view.viewinterfaces.LocationUpdateView;
import com.brivofen.eventmanagement.view.viewinterfaces.NotifiBadgeCountView;

import java.io.Serializable;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Hosts every screen in container_main, under a toolbar with search and the notification count,
 * and a drawer. While it runs it also sends the user's location.
 */
public class MainActivity extends BaseActivity implements ToogleButtonIconChangeListener, NotifiBadgeCountView,
        LocationUpdateView, NavigationView.OnNavigationItemSelectedListener, LocationListener {

    /**
     * The most recently created activity, set in onCreate; getInstance returns null before the
     * first onCreate.
     */
    private static MainActivity instance;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle toggle;
    TextView badgeCountText;
    /**
     * The last count received, kept for onCreateOptionsMenu; it starts at 0, which hides the
     * badge.
     */
    int badgeCount;
    String userId;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any fragment is opened, so a fragment that is starting up can already reach
        // this activity through getInstance.
        instance = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The two strings are the accessibility descriptions for opening and closing the drawer.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // With the drawer icon off, the toolbar arrow acts as Back.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Read once; the badge and location requests below reuse this value for the life of the
        // activity.
        userId = Singleton.getinstance().getValue(this, Singleton.keys.USERID.name());

        // A tap on a push notification brings its item here.
        Serializable notificationData = getIntent().getSerializableExtra(IConstants.INTENT_NOTIFICATION_DATA);
        // HomeFragment is the default; a notification extra switches to that item's detail screen
        // and passes the item on under the same key.
        Fragment fragment = new HomeFragment();
        if (notificationData != null) {
            fragment = new NotificationDescriptionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(IConstants.INTENT_NOTIFICATION_DATA, notificationData);
            fragment.setArguments(bundle);
        }
        openFragment(fragment);
        getNotificationBadgeCount();
        startLocationUpdates();
    }

    /**
     * popBackStack with a null name and INCLUSIVE removes every entry. It and the replace are both
     * queued and run in that order, and the replace is not added to the back stack.
     */
    private void openFragment(Fragment fragment) {
        // A screen chosen here starts from an empty back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }

    public void getNotificationBadgeCount() {
        // Creates a new presenter on every call, with this activity as both constructor arguments
        // and the user id read in onCreate.
        new NotifiBadgeCountPresenterImpl(this, this).getNotificationBadgeCount(userId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The notification item uses a custom action view, so its taps arrive through this
        // listener rather than onOptionsItemSelected.
        View notificationView = menu.findItem(R.id.action_notification).getActionView();
        badgeCountText = notificationView.findViewById(R.id.notificationCount);
        notificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new NotificationListFragment());
            }
        });
        setNotificationBadgeCount(badgeCount);
        return true;
    }

    @Override
    public void setNotificationBadgeCount(int notificationCount) {
        badgeCount = notificationCount;
        // The menu may not be built yet; onCreateOptionsMenu shows the count then.
        if (badgeCountText != null) {
            badgeCountText.setText(String.valueOf(notificationCount));
            // A count of 0 or below hides the badge; a count of 3 shows the text 3.
            badgeCountText.setVisibility(notificationCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLauncherBadgeCount(int launcherBadgeCount) {
        // ShortcutBadger puts this number on the launcher icon where the launcher supports it; 0
        // removes the badge.
        ShortcutBadger.applyCount(this, launcherBadgeCount);
    }

    @Override
    public void showBackButton(boolean shouldShowBackButton) {
        // true swaps the drawer icon for the up arrow, and syncState then redraws the toolbar icon
        // for the new mode.
        toggle.setDrawerIndicatorEnabled(!shouldShowBackButton);
        getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowBackButton);
        toggle.syncState();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Ids that are not listed change nothing, but the drawer still closes.
        switch (item.getItemId()) {
            case R.id.nav_upcoming:
                openFragment(new HomeFragment());
                break;
            case R.id.nav_past:
                openFragment(new PastEventsFragment());
                break;
            case R.id.nav_notifications:
                openFragment(new NotificationListFragment());
                break;
            case R.id.nav_about_us:
                openFragment(new AboutUsFragment());
                break;
            case R.id.nav_change_password:
                openFragment(new ChangePasswordFragment());
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Screens with their own back handling get it; the rest pop the "Direction", "zoom" and
        // "webView" entries, or leave.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        if (fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void startLocationUpdates() {
        // When AppUtils.hasM() is true and fine location is not granted, both location permissions
        // are requested and the method returns; onRequestPermissionsResult calls it again after a
        // grant.
        if (AppUtils.hasM() && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    ILocationConstants.PERMISSION_ACCESS_LOCATION_CODE);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // One provider: each fix is sent once.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        // With enabledOnly set to true, getBestProvider returns null when no provider is enabled,
        // and then no updates are requested.
        if (provider != null) {
            // A minimum distance of 0 leaves the interval as the only limit on how often fixes
            // arrive.
            locationManager.requestLocationUpdates(provider, ILocationConstants.UPDATE_INTERVAL_IN_MILLISECONDS, 0, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the fine location answer, is checked, so coarse location granted
        // alone does not start updates.
        if (requestCode == ILocationConstants.PERMISSION_ACCESS_LOCATION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        // The map screen starts its route from the saved position.
        Singleton.getinstance().saveValue(this, IConstants.LAT, lat);
        Singleton.getinstance().saveValue(this, IConstants.LNG, lng);
        // Each fix creates a new presenter and sends the user id with the coordinates as strings;
        // for example, 12.5 becomes "12.5".
        new LocationUpdatePresenterImpl(this, this).updateLocaton(userId, lat, lng);
    }

    /**
     * None of the provider callbacks act: a disabled provider simply stops delivering fixes, and
     * no other provider is chosen.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onSuccessfullyLocationUpdate(String getResult) {
        // The reply is only logged; nothing on screen changes.
        Log.i("TAG", "onSuccessfullyLocationUpdate: " + getResult);
    }

    /**
     * Removing this listener ends the updates started in startLocationUpdates, so the
     * LocationManager no longer holds this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }
}
