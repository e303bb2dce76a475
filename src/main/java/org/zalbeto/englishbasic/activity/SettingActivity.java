/*
 * Opens Help or More apps through openActivityWithAds, so a loaded interstitial is shown first.
 */
package org.zalbeto.englishbasic.activity;

import android.content.Intent;
import android.os.Bundle;

import org.zalbeto.englishbasic.R;

/** Two rows, Help and More apps, and the back button. */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.settingHelp).setOnClickListener(
                v -> openActivityWithAds(new Intent(this, HelpActivity.class)));
        findViewById(R.id.settingMore).setOnClickListener(
                v -> openActivityWithAds(new Intent(this, MoreAppActivity.class)));
        // finish is called before overridePendingTransition, so the slide applies to this screen's
        // exit.
        findViewById(R.id.help_btn_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
        });
        // Called after setContentView so the banner sits above this layout.
        callNativeExpressAds();
    }
}
