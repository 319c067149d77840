// Stand-in for Firebase Instance ID: the device token is a random id made once and kept in the
// app's SharedPreferences for the install. No server is asked. The application context comes from
// FirebaseInstanceIdService when the host attaches it.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    static Context context;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        SharedPreferences preferences = context.getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).commit();
        }
        return token;
    }
}
