/*
 * Sets up the result layout and makes its report image open the report activity, closing this
 * screen as it does so.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.result_activity);

        ImageView report = findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResultActivity.this, ReportActivity.class));
                // Finishing takes the result screen off the back stack, so Back from the report
                // cannot return to it.
                finish();
            }
        });
    }
}
