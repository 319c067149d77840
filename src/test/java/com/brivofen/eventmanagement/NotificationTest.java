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
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.fcm.MyFirebaseMessagingService;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;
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

    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    private MainActivity start() {
        signIn("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private RecyclerView openList(MainActivity activity) {
        click((View) activity.findViewById(R.id.notificationCount).getParent());
        return activity.findViewById(R.id.recyclerViewNotificationList);
    }

    private View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject notification(String id) {
        for (int i = 0; i < server.state().getAsJsonArray("notifications").size(); i++) {
            JsonObject n = server.state().getAsJsonArray("notifications").get(i).getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) return n;
        }
        return null;
    }

    private NotificationManager tray() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void listRowOpensDetailMarkedReadTrayClearedImagesShown() {
        MainActivity activity = start();
        tray().notify(1, new Notification());
        RecyclerView list = openList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Tech Meetup is live", ((TextView) row(list, 0).findViewById(R.id.notificationSubject)).getText().toString());
        click(row(list, 0).findViewById(R.id.notificationMainLayout));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof NotificationDescriptionFragment);
        assertEquals("Tech Meetup is live", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("The meetup has started in Hall 2.", ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(1, notification("1").get("read").getAsInt());
        assertNull(shadowOf(tray()).getNotification(1));
        RecyclerView images = activity.findViewById(R.id.my_recycler_view);
        assertEquals(1, images.getAdapter().getItemCount());
    }
}
