package com.brivofen.eventmanagement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brivofen.eventmanagement.Utils.Singleton;

/**
 * Launcher. AppController's start-up hold is the splash time, so this only picks the first screen:
 * the main screen when a user is saved, sign-in otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Singleton.getinstance().loginGo = "splash";
        String userId = Singleton.getinstance().getValue(this, Singleton.keys.USERID.name());
        startActivity(new Intent(this, TextUtils.isEmpty(userId) ? LoginActivity1.class : MainActivity.class));
        finish();
    }
}
