/*
 * Shows a two-column grid of wallpapers with full-row native ad slots; tapping a cell opens
 * WallpaperFullScreenActivity at that position. The list holds either the asset files under
 * "wallpaper/" plus the folder named in the launching intent, or the stored favourites. onCreate
 * runs initObject, getIntentData and populateRecyclerView in that order, so adList, mList and path
 * exist before the adapter is built. When the list has more than four items, the device is online
 * and IS_ADS_DISABLED is false, two native ads are requested, and the grid is refreshed once both
 * have loaded.
 */
package com.cyneren.black.wallpapers.hd.dark.background.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cyneren.black.wallpapers.hd.dark.background.Constants;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.SharedPrefHelper;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.Utils;
import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.WallpaperGridAdapter;
import com.cyneren.black.wallpapers.hd.dark.background.databinding.ActivityWallpaperGridBinding;
import com.cyneren.black.wallpapers.hd.dark.background.interfaces.ClickListenerInterface;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AdsManager;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WallpaperGridActivity extends AppCompatActivity implements ClickListenerInterface {

    ActivityWallpaperGridBinding binding;
    Context context;
    List<String> mList;
    /**
     * Asset folder; readListFromAssets adds the "wallpaper/" prefix in place, and onClick forwards
     * the prefixed value.
     */
    String path;
    boolean isFavourite = false;
    int clickPosition = 0;
    List<String> mFavList;
    GridLayoutManager gridLayoutManager;
    WallpaperGridAdapter adapter;

    /**
     * Native ads loaded so far, in arrival order; the same list is handed to the adapter.
     */
    ArrayList<UnifiedNativeAd> adList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initObject must run first: it creates adList, which the adapter reads.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper_grid);


        initObject();
        getIntentData();

        populateRecyclerView();
    }

    // region for populate recyclerview
    private void populateRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every cell that the adapter shows no ad in takes one column.
                if (adapter.getItemViewType(position) != WallpaperGridAdapter.NATIVE_AD_VIEW_TYPE) {
                    return 1;
                }

                // An ad slot spans the full row of the two-column grid.
                return 2;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter is built after the span lookup is set, but getSpanSize only runs during
        // layout, when adapter is already assigned.
        adapter = new WallpaperGridAdapter(this, this, mList, path, isFavourite, adList);
        binding.recyclerView.setAdapter(adapter);
        // Both requests use the same ad unit, and each loaded ad is appended to adList.
        if (mList.size() > 4 && Utils.isNetworkAvailable(this) && !SharedPrefHelper.readBoolean(this, "IS_ADS_DISABLED", false)) {
            getBigNativeAd(getString(R.string.Dark_WP_Nat_Main_Menu));
            getBigNativeAd(getString(R.string.Dark_WP_Nat_Main_Menu));
        }
    }
    // endregion

    // region for init objects
    private void initObject() {
        context = this;
        adList = new ArrayList<>();
        Hawk.init(context).build();
        mFavList = Hawk.get(getResources().getString(R.string.fav_wallpaper_list));
        if (mFavList == null) {
            mFavList = new ArrayList<>();
        }
        mList = new ArrayList<>();
        binding.ivBack.setOnClickListener(v -> {
            Constants.isShowAd = true;
            finish();
        });
    }
    // endregion

    // region for back buttons click listener
    @Override
    public void onBackPressed() {
        Constants.isShowAd = true;
        super.onBackPressed();
    }
    // endregion

    // region readfile from asset folder
    public List<String> readListFromAssets() {
        AssetManager assetManager = getAssets();
        String[] files = new String[0];
        try {
            // Rewrites path in place, so the extra "Space" becomes "wallpaper/Space". It runs
            // once, from getIntentData.
            path = "wallpaper/" + path;
            files = assetManager.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Arrays.asList(files);
    }
    // endregion

    // region get intent data
    private void getIntentData() {

        // Folder mode when the wallpaper_path extra is present; otherwise the grid shows the
        // stored favourites.
        if (getIntent().hasExtra(getResources().getString(R.string.wallpaper_path))) {
            path = getIntent().getStringExtra(getResources().getString(R.string.wallpaper_path));
            mList = readListFromAssets();
        } else {
            clickPosition = getIntent().getIntExtra(getResources().getString(R.string.click_position), 0);
            mList = Hawk.get(getResources().getString(R.string.fav_wallpaper_list));
            isFavourite = true;
        }

        // The title is optional; without the extra the layout's own text stays.
        if (getIntent().hasExtra(getResources().getString(R.string.title_text))) {
            binding.tvTitle.setText(getIntent().getStringExtra(getResources().getString(R.string.title_text)));
        }
    }
    // endregion

    @Override
    public void onClick(int position) {
        // Forwards path as already prefixed, which the full-screen activity treats as its folder
        // and joins to each file name, together with the tapped adapter position.
        Intent intent = new Intent(this, WallpaperFullScreenActivity.class);
        intent.putExtra(getResources().getString(R.string.wallpaper_path), path);
        intent.putExtra(getResources().getString(R.string.click_position), position);
        startActivity(intent);
    }

    // native ads: the grid is refreshed once two ads have loaded
    private void getBigNativeAd(String adUnitString) {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = nativeAd -> {
            adList.add(nativeAd);
            // The grid is refreshed only once two ads are in adList, which matches the adapter's
            // threshold.
            if (adList.size() >= 2) {
                adapter.refreshList();
            }
        };
        // The listener is handed to AdsManager with the ad unit id, and it runs for each ad that
        // loads.
        AdsManager.getInstance().fetchAd(adUnitString, listener);
    }
}
