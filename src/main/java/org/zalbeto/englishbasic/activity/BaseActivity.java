/*
 * Gives each screen of the app its shared helpers and its ad handling. onCreate builds the
 * message, audio and animation helpers and starts loading an interstitial, so subclasses must call
 * super.onCreate before they use any of them. Subclasses add the bottom banner with
 * callNativeExpressAds after their own setContentView. They start other screens with
 * openActivityWithAds, which waits until a shown interstitial closes. onDestroy closes any
 * progress dialog a subclass left open.
 */
package org.zalbeto.englishbasic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import org.zalbeto.englishbasic.utils.AnimationManager;
import org.zalbeto.englishbasic.utils.AudioService;
import org.zalbeto.englishbasic.utils.MsgUtil;

public class BaseActivity extends Activity {

    /**
     * Never assigned here; onDestroy dismisses it only when a subclass has set it.
     */
    protected Dialog dialogProgress;
    protected MsgUtil msgUtil;
    protected AudioService auService;
    protected AnimationManager animationManager;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgUtil = new MsgUtil();
        auService = new AudioService(this);
        animationManager = new AnimationManager();
        interstitialAd = new InterstitialAd(this);
        // Loading starts at creation so openActivityWithAds can find an ad ready; until one loads,
        // isLoaded is false and screens open at once.
        interstitialAd.loadAd();
    }

    /** A fetch may outlive the screen: its dialog goes with the screen. */
    @Override
    protected void onDestroy() {
        if (dialogProgress != null) dialogProgress.dismiss();
        super.onDestroy();
    }

    protected void callNativeExpressAds() {
        FrameLayout content = findViewById(android.R.id.content);
        // 50 dp in pixels, truncated by the cast: a density of 2.75 gives 137.5, so 137.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        content.addView(new NativeExpressAdView(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    /** Opens the screen when the interstitial closes, or at once when none is loaded. */
    protected void openActivityWithAds(final Intent intent) {
        if (interstitialAd.isLoaded()) {
            // Each call replaces the listener, so only the most recent intent starts when the ad
            // closes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(intent);
                    // Loads the next interstitial, because the one just closed has already been
                    // shown.
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    protected void confirmQuitApp(final Activity activity) {
        // Finishes the activity passed in, which need not be this one; the No button only
        // dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage("Do you want to quit?")
                .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                .setNegativeButton("No", null).show();
    }
}
