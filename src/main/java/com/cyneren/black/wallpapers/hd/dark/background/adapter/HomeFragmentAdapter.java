/*
 * Interleaves wallpapers with native ad slots in one RecyclerView. Every fifth position (4, 9,
 * 14…) is an ad as long as its slot index position/5 is below adCount, and every other position
 * maps back to a wallpaper by subtracting the ads before it. getItemCount, getItemViewType and
 * MyHolder.bindData all read adCount, so they agree only while it is unchanged, and refreshList
 * must be called after either list changes. Wallpaper rows load preview images from the assets
 * folder and report the wallpaper's list index on tap, not the adapter position.
 */
package com.cyneren.black.wallpapers.hd.dark.background.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.Utils;
import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.viewHolders.UnifiedNativeAdViewHolder;
import com.cyneren.black.wallpapers.hd.dark.background.interfaces.ClickListenerInterface;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AdsManager;
import com.cyneren.black.wallpapers.hd.dark.background.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private List<Wallpaper> mList;
    private List<UnifiedNativeAd> adList;
    // ad slots shown; fixed between refreshes, so that the count and the view types agree
    private int adCount;
    private Context context;
    private ClickListenerInterface clickListener;

    public HomeFragmentAdapter(Context context, ClickListenerInterface clickListener, List<Wallpaper> list, ArrayList<UnifiedNativeAd> adList) {
        this.context = context;
        this.clickListener = clickListener;
        mList = list;
        this.adList = adList;
        // Both lists are dereferenced here, so neither may be null. adCount comes from
        // Utils.countAdSlots, given the ad count and the wallpaper count.
        adCount = Utils.countAdSlots(context, adList.size(), mList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType != NATIVE_AD_VIEW_TYPE) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
            return new MyHolder(v);
        }else {
            return new UnifiedNativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed here rather than read from the holder, so it relies on the
        // same adCount that was in force when the holder was created.
        if(getItemViewType(position) != NATIVE_AD_VIEW_TYPE) {
            ((MyHolder)holder).bindData(position);
        }else {
            // Slot k (adapter position 5k+4) uses adList entry k; for example, position 9 gives
            // 9/5 = 1. If that entry is missing or null, the ad view is left unpopulated.
            if( adList.size() > position/5 && adList.get(position / 5) != null ) {
                AdsManager.getInstance().populateUnifiedNativeAdView(adList.get(position / 5), ((UnifiedNativeAdViewHolder) holder).adView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With adCount = 2, positions 4 and 9 are ads and position 14 is not, because 14/5 = 2 is
        // not below 2.
        if ((position+1) % 5 == 0 && position / 5 < adCount) {
            return NATIVE_AD_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;

    }

    @Override
    public int getItemCount() {
        // Each ad slot adds one row on top of the wallpapers.
        return mList.size() + adCount;
    }

    /**
     * Must follow any change to mList or adList. adCount is recomputed before notifyDataSetChanged
     * so that the new count and the new view types are read together.
     */
    public void refreshList() {
        adCount = Utils.countAdSlots(context, adList.size(), mList.size());
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv;

        MyHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv_name);
        }

        void bindData(int position) {

            Wallpaper wallpaperObj;
            int pos = position;
            // skip the ad slots that precede this position
            pos -= Math.min((pos + 1) / 5, adCount);

            // With adCount >= 2, position 10 gives 11/5 = 2, so it shows wallpaper 8. The cap at
            // adCount keeps positions past the last ad from subtracting slots that were never
            // inserted.
            wallpaperObj = mList.get(pos);

            // Preview thumbnails are read from the preview folder in assets, under the wallpaper's
            // image path.
            String path = "preview/" + wallpaperObj.getImagePath();
            String completeFilePath = "file:///android_asset/" + path;

            Glide.with(context).load(Uri.parse(completeFilePath)).into(imageView);
            tv.setText(mList.get(pos).getName());

            // A new variable is needed because pos is reassigned above, and a lambda can only
            // capture effectively final locals.
            int clickPos = pos;
            itemView.setOnClickListener(v -> clickListener.onClick(clickPos));

        }
    }
}
