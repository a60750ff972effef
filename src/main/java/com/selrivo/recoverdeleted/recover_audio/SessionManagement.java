/*
 * Keeps the chosen restore directory and a flag saying whether it is in use, in the private
 * "myPrefs" preferences file. Callers read getPath only when isCheckedd is true; each setter
 * commits at once.
 */
package com.selrivo.recoverdeleted.recover_audio;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SessionManagement(Context context) {
        this.preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    public String getPath() {
        // When no path was ever saved, the literal "d_path" is returned.
        return preferences.getString("d_path", "d_path");
    }

    public boolean isCheckedd() {
        return preferences.getBoolean("isChecked", false);
    }

    public void setCheckedd(boolean check) {
        editor.putBoolean("isChecked", check);
        editor.commit();
    }

    public void setPath(String s) {
        editor.putString("d_path", s);
        editor.commit();
    }

}
