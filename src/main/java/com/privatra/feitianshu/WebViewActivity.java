/*
 * Generic page viewer that loads the "url" extra into the WebView and shows the "title" extra in
 * the header. The back view closes the screen.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_activity);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        WebView frame = findViewById(R.id.frame);
        frame.loadUrl(url);

        TextView title_view = findViewById(R.id.title);

        // A missing or empty title leaves whatever text the layout gives the header.
        if (title != null && !title.equals("")) title_view.setText(title);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
