/*
 * Wraps one private SharedPreferences file, "USER PREFS", with string getters and setters, one
 * pair per key field. Every setter writes through the single editor made in the constructor and
 * commits synchronously. Every getter returns "" when its key was never written.
 */
package com.selrivo.recoverdeleted.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferances {

    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    /**
     * Created once and reused by every setter; each put is committed at once, so no later apply is
     * needed.
     */
    public SharedPreferences.Editor prefEditor;

    /**
     * The key fields are plain instance strings, set before the constructor body runs even when
     * declared below it; changing one redirects its getter and setter to a different key.
     */
    public String Title = "title";

    public String getTitle() {
        return appSharedPref.getString(Title, "");
    }

    public void setTitle(String title) {
        prefEditor.putString(Title, title).commit();
    }

    public Preferances(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();

    }


    String ImageUri = "ImageUri";

    public String getImageUri() {
        return appSharedPref.getString(ImageUri, "");
    }

    public void setImageUri(String ImageUri) {
        prefEditor.putString(this.ImageUri, ImageUri).commit();
    }

    public String SavedPath = "SavedPath";

    public String getSavedPath() {
        return appSharedPref.getString(SavedPath, "");
    }

    public void setSavedPath(String SavedPath) {
        prefEditor.putString(this.SavedPath, SavedPath).commit();
    }


    public String GalleryFullViewPath = "GalleryFullViewPath";

    public String getGalleryFullViewPath() {
        return appSharedPref.getString(GalleryFullViewPath, "");
    }

    /**
     * The parameter is named SavedPath, but the value is stored under the GalleryFullViewPath key,
     * separate from setSavedPath.
     */
    public void setGalleryFullViewPath(String SavedPath) {
        prefEditor.putString(this.GalleryFullViewPath, SavedPath).commit();
    }


    public String CategoryName = "CategoryName";

    public String getCategoryName() {
        return appSharedPref.getString(CategoryName, "");
    }

    public void setCategoryName(String CategoryName) {
        prefEditor.putString(this.CategoryName, CategoryName).commit();
    }

    public String PipId = "PipId";

    public String getPipId() {
        return appSharedPref.getString(PipId, "");
    }

    public void setPipId(String PipID) {
        prefEditor.putString(this.PipId, PipID).commit();
    }

    public String BIT128 = "BIT128";

    public String getBIT128() {
        return appSharedPref.getString(BIT128, "");
    }

    public void setBIT128(String _BIT128) {
        prefEditor.putString(this.BIT128, _BIT128).commit();
    }

    public String DownloadURL = "DownloadURL";

    public String getDownloadURL() {
        return appSharedPref.getString(DownloadURL, "");
    }

    public void setDownloadURL(String _DownloadURL) {
        prefEditor.putString(this.DownloadURL, _DownloadURL).commit();
    }

    /**
     * Reads the BIT128 key, so it returns exactly what getBIT128 returns.
     */
    public String getText() {
        return appSharedPref.getString(BIT128, "");
    }

    /**
     * Stored as a string, not a boolean, so an unset flag reads as "".
     */
    public String isFirstTimeLoading = "isFirstTimeLoading";

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(this.isFirstTimeLoading, _isFirstTimeLoading).commit();
    }


    String PipName = "PipName";

    public String getPipName() {
        return appSharedPref.getString(PipName, "");
    }

    /**
     * Writes under the PipName key despite the parameter name pipID.
     */
    public void setPipName(String pipID) {
        prefEditor.putString(this.PipName, pipID).commit();
    }

}
