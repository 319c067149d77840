/*
 * Tests notifications in MainActivity and MyFirebaseMessagingService with Robolectric. It covers
 * the list opened from the toolbar count, the detail screen, the unread badge in the toolbar and
 * on the launcher, push messages posted to the tray, the offline and empty lists, and a badge
 * reply whose status is not "true". start signs in user 1, builds the activity and idles; openList
 * taps the count's parent and returns the list; row returns the bound view at a position. Read
 * state is checked on the server's notification records, tray state through NotificationManager's
 * shadow, and launcher counts through recorded broadcasts.
 */
package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.fcm.MyFirebaseMessagingService;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.brivofen.eventmanagement.view.fragment.NotificationDescriptionFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationTest extends AppTestBase {

    /**
     * The broadcast action whose last occurrence launcherBadge reads.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    private MainActivity start() {
        signIn("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private RecyclerView openList(MainActivity activity) {
        // The count TextView's parent is the area tapped to open the list.
        click((View) activity.findViewById(R.id.notificationCount).getParent());
        return activity.findViewById(R.id.recyclerViewNotificationList);
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here, so tests use only rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject notification(String id) {
        // A linear search by id over the server's notifications that re-reads the state on each
        // pass; returns null if no id matches.
        for (int i = 0; i < server.state().getAsJsonArray("notifications").size(); i++) {
            JsonObject n = server.state().getAsJsonArray("notifications").get(i).getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) return n;
        }
        return null;
    }

    private NotificationManager tray() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The count in ShortcutBadger's last broadcast to the launcher. */
    private int launcherBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        // Keeps the last BADGE broadcast. If none was sent, last stays null and the call below
        // throws; a broadcast without the extra gives -1.
        for (Intent i : sent) {
            if (BADGE.equals(i.getAction())) last = i;
        }
        return last.getIntExtra("badge_count", -1);
    }

    @Test
    public void listRowOpensDetailMarkedReadTrayClearedImagesShown() {
        MainActivity activity = start();
        // A tray notification with id 1 is posted first, so its removal when notification "1" is
        // opened can be checked.
        tray().notify(1, new Notification());
        RecyclerView list = openList(activity);
        // The list shows all three notifications, with "Tech Meetup is live" in the first row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Tech Meetup is live", ((TextView) row(list, 0).findViewById(R.id.notificationSubject)).getText().toString());
        click(row(list, 0).findViewById(R.id.notificationMainLayout));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof NotificationDescriptionFragment);
        assertEquals("Tech Meetup is live", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("The meetup has started in Hall 2.", ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
        // Opening the row marks notification "1" read on the server and cancels the tray entry
        // with the same id.
        assertEquals(1, notification("1").get("read").getAsInt());
        assertNull(shadowOf(tray()).getNotification(1));
        RecyclerView images = activity.findViewById(R.id.my_recycler_view);
        // The detail's image list has one item for this notification.
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void badgeShowsUnreadCountInToolbarAndOnLauncherAndDropsAfterReading() {
        // a launcher that takes ShortcutBadger's broadcast
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // The receiver and its filter make a launcher that accepts the BADGE action resolvable
        // through the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.notificationCount);
        // Two of the three notifications are unread, so both the toolbar and the launcher show 2.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(2, launcherBadge());
        // Opening unread row 1 drops both counts to 1.
        click(row(openList(activity), 1).findViewById(R.id.notificationMainLayout));
        assertEquals("1", ((TextView) activity.findViewById(R.id.notificationCount)).getText().toString());
        assertEquals(1, launcherBadge());
    }

    @Test
    public void pushMessageIsPostedAndItsTapOpensTheDetail() {
        // The user is signed in before the push arrives.
        signIn("1");
        Map<String, String> data = new HashMap<>();
        data.put("tag", "image");
        data.put("notify_id", "1");
        data.put("title", "Tech Meetup is live");
        data.put("message", "The meetup has started in Hall 2.");
        // icon is a bracketed, comma-separated list of two image URLs on the test server; the
        // detail shows both as two items.
        data.put("icon", "[" + server.url() + "images/notice1.png," + server.url() + "images/notice2.png]");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message tagged "image" is posted to the tray under id 1, taken from notify_id.
        service.onMessageReceived(new RemoteMessage(data));
        // a plain notification payload has no tag: nothing more is posted
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        assertEquals(1, shadowOf(tray()).size());
        Notification posted = shadowOf(tray()).getNotification(1);
        assertEquals("Tech Meetup is live", shadowOf(posted).getContentTitle().toString());
        // The tap's saved intent targets MainActivity and carries the notification data as a
        // Serializable extra; building MainActivity from it opens the detail directly.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertNotNull(tap.getSerializableExtra(IConstants.INTENT_NOTIFICATION_DATA));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof NotificationDescriptionFragment);
        assertEquals("The meetup has started in Hall 2.", ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        // Opening from the push also clears tray entry 1 and marks notification "1" read.
        assertNull(shadowOf(tray()).getNotification(1));
        assertEquals(1, notification("1").get("read").getAsInt());
    }

    @Test
    public void offlineListShowsTheOfflineLayoutAndAsksNothing() {
        MainActivity activity = start();
        // The connection is dropped only after start, so the first load ran online and only the
        // list request meets offline.
        goOffline();
        RecyclerView list = openList(activity);
        // No adapter is set, the data layout is hidden and the offline layout is shown.
        assertNull(list.getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.notificationsDataLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noIntenetConnectedLayout).getVisibility());
    }

    @Test
    public void noNotificationsGivesAnEmptyListAndHidesTheBadge() {
        // The server's notifications are replaced by an empty array before the activity starts.
        server.state().add("notifications", new JsonArray());
        MainActivity activity = start();
        // With no unread items the toolbar count is hidden; the list still gets an adapter with
        // zero items and the data layout stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.notificationCount).getVisibility());
        RecyclerView list = openList(activity);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notificationsDataLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noIntenetConnectedLayout).getVisibility());
    }

    @Test
    public void badgeKeepsItsCountWhenTheAnswerIsNotTrue() throws Exception {
        MainActivity activity = start();
        // Binding to port 0 on the loopback address gets a free port; every path answers 200 with
        // status "false" and count 5.
        HttpServer falseServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        falseServer.createContext("/", x -> {
            byte[] body = "{\"status\":\"false\",\"count\":5}".getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        falseServer.start();
        try {
            // eventapp.baseUrl is pointed at that server before the badge is requested; the
            // finally block stops the server even if the call throws.
            System.setProperty("eventapp.baseUrl", "http://127.0.0.1:" + falseServer.getAddress().getPort() + "/");
            activity.getNotificationBadgeCount();
            idle();
        } finally {
            falseServer.stop(0);
        }
        // The count of 5 is ignored: the toolbar and the stored "badgecount" both keep 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.notificationCount)).getText().toString());
        assertEquals("2", Singleton.getinstance().getValue(activity, "badgecount"));
    }
}
