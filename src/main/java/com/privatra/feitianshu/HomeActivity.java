/*
 * Sets up the home layout and makes its item image start the intro activity. Unlike the result
 * screen, the click never finishes this activity, so it stays running beneath the screen it
 * starts.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity);

        ImageView item = findViewById(R.id.item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home stays open, so Back from the quiz returns here.
                startActivity(new Intent(HomeActivity.this, IntroActivity.class));
            }
        });
    }
}
