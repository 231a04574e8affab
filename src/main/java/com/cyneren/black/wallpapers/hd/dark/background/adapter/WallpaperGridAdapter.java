/*
 * Lays out wallpaper thumbnails in a RecyclerView with native ad slots interleaved: position 5k+4
 * is an ad while k is below adCount, and every other position maps back to an entry of mList by
 * subtracting the ad slots before it. Entries are asset paths, either complete or joined under the
 * folder path, depending on isCompletePath. getItemCount, getItemViewType and MyHolder.bindData
 * all depend on adCount, so refreshList must run after mList or adList changes. Taps report the
 * entry's index in mList rather than the adapter position.
 */
package com.cyneren.black.wallpapers.hd.dark.background.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.Utils;
import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.viewHolders.UnifiedNativeAdViewHolder;
import com.cyneren.black.wallpapers.hd.dark.background.interfaces.ClickListenerInterface;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AdsManager;

import java.util.ArrayList;
import java.util.List;

public class WallpaperGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE = 0;
    /**
     * Visible outside the class. Its value must differ from ITEM_VIEW_TYPE, because
     * onCreateViewHolder tells the two row kinds apart by it.
     */
    public static final int NATIVE_AD_VIEW_TYPE = 1;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private List<String> mList;
    private String path;
    private boolean isCompletePath;
    private List<UnifiedNativeAd> adList;
    // ad slots shown; fixed between refreshes, so that the count and the view types agree
    private int adCount;

    public WallpaperGridAdapter(Context context, ClickListenerInterface clickListenerInterface, List<String> list, String path, boolean isCompletePath, ArrayList<UnifiedNativeAd> adList) {
        this.context = context;
        this.path = path;
        mList = list;
        this.clickListenerInterface = clickListenerInterface;
        this.isCompletePath = isCompletePath;
        this.adList = adList;
        // Neither list may be null, since both sizes are read here.
        adCount = Utils.countAdSlots(context, adList.size(), mList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType != NATIVE_AD_VIEW_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_grid_item, parent, false);
            return new MyHolder(v);
        }else {
            return new UnifiedNativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) != NATIVE_AD_VIEW_TYPE){
            ((MyHolder)holder).bindData(position);
        }else {
            // Ad slot k takes adList entry k; for example, position 14 gives index 2. A missing or
            // null entry leaves the ad view unpopulated.
            if( adList.size() > position/5 && adList.get(position / 5) != null ) {
                AdsManager.getInstance().populateUnifiedNativeAdView(adList.get(position / 5), ((UnifiedNativeAdViewHolder) holder).adView);
            }
       }
    }

    @Override
    public int getItemCount() {
        // The count is the wallpapers plus one row per ad slot: with 12 entries and adCount 2,
        // there are 14 rows.
        return mList.size() + adCount;
    }

    public void refreshList() {
        // adCount is recomputed before notifyDataSetChanged so that the redraw sees a count and
        // view types that agree.
        adCount = Utils.countAdSlots(context, adList.size(), mList.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // (position+1) % 5 == 0 picks positions 4, 9, 14…, and the second test stops inserting ads
        // once adCount slots are placed.
        if ((position+1) % 5 == 0 && position / 5 < adCount) {
            return NATIVE_AD_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_bg);

        }
        void bindData(int position) {
            int pos = position;
            // skip the ad slots that precede this position
            pos -= Math.min((pos + 1) / 5, adCount);
            String imagePath = isCompletePath ? mList.get(pos) : path + "/"+mList.get(pos);
            String completePath = "file:///android_asset/" + imagePath;
            Glide.with(context)
                    .load(Uri.parse(completePath))
                    .into(imageView);

            // A new variable is needed because pos is reassigned and the lambda can only capture
            // an effectively final local. It holds the index into mList.
            int clickPos = pos;
            itemView.setOnClickListener(v -> clickListenerInterface.onClick(clickPos));

        }

    }
}
