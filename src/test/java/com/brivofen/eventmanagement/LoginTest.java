package com.brivofen.eventmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.view.activity.LoginActivity1;
import com.brivofen.eventmanagement.view.activity.MainActivity;
import com.facebook.internal.FacebookInitProvider;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    private LoginActivity1 activity;

    @Before
    public void open() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.brivofen.eventmanagement.FacebookInitProvider");
        Singleton.getinstance().loginGo = "splash";
        activity = Robolectric.buildActivity(LoginActivity1.class).setup().get();
    }

    @Test
    public void signsInWithPhoneAndPassword() {
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("9876543210");
        click(activity.findViewById(R.id.signInBtn));
        ((EditText) activity.findViewById(R.id.signupPassword)).setText("asha123");
        click(activity.findViewById(R.id.signinSubmitBtn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Singleton.getinstance().getValue(activity, Singleton.keys.USERID.name()));
    }
}
