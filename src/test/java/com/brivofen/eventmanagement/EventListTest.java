/*
 * Checks the upcoming and past event lists against the server's seed events: order, sorting, date
 * text, search, image loading and the empty state. Tests change the server's events first and only
 * then call open(), so the activity's first load already sees those changes. Rows are read after
 * forcing a tall layout, so every row exists as a child view at once.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.fragment.PastEventsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A tall screen, so the lists have room for every seed row without scrolling.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class EventListTest extends AppTestBase {

    private MainActivity activity;

    @Before
    public void signedIn() {
        signIn("1");
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** The text of one view in each row shown, top to bottom. */
    private List<String> rows(int listId, int textId) {
        RecyclerView rv = list(listId);
        // Exact measure and layout at 1080 by 10000 pixels make the RecyclerView create a child
        // for every row, in top-to-bottom order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private List<String> titles(int listId) {
        return rows(listId, R.id.event_title);
    }

    private JsonObject event(String id) {
        // Linear scan of the server's events by id, returning null when none matches.
        for (int i = 0; i < server.state().getAsJsonArray("events").size(); i++) {
            JsonObject e = server.state().getAsJsonArray("events").get(i).getAsJsonObject();
            if (e.get("id").getAsString().equals(id)) return e;
        }
        return null;
    }

    private static String hoursFromNow(int hours) {
        // 3600000L is the milliseconds in an hour; the long keeps hours * 3600000 from overflowing
        // int, which it would past 596 hours. 500 hours gives 1,800,000,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    private void search(String query) {
        // Tapping the search action expands its SearchView first; setQuery with submit false only
        // changes the text, which is what the list filters on.
        click(activity.findViewById(R.id.action_search));
        SearchView searchView = (SearchView) ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(query, false);
        idle();
    }

    private void openPastFromDrawer() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_past, 0);
        idle();
    }

    @Test
    public void showsUpcomingEvents() {
        open();
        assertEquals(Arrays.asList("Tech Meetup", "Summer Music Night", "Food Festival"), titles(R.id.rv_enent_listRecyclerView));
        assertEquals(Arrays.asList("Meetup", "Concert", "Festival"), rows(R.id.rv_enent_listRecyclerView, R.id.eventType));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_noData).getVisibility());
    }

    @Test
    public void aRowReboundToAnEventWithoutImagesShowsTheLogo() throws Exception {
        // Event 2 loses its images before the activity loads, so its row has nothing to load and
        // should show the logo.
        event("2").add("images", new JsonArray());
        open();
        // Lays the rows out so position 0 has a view holder.
        titles(R.id.rv_enent_listRecyclerView);
        RecyclerView.ViewHolder row = list(R.id.rv_enent_listRecyclerView).findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.eventImage);
        // Polls up to 100 times 50 ms, about five seconds, until Picasso replaces the logo
        // placeholder with event 1's image.
        for (int i = 0; i < 100 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.logo; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        // recycled for event 2, as the list does when scrolling
        list(R.id.rv_enent_listRecyclerView).getAdapter().bindViewHolder(row, 1);
        assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsEmptyStateOfflineAndWhenServerHasNoEvents() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so the first load is never sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertEquals(View.GONE, list(R.id.rv_enent_listRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_noData).getVisibility());
        assertEquals(activity.getString(R.string.dialog_message_no_internet), ShadowToast.getTextOfLatestToast());

        // back online, the server has no upcoming events: its "false" answer
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (String id : new String[]{"1", "2", "3"}) {
            server.state().getAsJsonArray("events").remove(event(id));
        }
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_upcoming, 0);
        idle();
        assertEquals(View.GONE, list(R.id.rv_enent_listRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_noData).getVisibility());
        assertEquals("No data available!", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void sortsByDateAndByTitle() {
        // server order 1, 2, 3; by start 2, 1, 3 (ends 1, 3, 2); by title, ignoring case, 3, 2, 1
        event("2").addProperty("start_time", hoursFromNow(-2));
        event("2").addProperty("end_time", hoursFromNow(500));
        // Lowercasing event 3's title shows the title sort ignores case: plain character order
        // would put "food" after both capitalised titles.
        event("3").addProperty("title", "food Festival");
        open();
        click(activity.findViewById(R.id.filterMain));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btnSortByDate));
        assertEquals(Arrays.asList("Summer Music Night", "Tech Meetup", "food Festival"), titles(R.id.rv_enent_listRecyclerView));
        // Choosing a sort also closes the filter dialog.
        assertFalse(dialog.isShowing());

        click(activity.findViewById(R.id.filterMain));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSortByAlphabetic));
        assertEquals(Arrays.asList("food Festival", "Summer Music Night", "Tech Meetup"), titles(R.id.rv_enent_listRecyclerView));
    }

    @Test
    public void showsYearOnlyForDatesOutsideThisYear() {
        // Year is added only to a date outside the current one: event 1 lies wholly in this year,
        // event 2 ends next year, event 3 lies wholly in next year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int next = year + 1;
        event("1").addProperty("start_time", year + "-01-01 00:00:00");
        event("1").addProperty("end_time", year + "-12-31 23:59:59");
        event("2").addProperty("start_time", year + "-12-31 20:00:00");
        event("2").addProperty("end_time", next + "-01-01 02:00:00");
        event("3").addProperty("start_time", next + "-06-01 10:00:00");
        event("3").addProperty("end_time", next + "-06-01 13:00:00");
        open();
        // Each date reads "dd MMM hh:mm a", with ", year" after the date when it is not this year;
        // so event 2 shows the year only on its end.
        assertEquals(Arrays.asList(
                "01 Jan 12:00 AM - 31 Dec 11:59 PM",
                "31 Dec 08:00 PM - 01 Jan, " + next + " 02:00 AM",
                "01 Jun, " + next + " 10:00 AM - 01 Jun, " + next + " 01:00 PM"),
                rows(R.id.rv_enent_listRecyclerView, R.id.event_doneOn));
    }

    @Test
    public void searchesUpcomingAndPastEvents() {
        open();
        // Lower-case "music" finds "Summer Music Night".
        search("music");
        assertEquals(Arrays.asList("Summer Music Night"), titles(R.id.rv_enent_listRecyclerView));

        // The past list has its own search, which applies to past events only.
        openPastFromDrawer();
        search("run");
        assertEquals(Arrays.asList("Charity Run"), titles(R.id.past_enent_listRecyclerView));
    }

    @Test
    public void filterIgnoresCaseMatchesTypeAndDescriptionAndShowsNoMatch() {
        open();
        // "Concert" is only event 2's type, so the match comes from the type field, with case
        // ignored.
        search("CONCERT");
        assertEquals(Arrays.asList("Summer Music Night"), titles(R.id.rv_enent_listRecyclerView));
        // "street food" is not in any title, so Food Festival is matched through its description.
        search("street food");
        assertEquals(Arrays.asList("Food Festival"), titles(R.id.rv_enent_listRecyclerView));

        // No event matches, so the list hides and the empty state shows.
        search("yoga");
        assertEquals(View.GONE, list(R.id.rv_enent_listRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_noData).getVisibility());

        // An empty query brings back all three events.
        search("");
        assertEquals(View.VISIBLE, list(R.id.rv_enent_listRecyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_noData).getVisibility());
        assertEquals(3, titles(R.id.rv_enent_listRecyclerView).size());
    }

    @Test
    public void showsPastEventsFromTheDrawer() {
        open();
        openPastFromDrawer();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof PastEventsFragment);
        // Only the two seed events that have already ended appear here.
        assertEquals(Arrays.asList("Charity Run", "Film Screening"), titles(R.id.past_enent_listRecyclerView));
    }
}
