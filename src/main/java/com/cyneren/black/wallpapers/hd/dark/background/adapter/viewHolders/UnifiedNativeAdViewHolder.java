/*
 * Holds a native ad row whose inflated root view is itself a UnifiedNativeAdView; for any other
 * root, the cast in the constructor throws ClassCastException.
 */
package com.cyneren.black.wallpapers.hd.dark.background.adapter.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adView = (UnifiedNativeAdView) itemView;
    }
}
