/*
 * Wraps a private preferences file holding one flag, whether this is the first launch. The
 * constructor opens the file and keeps a single editor; isFirstTimeLaunch reads true until
 * setFirstTimeLaunch stores a value, and commit writes it synchronously.
 */
package com.selrivo.recoverdeleted.recover_audio;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    Context context;

    SharedPreferences preferences;

    SharedPreferences.Editor editor;

    // shared pref mode
    int privateMode = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "androidhive-welcome";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(PREF_NAME, privateMode);
        editor = preferences.edit();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }


}
