/*
 * Checks that the home list places native ad slots among the categories without shifting the
 * category index reported on tap, and that disabling ads removes the slots after refreshList. View
 * types, binding and taps come from WallpaperGridAdapterTest.bindAll.
 */
package com.cyneren.black.wallpapers.hd.dark.background.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyneren.black.wallpapers.hd.dark.background.model.Wallpaper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentAdapterTest {

    @Test
    public void everyCategoryShowsBesideTheAdsAndWithoutThem() {
        Context context = RuntimeEnvironment.getApplication();
        List<Wallpaper> categories = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            categories.add(new Wallpaper("Category" + i, "Amoled.jpg"));
        }
        List<Integer> clicked = new ArrayList<>();
        // Two null entries count as two loaded ads; with 16 categories that yields two slots of
        // type 1, at the fifth and tenth positions.
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(context, clicked::add, categories, new ArrayList<UnifiedNativeAd>(Arrays.asList(null, null)));

        List<Integer> types = WallpaperGridAdapterTest.bindAll(context, adapter);
        assertEquals(Arrays.asList(4, 9), Arrays.asList(types.indexOf(1), types.lastIndexOf(1)));
        assertEquals(2, Collections.frequency(types, 1));
        // The taps report categories 0 to 15 in order, with the ad rows not counted.
        assertEquals(WallpaperGridAdapterTest.upTo(16), clicked);

        clicked.clear();
        // Written to the same file SharedPrefHelper reads; commit writes synchronously, so the
        // next read sees it.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("IS_ADS_DISABLED", true).commit();
        adapter.refreshList();
        // After refreshList, all 16 positions are category rows.
        assertEquals(Collections.nCopies(16, 0), WallpaperGridAdapterTest.bindAll(context, adapter));
        assertEquals(WallpaperGridAdapterTest.upTo(16), clicked);
    }
}
