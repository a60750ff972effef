/*
 * Settings screen with rows for the restore directory, rating, sharing and about. onCreate shows
 * the saved directory when SessionManagement's flag is set, otherwise a default under external
 * storage, and registers this activity as the click handler for the rows. The directory row opens
 * a dialog that can't be cancelled by back or an outside tap; when it is dismissed, the path text
 * is read again from preferences with the same rule. Rating goes through
 * CommonUtilities.RedirectToPlaystore, and sharing sends a plain-text store link built from the
 * package name.
 */
package com.selrivo.recoverdeleted.recover_audio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;
import com.selrivo.recoverdeleted.recovery_image.CustomDialogClass;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private static String LOG_TAG = "EXAMPLE";

    LinearLayout directoryLayout;
    LinearLayout shareLayout;
    LinearLayout rateLayout;
    LinearLayout aboutLayout;
    TextView directoryPathText;
    private Dialog dialog;
    CustomDialogClass directoryDialog;

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, since every row uses this one listener.
        int id = v.getId();
        if (id == R.id.directory_layout) {
            directoryDialog.show();
        } else if (id == R.id.rate_layout) {
            String packageName = getPackageName();
            // The market URI opens the Play Store app, or the web store page when no installed
            // app handles it.
            CommonUtilities.RedirectToPlaystore(this, packageName);
        } else if (id == R.id.share_layout) {
            // The store link is built from getPackageName, so it follows whatever package the app
            // is installed as; the system picks the receiving app for ACTION_SEND.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        directoryLayout = findViewById(R.id.directory_layout);
        shareLayout = findViewById(R.id.share_layout);
        rateLayout = findViewById(R.id.rate_layout);
        aboutLayout = findViewById(R.id.about_layout);


        directoryDialog = new CustomDialogClass(this);
        // With cancel disabled, only the dialog's own code can close it, and closing it triggers
        // the dismiss listener below.
        directoryDialog.setCancelable(false);
        setSupportActionBar(toolbar);
        directoryPathText = findViewById(R.id.directory_path);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon();
        // The toolbar's up arrow runs the normal back handling instead of navigating up to a
        // parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        if (sessionManagement.isCheckedd()) {
            directoryPathText.setText(sessionManagement.getPath());
        } else {
            directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
        }

        // Re-reads preferences on every dismissal, using the same rule as onCreate, so the text
        // follows whatever path and flag they hold after the dialog closes.
        directoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
                if (sessionManagement.isCheckedd()) {
                    directoryPathText.setText(sessionManagement.getPath());
                    return;
                }
                directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
            }
        });

        directoryLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    /**
     * Defers to the default, so no menu is inflated for this screen.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
