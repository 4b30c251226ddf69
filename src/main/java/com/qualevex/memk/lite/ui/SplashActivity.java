/*
 * Shows a short splash screen, then opens MainMenu from a background thread after 350 ms and
 * finishes. When AdUtils reports that a day has passed since the last shown ad, it also requests
 * an interstitial. The listener shows the ad as soon as it loads and records the show time through
 * AdUtils, which restarts the daily interval.
 */
package com.qualevex.memk.lite.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.utils.AdUtils;

public class SplashActivity extends MemkAbstracktActivity {

    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdUtils.needShowAd()) {
            loadAd();
        }
        setContentView(R.layout.activity_splash);
        Thread showLogo = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(350);
                    Intent intent = new Intent(getApplicationContext(),
                            MainMenu.class);
                    startActivity(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the sleep was interrupted. If it was interrupted,
                    // MainMenu is not started, but the splash still closes.
                    finish();
                }
            }
        };
        showLogo.start();

    }

    private void loadAd() {
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_ad_unit_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        // onAdLoaded calls displayInterstitial, which shows the ad only if isLoaded confirms it is
        // ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {

            }

        });
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
            // The time is recorded only after show(), so an ad that never loads does not delay the
            // next attempt by a day.
            AdUtils.setLastShowDate();
        }
    }
}
