/*
 * A singleton, set up from the Application, that wraps a FirebaseAnalytics instance; getInstance
 * returns null until init has run. sendAnalytics logs one select_content event per call.
 */
package com.cyneren.black.wallpapers.hd.dark.background.managers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {

    private static AnalyticsManager instance;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    // called once by the Application class
    public static void init(Context context) {
        instance = new AnalyticsManager(context);
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    // The strings hold "/" and other characters that event names can't, so they go in as parameters.
    public void sendAnalytics(String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // Both strings travel as the item id and item name parameters of the standard
        // SELECT_CONTENT event.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
