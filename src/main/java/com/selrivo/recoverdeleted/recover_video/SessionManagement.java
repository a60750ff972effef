/*
 * Keeps the restore directory in a private preferences file as a path plus a flag telling whether
 * a path has been chosen. MainActivity and SettingsActivity check isCheckedd first and call
 * getPath only when it is true. Each setter writes synchronously with commit through the editor
 * made in the constructor.
 */
package com.selrivo.recoverdeleted.recover_video;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {

    private static final String KEY_PATH = "d_path";
    private static final String IS_CHECKED = "isChecked";
    SharedPreferences prefs;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    public SessionManagement(Context context) {
        prefs =  context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getPath() {
        return prefs.getString(KEY_PATH, KEY_PATH);
    }

    public boolean isCheckedd(){
        return prefs.getBoolean(IS_CHECKED,false);
    }

    public void setCheckedd(boolean isChecked){
        editor.putBoolean(IS_CHECKED, isChecked);     // set a true/false value
        editor.commit();
    }

    public void setPath(String path) {
        editor.putString(KEY_PATH, path);    // set a String path
        editor.commit();
    }

}
