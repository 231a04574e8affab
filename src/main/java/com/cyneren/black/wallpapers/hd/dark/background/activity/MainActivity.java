/*
 * Keeps one RecyclerView that switches between a linear home list of categories and a two-column
 * favourites grid. isFavourite records which one is showing; it decides what a tap opens and
 * whether onResume reloads the favourites. adList is one list shared with the home adapter: native
 * ads are added to it as they load, and the adapter is then told to refresh. The wallpaper screens
 * raise Constants.isShowAd, and the next onResume here shows one interstitial for it.
 */
package com.cyneren.black.wallpapers.hd.dark.background.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cyneren.black.wallpapers.hd.dark.background.Constants;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.SharedPrefHelper;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.Utils;
import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.FavouriteFragmentAdapter;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.HomeFragmentAdapter;
import com.cyneren.black.wallpapers.hd.dark.background.interfaces.ClickListenerInterface;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AdsManager;
import com.cyneren.black.wallpapers.hd.dark.background.model.Wallpaper;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The launcher screen: the categories (assets/wallpaper/<category>, preview in assets/preview) and
// the favourites, switched with the two buttons on top.
public class MainActivity extends AppCompatActivity implements ClickListenerInterface {

    RecyclerView recyclerView;
    List<Wallpaper> mList;
    HomeFragmentAdapter homeAdapter;
    boolean isFavourite = false;

    ArrayList<UnifiedNativeAd> adList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hawk must be initialised before showFavourites reads the favourites list from it.
        Hawk.init(this).build();
        recyclerView = findViewById(R.id.recycler_view);
        // Created before the adapter because the adapter keeps this same list object, so ads added
        // later show up after refreshList.
        adList = new ArrayList<>();
        mList = readCategories();
        // Built once and reused by every showHome, so the home list keeps its ads across switches.
        homeAdapter = new HomeFragmentAdapter(this, this, mList, adList);
        findViewById(R.id.btn_home).setOnClickListener(v -> showHome());
        findViewById(R.id.btn_favourite).setOnClickListener(v -> showFavourites());
        showHome();
        // Two ads are requested only when there are more than four categories and ads may be
        // shown; the adapter places no ad until both have loaded.
        if (mList.size() > 4 && Utils.isNetworkAvailable(this) && !SharedPrefHelper.readBoolean(this, "IS_ADS_DISABLED", false)) {
            getBigNativeAd(getString(R.string.Dark_WP_Nat_Main_Menu));
            getBigNativeAd(getString(R.string.Dark_WP_Nat_Main_Menu));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the favourites may have changed on the full screen
        if (isFavourite) {
            // A new FavouriteFragmentAdapter reads Hawk again, so favourites added or removed on
            // the full screen appear here.
            showFavourites();
        }
        if (Constants.isShowAd) {
            // The flag is cleared before the ad is shown, so one flag gives at most one
            // interstitial.
            Constants.isShowAd = false;
            Utils.showInterstitialAd(getString(R.string.Dark_WP_Int_Set_WP), this);
        }
    }

    private void showHome() {
        isFavourite = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(homeAdapter);
    }

    private void showFavourites() {
        isFavourite = true;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Hawk.get returns the list stored under the key at this moment, so every switch gets a
        // fresh read.
        recyclerView.setAdapter(new FavouriteFragmentAdapter(this, this, Hawk.get(getString(R.string.fav_wallpaper_list))));
    }

    // Each category folder wallpaper/<name> has its preview image preview/<name>.jpg.
    private List<Wallpaper> readCategories() {
        List<Wallpaper> categories = new ArrayList<>();
        try {
            for (String image : getAssets().list("preview")) {
                // The category name is the file name up to its last dot, so Amoled.jpg gives
                // Amoled. Every preview file needs an extension: without a dot, lastIndexOf
                // returns -1 and substring throws.
                categories.add(new Wallpaper(image.substring(0, image.lastIndexOf('.')), image));
            }
        } catch (IOException e) {
            // If the folder can't be listed, the list stays empty and the home screen shows no
            // categories.
            e.printStackTrace();
        }
        return categories;
    }

    @Override
    public void onClick(int position) {
        Intent intent;
        if (isFavourite) {
            // without a wallpaper path the full screen shows the favourites
            intent = new Intent(this, WallpaperFullScreenActivity.class);
            intent.putExtra(getString(R.string.click_position), position);
        } else {
            intent = new Intent(this, WallpaperGridActivity.class);
            // The category name is sent both as the path extra and as the title extra.
            intent.putExtra(getString(R.string.wallpaper_path), mList.get(position).getName());
            intent.putExtra(getString(R.string.title_text), mList.get(position).getName());
        }
        startActivity(intent);
    }

    // native ads: the list is refreshed once two ads have loaded
    private void getBigNativeAd(String adUnitString) {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = nativeAd -> {
            adList.add(nativeAd);
            // The refresh waits for the second ad, matching Utils.countAdSlots, which places no
            // slot with fewer than two.
            if (adList.size() >= 2) {
                homeAdapter.refreshList();
            }
        };
        AdsManager.getInstance().fetchAd(adUnitString, listener);
    }
}
