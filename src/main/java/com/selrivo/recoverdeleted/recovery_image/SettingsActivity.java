/*
 * Shows a settings screen whose rows open the restore folder dialog, the Play Store page or a
 * share chooser. onCreate wires the toolbar and rows and shows the current restore folder. That
 * folder comes from SessionManagement when its checked flag is set, otherwise from a default under
 * external storage. The folder dialog is not cancelable, and its dismiss listener rereads the
 * preferences so the label follows any change saved while it was open.
 */
package com.selrivo.recoverdeleted.recovery_image;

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

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private static String LOG_TAG = "EXAMPLE";
    private Toolbar toolbar;
    LinearLayout rateLayout;
    LinearLayout aboutLayout;
    LinearLayout directoryLayout;
    TextView directoryPath;
    LinearLayout shareLayout;
    CustomDialogClass directoryDialog;
    private Dialog dialog;
    
    @Override
    public void onClick(View v) {
        // Dispatches the rows registered in onCreate by view id.
        switch (v.getId()) {
            case R.id.directory_layout:
                directoryDialog.show();
                break;
            case R.id.rate_layout:
                // The package name identifies the app's listing for
                // CommonUtilities.RedirectToPlaystore.
                String app_url = getPackageName();
                CommonUtilities.RedirectToPlaystore(this, app_url);
                break;

            case R.id.share_layout:
                // An implicit ACTION_SEND of type text/plain lets the user pick any app that
                // shares text; the message holds a Play Store link built from the package name.
                Intent sendIntent = new Intent();
                String msg = "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
                String title = "Restore deleted photo";
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        directoryLayout=findViewById(R.id.directory_layout);
        shareLayout=findViewById(R.id.share_layout);
        rateLayout=findViewById(R.id.rate_layout);
        aboutLayout=findViewById(R.id.about_layout);
        directoryDialog = new CustomDialogClass(SettingsActivity.this);
        // Not cancelable, so neither back nor an outside tap dismisses it; only the dialog's own
        // controls do, and that is when the dismiss listener below refreshes the label.
        directoryDialog.setCancelable(false);

        setSupportActionBar(toolbar);


        directoryPath = findViewById(R.id.directory_path);
        // getSupportActionBar is non-null here because setSupportActionBar ran just above.
        getSupportActionBar().setTitle("Settings");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.getNavigationIcon();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts like the system back key and closes this screen.
                onBackPressed();


            }
        });

        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        if (sessionManagement.isCheckedd()) {
            directoryPath.setText(sessionManagement.getPath());
        } else {
            directoryPath.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
        }

        directoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A fresh SessionManagement reads the preferences again, so the label shows what
                // is stored now rather than what was stored at onCreate.
                SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
                if (sessionManagement.isCheckedd()) {
                    directoryPath.setText(sessionManagement.getPath());
                } else {
                    directoryPath.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
                }
            }
        });

        directoryLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
