/*
 * A process-wide native ad helper. init, called from the Application, stores its context, and
 * getInstance returns that single object, or null before init has run. fetchAd starts one
 * independent request per call and hands each loaded ad to the caller's listener, and
 * populateUnifiedNativeAdView then fills an ad row from a loaded ad.
 */
package com.cyneren.black.wallpapers.hd.dark.background.managers;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdsManager {

    private static AdsManager instance;
    private Context context;

    private AdsManager(Context context) {
        this.context = context;
    }

    // called once by the Application class
    public static void init(Context context) {
        // A second call replaces the instance.
        instance = new AdsManager(context);
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public void fetchAd(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        // A new AdLoader is made per call, so two calls make two separate requests. No failure
        // listener is set, so a failed request simply never calls back.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(listener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Registering the asset views lets the SDK tie clicks on them to the ad. The layout must
        // hold a TextView headline and body and a Button call to action with these ids, or the
        // casts below fail.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // setNativeAd comes last, after the assets are in place.
        adView.setNativeAd(nativeAd);
    }
}
