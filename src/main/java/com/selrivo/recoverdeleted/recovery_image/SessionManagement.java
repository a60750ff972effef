/*
 * Keeps the restore folder choice in the private preferences file "myPrefs": a flag saying a
 * custom path is in use, and the path string.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public SessionManagement(Context context) {
        this.preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public String getPath() {
        // Returns the literal "d_path" when no path was stored; the callers shown read it only
        // when isCheckedd is true.
        return this.preferences.getString("d_path", "d_path");
    }

    public boolean isCheckedd() {
        return this.preferences.getBoolean("isChecked", false);
    }

    /**
     * Each setter commits on its own, so setting the flag and the path makes two synchronous
     * writes.
     */
    public void setCheckedd(boolean check) {
        this.editor.putBoolean("isChecked", check);
        this.editor.commit();
    }

    public void setPath(String path) {
        this.editor.putString("d_path", path);
        this.editor.commit();
    }
}
