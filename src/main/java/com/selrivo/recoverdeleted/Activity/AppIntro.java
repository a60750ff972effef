/*
 * Shows a two-page intro the first time the app runs and then forwards to SplashScreen. The stored
 * preference string "TRUE" marks the intro as seen, so on later launches onCreate skips the layout
 * and forwards at once. Taps on the next button step through the pages using flag, and the
 * preference is written only on the last tap.
 */
package com.selrivo.recoverdeleted.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrivo.recoverdeleted.Common.Preferances;
import com.selrivo.recoverdeleted.R;

public class AppIntro extends AppCompatActivity {

    ImageView mainImage;
    RelativeLayout rlNext;
    Preferances appPreferances;
    /**
     * Page state: 0 before the intro layout is set, 1 on the first image, 2 on the second, and 3
     * once the intro has ended, so further taps match no branch and do nothing.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferances = new Preferances(this);

        if (appPreferances.getIsFirstTimeLoading().equals("TRUE")) {
            startActivity(new Intent(AppIntro.this, SplashScreen.class));
            finish();
        }
        else
        {
            setContentView(R.layout.activity_appintro);
            rlNext = findViewById(R.id.rlNext);
            mainImage = findViewById(R.id.mainImage);
            flag = 1;

            rlNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag == 1) {
                        flag = 2;
                        mainImage.setImageResource(R.drawable.page2);
                    } else if (flag == 2) {
                        flag = 3;
                        startActivity(new Intent(AppIntro.this, SplashScreen.class));
                        // Stored only after the final tap, so leaving the intro early means it is
                        // shown again on the next launch.
                        appPreferances.setIsFirstTimeLoading("TRUE");
                        finish();
                    }
                }
            });
        }


    }
}
