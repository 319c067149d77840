/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived reads tag, title,
 * notify_id, message and, for image messages, icon from the data map, builds a
 * NotificationListData and passes it to sendNotification. sendNotification attaches the model to
 * an intent for MainActivity. If the model has image URLs, it downloads the first one with
 * getBitmapfromUrl and shows it as a big picture. It then posts the notification under the
 * notify_id. A message whose tag is neither value is only logged.
 */
package com.brivofen.eventmanagement.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivofen.eventmanagement.R;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;
import com.brivofen.eventmanagement.view.activity.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Reassigned on every sendNotification call to the system default notification sound.
     */
    Uri defaultSoundUri;
    private SharedPreferences.Editor editor,editor1;
    SharedPreferences sharedPreference, sharedPreferences1;


    /**
     * Rebuilt for each notification. Its value is only meaningful inside the sendNotification call
     * that set it.
     */
    NotificationCompat.Builder notificationBuilder;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "onMessageReceived: " + remoteMessage.getData());
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(MyFirebaseMessagingService.this);
        sharedPreferences1 = getSharedPreferences("notdel",Context.MODE_PRIVATE);
        editor1 = sharedPreferences1.edit();

        editor = sharedPreference.edit();


        // The "text" tag matches in any letter case. The "image" tag in the next branch must match
        // exactly.
        if ("text".equalsIgnoreCase(remoteMessage.getData().get("tag")))
        {
        NotificationListData model = new NotificationListData();
        model.setSubject(remoteMessage.getData().get("title"));
        model.setId(remoteMessage.getData().get("notify_id"));
        model.setMsg(remoteMessage.getData().get("message"));
       ArrayList<String> str = new ArrayList<>();

    // An empty filename list makes sendNotification take its plain-text branch, with no image
    // download.
    model.setFilename(str);



        sendNotification(model);
    }
        else if ("image".equals(remoteMessage.getData().get("tag")))
        {
            NotificationListData model = new NotificationListData();
            model.setSubject(remoteMessage.getData().get("title"));
            model.setId(remoteMessage.getData().get("notify_id"));
            model.setMsg(remoteMessage.getData().get("message"));
            // The icon value is parsed as a bracketed, comma-separated list: "[u1,u2]" loses its
            // brackets and splits into "u1" and "u2". Quotes and backslashes are left in place
            // here and stripped later in getBitmapfromUrl. Spaces after commas are not trimmed.
            String withoutOpening = remoteMessage.getData().get("icon").replace("[", "");
            System.out.println(withoutOpening);
            String imageList = withoutOpening.replace("]", "");
            System.out.println(imageList);
            String[] imageUrls = imageList.split(",");

            // The split result is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size.
            List<String> imagecom = new ArrayList<>(Arrays.asList(imageUrls));

            // get(0) does not fail here, because split always returns at least one element. An
            // empty string yields one empty element.
            Log.d(TAG, "onMessageReceived: "+imagecom.get(0));

            System.out.println(imagecom.toString());
            model.setFilename(imagecom);
            sendNotification(model);
        }
    }

    Bitmap image;

    private void sendNotification(NotificationListData model) {

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // The whole model travels as an intent extra, so MainActivity receives it when the
        // notification is tapped.
        intent.putExtra(IConstants.INTENT_NOTIFICATION_DATA,model);
        // notify_id must parse as an int, or NumberFormatException ends the call before anything
        // is posted. The same number serves as both the PendingIntent request code and the
        // notification ID. A repeated ID therefore replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT replaces its extras with the new model.
        int id = Integer.parseInt(model.getId());
        // If MainActivity is already in the task, the activities above it are closed and it
        // receives the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id/* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Only the first URL is downloaded, and the download runs on the calling thread. A failed
        // download gives a null bitmap, which is handed to bigPicture unchanged.
        if (model.getFilename().size() > 0) {
            Log.i(TAG, "sendNotification: "+model.getMsg());
            image = getBitmapfromUrl(model.getFilename().get(0));
            notificationBuilder =
                    new NotificationCompat.Builder(this).setSmallIcon(R.drawable.logo)
                            .setContentTitle(model.getSubject()).setContentText(model.getMsg())/*Message body*/
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(image)).setAutoCancel(true)
                            .setSound(defaultSoundUri).setContentIntent(pendingIntent);
            ;


        }
        else
        {
            notificationBuilder =
                    new NotificationCompat.Builder(this).setSmallIcon(R.drawable.logo)
                            .setContentTitle(model.getSubject()).setContentText(model.getMsg()).setAutoCancel(true)
                            .setSound(defaultSoundUri).setContentIntent(pendingIntent);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notificationBuilder.build());


    }

    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap;
        try {
            Log.i(TAG, "getBitmapfromUrl: "+imageUrl);
            String img_url =imageUrl.replace("\"","").replace("\\","")
                    .replaceAll(" ", "%20");
            URL url = new URL(img_url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);

            connection.connect();

            InputStream input = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();


        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;

    }



}
