package com.brivofen.eventmanagement.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared state for the whole app: saved user values, the device token, the one progress dialog and
 * date formatting.
 */
public class Singleton {

    private static final String PREFS_VALUES = "eventapp_values";
    private static final String PREFS_TOKEN = "eventapp_token";

    // Server times come as "yyyy-MM-dd HH:mm:ss".
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    // Callers read the year from characters 8 to 11, e.g. "05 Mar, 2019 10:00 AM".
    private static final String DATE_WITH_YEAR = "dd MMM, yyyy hh:mm a";
    private static final String DATE_WITHOUT_YEAR = "dd MMM hh:mm a";

    private static Singleton instance;

    // "splash" from the launcher, "ForgotPassword" after a reset; LoginActivity1 reads it.
    public String loginGo = "";
    // "0" on the upcoming list, "1" on the past list.
    public String whereToGo = "";

    private ProgressDialog progressDialog;

    public enum keys {
        TOKEN, USERID, USERNAME, USEREMAIL, PHONENUMBER
    }

    public static Singleton getinstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    public void saveValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_VALUES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFS_VALUES, Context.MODE_PRIVATE).getString(key, "");
    }

    // The device token is kept apart from the user's values.
    public void saveToken(Context context, String key, String token) {
        context.getSharedPreferences(PREFS_TOKEN, Context.MODE_PRIVATE).edit().putString(key, token).apply();
    }

    public String getToken(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_TOKEN, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public void showProgressDialog(String message, Context context) {
        // Only one dialog at a time, so a later close always finds it.
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public boolean emailValidator(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public String parseDateToddMMyyyy(Context context, String time) {
        return formatDate(time, DATE_WITH_YEAR);
    }

    public String parseDateToddMM(Context context, String time) {
        return formatDate(time, DATE_WITHOUT_YEAR);
    }

    private String formatDate(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(time);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            // not a server time, shown as it came
            return time;
        }
    }
}
