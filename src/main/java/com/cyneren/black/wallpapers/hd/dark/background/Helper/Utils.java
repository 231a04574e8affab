/*
 * Ad helpers gated on two checks: an active, connected network and the IS_ADS_DISABLED preference
 * read through SharedPrefHelper. When either check fails, the interstitial is never requested and
 * the list gets zero ad slots.
 */
package com.cyneren.black.wallpapers.hd.dark.background.Helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Utils {

    // region load an interstitial ad and show it once it has loaded
    public static void showInterstitialAd(String adUnitId, Activity activity) {
        if (!isNetworkAvailable(activity) || SharedPrefHelper.readBoolean(activity, "IS_ADS_DISABLED", false)) {
            return;
        }
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        // The listener shows the ad as soon as loadAd succeeds, so the interstitial appears
        // whenever the network answers, not at a fixed point in the screen's flow.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    // endregion

    // list ads: one in every fifth slot, as many as have loaded and fit between the items
    public static int countAdSlots(Context context, int loadedAds, int items) {
        // Fewer than two loaded ads gives no slots at all. Example: 8 items with 3 ads gives
        // min(3, 8 / 4 = 2) = 2 slots; 7 items give 7 / 4 = 1 at most, and 3 items give 0.
        if (loadedAds >= 2 && isNetworkAvailable(context) && !SharedPrefHelper.readBoolean(context, "IS_ADS_DISABLED", false)) {
            return Math.min(loadedAds, items / 4);
        }
        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
