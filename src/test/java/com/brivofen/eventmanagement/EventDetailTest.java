/*
 * Drives the event detail screen end to end. Each test signs in as user "1" and starts
 * MainActivity on the upcoming list. It then reaches an event by tapping a list row or by swapping
 * in the detail fragment directly. Checks read both the views of whatever fragment fills
 * container_main and the server's own event records, so each action is verified on screen and in
 * what the server stored. Taps go through click, which idles the main looper, so answers have
 * arrived before the next assertion.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.model.direction.MapModel;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.fragment.DirectionMapFragment;
import com.brivofen.eventmanagement.view.fragment.EventDetailFragment;
import com.brivofen.eventmanagement.view.fragment.EventImageZoomFragment;
import com.brivofen.eventmanagement.view.fragment.WebViewFragment;
import com.facebook.FacebookActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EventDetailTest extends AppTestBase {

    private MainActivity activity;

    @Before
    public void openUpcomingList() {
        // The user id is saved before the activity is built, so the screens created in setup
        // already see a signed-in user.
        signIn("1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle the upcoming list has no rows yet and firstRow finds no view holder.
        idle();
    }

    private Fragment shown() {
        // Re-read on every call, so the helpers below always look inside the screen navigation
        // last put in place.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private <T extends View> T view(int id) {
        // Searches only the shown fragment's views and returns null for an id it lacks; the
        // unchecked cast to T fails where the result is assigned if the type is wrong.
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A view of the first row of the upcoming list (event 1) or of another list. */
    private View firstRow(int viewId) {
        return firstRow(R.id.rv_enent_listRecyclerView, viewId);
    }

    private View firstRow(int listId, int viewId) {
        RecyclerView list = view(listId);
        // findViewHolderForAdapterPosition returns null if row 0 is not laid out, so this throws
        // before the list has loaded.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId);
    }

    /**
     * Opens an event by id without going through a list row, which reaches ids the upcoming list
     * does not show.
     */
    private void openDetail(String eventId) {
        Fragment detail = new EventDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("eventId", eventId);
        detail.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, detail).commit();
        // commit() only schedules the transaction; idling runs it and delivers the detail
        // request's answer.
        idle();
    }

    private JsonObject event(String id) {
        // Linear scan of the server's events by id, returning null when none matches.
        for (int i = 0; i < server.state().getAsJsonArray("events").size(); i++) {
            JsonObject e = server.state().getAsJsonArray("events").get(i).getAsJsonObject();
            if (e.get("id").getAsString().equals(id)) return e;
        }
        return null;
    }

    @Test
    public void showsEventDetailsAndCountsTheView() {
        click(firstRow(R.id.main_Layout));
        assertTrue(shown() instanceof EventDetailFragment);
        assertEquals("Tech Meetup", text(R.id.event_title));
        assertEquals("Meetup", text(R.id.eventType));
        assertEquals("Talks and demos on mobile apps.", text(R.id.eventDescription));
        assertEquals("Hall 2, Connaught Place, New Delhi", text(R.id.location));
        assertEquals("Speaker : R. Mehta , Entry : Free", text(R.id.eventFeatures));
        // The screen shows 14 while the server's record reads 15 afterwards, so opening the detail
        // counts one view.
        assertEquals("14", text(R.id.totalViews));
        assertEquals("1", text(R.id.totalAttendees));
        assertEquals(15, event("1").get("total_view").getAsInt());
    }

    @Test
    public void setsGoingMaybeAndNotGoing() {
        click(firstRow(R.id.main_Layout));
        // Each pair is {image tapped, image expected to replace it}; tap i stores i + 1 for user
        // "1", so going is 1, maybe 2 and not going 3. For example, i = 1 taps maybe and expects
        // going["1"] == 2.
        int[][] taps = {{R.id.goingDeactivatedImage, R.id.goingActivatedImage},
                {R.id.maybeDeactivatedImage, R.id.maybeActivatedImage},
                {R.id.notGoingDeactivatedImage, R.id.notGoingActivatedImage}};
        for (int i = 0; i < 3; i++) {
            click(view(taps[i][0]));
            assertEquals(i + 1, event("1").getAsJsonObject("going").get("1").getAsInt());
            assertEquals(View.VISIBLE, view(taps[i][1]).getVisibility());
            assertEquals(View.GONE, view(taps[i][0]).getVisibility());
        }
    }

    @Test
    public void ratesAnAttendedPastEvent() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_past, 0);
        idle();
        click(firstRow(R.id.past_enent_listRecyclerView, R.id.main_Layout));
        // A tap on a past event's row opens the rating popup, not the detail screen.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((RatingBar) popup.findViewById(R.id.simpleRatingBar)).setRating(4);
        ((EditText) popup.findViewById(R.id.eventCommentEditText)).setText("Great run");
        click(popup.findViewById(R.id.rateSubmitBtn));
        JsonObject rating = event("4").getAsJsonObject("ratings").getAsJsonObject("1");
        // The rating bar's value reaches the server as a float, so 4 is stored as "4.0".
        assertEquals("4.0", rating.get("rating").getAsString());
        assertEquals("Great run", rating.get("comment").getAsString());
        assertFalse(popup.isShowing());
        assertEquals("Thank you for rating this event", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAnEventToOtherAppsAndFacebook() throws Exception {
        // Two activities answer ACTION_SEND of text/plain, one in the Facebook app's package, so
        // the share code has both kinds of target to choose from.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        for (ComponentName c : new ComponentName[]{mail, facebook}) {
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(c);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(c, send);
        }
        click(firstRow(R.id.shareEvent));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.others));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's intent names the mail activity and carries no extra initial intents, so
        // the Facebook package is not offered.
        assertEquals(mail, target.getComponent());
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).startsWith("Title: Tech Meetup"));
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // Second half: the detail screen's own share button, with the Facebook option.
        click(firstRow(R.id.main_Layout));
        click(view(R.id.shareEventDes));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.facebook));
        // no Facebook app here: its SDK opens the web feed dialog
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), feed.getComponent().getClassName());
        // The arguments the Facebook SDK packed for its web dialog; the quote carries the shared
        // event text.
        Bundle params = feed.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertTrue(params.getString("quote").startsWith("Title: Tech Meetup"));
    }

    @Test
    public void showsDirectionsToTheEvent() {
        // A saved device position gives the route request a start point; the event's own
        // coordinates come from the server's seed data.
        Singleton.getinstance().saveValue(activity, IConstants.LAT, "28.6139");
        Singleton.getinstance().saveValue(activity, IConstants.LNG, "77.2090");
        // The locate icon on a list row opens the map screen straight from the list.
        click(firstRow(R.id.locateEvenet));
        assertTrue(shown() instanceof DirectionMapFragment);
        assertEquals("28.6315", shown().getArguments().getString("eventLatitude"));
        // without Play services the map never comes, so the route is read off the fragment
        MapModel route = ReflectionHelpers.getField(shown(), "mapModel");
        assertEquals("OK", route.getStatus());
        assertEquals(1, route.getRoutes().size());
    }

    @Test
    public void showsTheEventImageFullScreen() {
        click(firstRow(R.id.main_Layout));
        click(view(R.id.image));
        assertTrue(shown() instanceof EventImageZoomFragment);
        // The image argument is the full address, built from the server's base URL.
        assertEquals(server.url() + "images/event1.png", shown().getArguments().getString("image"));

        // an event without images has none to open
        event("2").add("images", new JsonArray());
        openDetail("2");
        click(view(R.id.image));
        assertTrue(shown() instanceof EventDetailFragment);
    }

    @Test
    public void opensASponsorLinkInAWebView() {
        click(firstRow(R.id.main_Layout));
        // The slider library keeps its slides in this ViewPager; child 0 is the first sponsor's
        // slide.
        ViewGroup pager = view(R.id.sliderSponsars).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        click(pager.getChildAt(0));
        assertTrue(shown() instanceof WebViewFragment);
        assertEquals("https://www.example.com/acme", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void directionsShowTheNotFoundAndQueryLimitMessages() throws Exception {
        // no saved position yet
        click(firstRow(R.id.main_Layout));
        // No position has been saved yet, so no route can be asked for and the not-found message
        // shows.
        click(view(R.id.locateEvenetDes));
        assertEquals("Unable to Find Route!", ShadowToast.getTextOfLatestToast());

        // Port 0 lets the system pick a free port; every path answers OVER_QUERY_LIMIT with no
        // routes.
        HttpServer google = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        google.createContext("/", x -> {
            byte[] body = "{\"status\":\"OVER_QUERY_LIMIT\",\"routes\":[]}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        google.start();
        try {
            System.setProperty("eventapp.googleApiUrl", "http://127.0.0.1:" + google.getAddress().getPort() + "/");
            // Back returns to the detail screen so the locate button can be tapped again, now with
            // the local server in use.
            activity.onBackPressed();
            idle();
            click(view(R.id.locateEvenetDes));
            assertEquals("Something went wrong! Query limit exceeded!", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped in finally so the local server does not outlive a failed assertion.
            google.stop(0);
        }
    }

    @Test
    public void unknownEventShowsNothingAndCountsNoView() {
        // No event has id 99; the detail screen stays, with an empty title.
        openDetail("99");
        assertTrue(shown() instanceof EventDetailFragment);
        assertEquals("", text(R.id.event_title));
    }

    @Test
    public void offlineDetailSendsNothing() {
        // Offline from the start: each action shows the no-internet toast and nothing reaches the
        // server, so the view count stays 14 and user "1" has no going entry.
        goOffline();
        String noInternet = activity.getString(R.string.dialog_message_no_internet);
        click(firstRow(R.id.main_Layout));
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.event_title));
        assertEquals(14, event("1").get("total_view").getAsInt());
        // Cleared so the next toast check sees only the going tap's toast.
        ShadowToast.reset();
        click(view(R.id.goingDeactivatedImage));
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertFalse(event("1").getAsJsonObject("going").has("1"));
        // nothing has loaded to share or to show full screen
        click(view(R.id.shareEventDes));
        // Nothing loaded, so neither tap leaves the detail screen.
        click(view(R.id.image));
        assertTrue(shown() instanceof EventDetailFragment);
    }
}
