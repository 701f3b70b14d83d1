/*
 * Intro screen whose start image opens the question flow.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class IntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intro_activity);

        ImageView start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here drops the intro from the back stack, so backing out of the
                // questions does not return to it.
                startActivity(new Intent(IntroActivity.this, QuestionActivity.class));
                finish();
            }
        });
    }
}
