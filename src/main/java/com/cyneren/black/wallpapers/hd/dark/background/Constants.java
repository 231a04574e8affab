/*
 * Process-wide flag shared between the wallpaper screens and the launcher's onResume.
 */
package com.cyneren.black.wallpapers.hd.dark.background;

public class Constants {

    // Set when a wallpaper screen is left; the launcher screen shows an interstitial for it on resume.
    public static boolean isShowAd = false;
}
