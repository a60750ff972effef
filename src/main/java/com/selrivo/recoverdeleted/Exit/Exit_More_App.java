package com.selrivo.recoverdeleted.Exit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrivo.recoverdeleted.R;

/**
 * Last screen on the way out: the grid of other apps, and Exit, which closes every screen of the
 * app.
 */
public class Exit_More_App extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_more_app);

        RecyclerView recyclerView = findViewById(R.id.rvExitApp);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new MyRecyclerViewAdapter(this, this, ExitBean.otherApps()));

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }
}
