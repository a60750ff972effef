/*
 * Wraps a private preferences file that holds one flag: whether this is the first launch. One
 * editor is made in the constructor and reused, and each set writes synchronously with commit.
 */
package com.selrivo.recoverdeleted.recover_video;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences prefs;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "androidhive-welcome";



    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefs.edit();
    }



    public boolean isFirstTimeLaunch() {
        // Defaults to true, so with no stored value, as on a fresh install, the app counts as
        // launched for the first time.
        return prefs.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
}
