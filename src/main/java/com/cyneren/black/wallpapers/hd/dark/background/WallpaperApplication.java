/*
 * Runs before any activity. It starts the ads SDK, then creates the AdsManager and
 * AnalyticsManager singletons, whose getInstance returns null until this has run.
 */
package com.cyneren.black.wallpapers.hd.dark.background;

import android.app.Application;

import com.cyneren.black.wallpapers.hd.dark.background.managers.AdsManager;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AnalyticsManager;
import com.google.android.gms.ads.MobileAds;

public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        AdsManager.init(this);
        AnalyticsManager.init(this);
    }
}
