/*
 * Shows a help page bundled in the app's assets inside a WebView, with a back button that closes
 * the screen using a right-slide transition.
 */
package org.zalbeto.englishbasic.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.zalbeto.englishbasic.R;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ImageButton btnBack = findViewById(R.id.help_btn_back);
        btnBack.setOnClickListener(new HandlerClickListener());

        WebView wv = findViewById(R.id.webview);

        try {
            wv.loadUrl("file:///android_asset/help.html");
        } catch (Exception e){}

        callNativeExpressAds();
    }

    class HandlerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.help_btn_back:
                    finish();
                    // Called right after finish() so that the exit uses these slide animations
                    // rather than the default transition.
                    overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
                    break;
            }
        }
    }
}
