/*
 * Startup screen that calls AppInitializer.initialize, turns Facebook Audience Network test mode
 * off, and then opens Main. With an active connection it waits ten seconds on a CountDownTimer
 * before starting Main and finishing. Without one it goes to Main at once. The timer is cancelled
 * in onDestroy, so a splash closed early does not launch Main later.
 */
package com.fendara.crosswords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.facebook.ads.AdSettings;

public class SplashActivity extends Activity {

    private String siteUrl;
    private CountDownTimer timer;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The network counts only if an active network exists and reports itself both connected
        // and available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInitializer.initialize(this);

        AdSettings.setTestMode(false);

        setContentView(R.layout.splash_activity);

        siteUrl = "https://site.example/";

        if (isNetworkAvailable()) {
            // The timer runs 10000 ms with 1000 ms ticks. onTick does nothing, so only onFinish
            // acts.
            timer = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent intent = new Intent(getBaseContext(), Main.class);
                    startActivity(intent);
                    finish();
                }
            }.start();
        } else {
            // No network means no ads to wait for, so Main opens at once.
            startActivity(new Intent(getBaseContext(), Main.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when the no-network path was taken, hence the check.
        if (timer != null)
            timer.cancel();
    }
}
