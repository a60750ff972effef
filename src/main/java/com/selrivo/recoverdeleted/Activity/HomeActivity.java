/*
 * Both home buttons share the one onClick, which the activity registers as itself after the layout
 * is set. That handler picks the next screen by view id; the settings screen comes from the
 * image-recovery package.
 */
package com.selrivo.recoverdeleted.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selrivo.recoverdeleted.Common.ExitDialog;
import com.selrivo.recoverdeleted.R;
import com.selrivo.recoverdeleted.recovery_image.SettingsActivity;

/**
 * Home screen: Start opens the menu, Settings the restore-folder settings, and Back asks whether
 * to leave.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                startActivity(new Intent(HomeActivity.this, MenuActivity.class));
                break;
            case R.id.btnSettings:
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes this screen by itself; leaving
        // always goes through the dialog.
        new ExitDialog(this).show();
    }
}
