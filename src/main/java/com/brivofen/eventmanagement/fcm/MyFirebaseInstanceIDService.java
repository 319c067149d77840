/*
 * Handles Firebase instance-ID token refreshes. Each refresh fetches the new token, keeps it in
 * the static refreshedToken field and stores it through Singleton.saveToken under the TOKEN key
 * name.
 */
package com.brivofen.eventmanagement.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.interfaces.IConstants;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements IConstants {

    private static final String TAG = "MyFirebaseIIDService";
    /**
     * This static field is shared by the whole process. It stays null until onTokenRefresh has run
     * at least once in that process.
     */
    public static String refreshedToken;

    @Override
    public void onTokenRefresh() {
          refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Singleton.getinstance().saveToken(this,Singleton.keys.TOKEN.name(),refreshedToken);

        Log.i(TAG, "onTokenRefresh: "+refreshedToken);
        Singleton.getinstance().saveToken(this, Singleton.keys.TOKEN.name(),refreshedToken);

    }
}
