/*
 * Settings screen showing the current restore directory, with rows to change it, rate the app and
 * share a store link. The directory text is read from SessionManagement at creation and again each
 * time the directory dialog is dismissed, so a newly saved path shows without reopening the
 * screen. With no saved path it shows a default folder under external storage.
 */
package com.selrivo.recoverdeleted.recover_video;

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
    LinearLayout directoryLayout,shareLayout,rateLayout,aboutLayout;
    TextView directoryPathText;
    CustomDialogClass directoryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        directoryLayout = findViewById(R.id.directory_layout);
        shareLayout = findViewById(R.id.share_layout);
        rateLayout = findViewById(R.id.rate_layout);
        aboutLayout = findViewById(R.id.about_layout);
        directoryDialog = new CustomDialogClass(SettingsActivity.this);
        // Not cancelable, so back presses and outside touches do not close it; when it is
        // dismissed, the listener below runs.
        directoryDialog.setCancelable(false);
        setSupportActionBar(toolbar);
        directoryPathText = findViewById(R.id.directory_path);

        getSupportActionBar().setTitle("Settings");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves like the back key.
                onBackPressed();

            }
        });

        final SessionManagement session = new SessionManagement(getApplicationContext());
        if(session.isCheckedd()){
            directoryPathText.setText(session.getPath());
        }
        else
        directoryPathText.setText(Environment.getExternalStorageDirectory().toString()+"/Restored Pictures/");

        directoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog){
                // A new SessionManagement reads the preferences afresh, picking up any path saved
                // while the dialog was open.
                SessionManagement session = new SessionManagement(getApplicationContext());
                if(session.isCheckedd()){
                    directoryPathText.setText(session.getPath());
                }
                else
                    directoryPathText.setText(Environment.getExternalStorageDirectory().toString()+"/Restored Pictures/");
            }
        });
        directoryLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.directory_layout:
                directoryDialog.show();
                break;
            case R.id.rate_layout:
                // The store page is found by this app's own package name.
                final String appPackageName = getPackageName();
                CommonUtilities.RedirectToPlaystore(this, appPackageName);
                break;
            case R.id.share_layout:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The message is plain text with a store link built from this app's package name,
                // and any app handling ACTION_SEND for text/plain can receive it.
                share.putExtra(Intent.EXTRA_TEXT,"Hey check out my app at: https://play.google.com/store/apps/details?id="+getPackageName()+"&hl=en");
                share.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
                share.setType("text/plain");
                startActivity(share);

        }
    }

    private static String LOG_TAG = "EXAMPLE";
    private Dialog dialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
