/*
 * Checks where WallpaperGridAdapter puts native ad slots among the wallpapers: none until two ads
 * have loaded, then one every fifth position, capped by both the number of ads and the number of
 * wallpapers divided by four. Null entries in the ad list count as loaded ads. bindAll and upTo
 * are shared with HomeFragmentAdapterTest.
 */
package com.cyneren.black.wallpapers.hd.dark.background.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
public class WallpaperGridAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the indices the adapter reports on tap; JUnit makes a new test instance per method,
     * so each test starts with this list empty.
     */
    private final List<Integer> clicked = new ArrayList<>();

    // Binds and taps every position as the list would; returns the view types.
    static List<Integer> bindAll(Context context, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // A real RecyclerView with a layout manager serves as the parent, so onCreateViewHolder
        // can inflate rows against it.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        List<Integer> types = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            types.add(adapter.getItemViewType(position));
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, types.get(position));
            adapter.onBindViewHolder(holder, position);
            // The tap goes through the holder's own click listener, so the callback receives
            // whatever index the adapter reports for this row.
            holder.itemView.performClick();
        }
        return types;
    }

    /**
     * Gives the expected tap record, 0 to count - 1.
     */
    static List<Integer> upTo(int count) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    private WallpaperGridAdapter grid(int wallpapers, ArrayList<UnifiedNativeAd> ads) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= wallpapers; i++) {
            // Wallpapers are named 1.jpg to n.jpg in wallpaper/Amoled. The adapter keeps the
            // caller's ads list, so adding to that list and calling refreshList changes the slots.
            list.add(i + ".jpg");
        }
        return new WallpaperGridAdapter(context, clicked::add, list, "wallpaper/Amoled", false, ads);
    }

    @Test
    public void adsTakeEveryFifthSlotOnlyOnceTwoHaveLoaded() {
        ArrayList<UnifiedNativeAd> ads = new ArrayList<>();
        WallpaperGridAdapter adapter = grid(8, ads);

        // One ad is below the two-ad threshold: the adapter keeps 8 positions, and position 4
        // stays a wallpaper.
        ads.add(null);
        adapter.refreshList();
        assertEquals(8, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(4));

        // The second ad plus refreshList gives min(2, 8 / 4 = 2) = 2 slots: 10 positions, with ads
        // at 4 and 9.
        ads.add(null);
        adapter.refreshList();
        assertEquals(Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0, 1), bindAll(context, adapter));
        // The eight taps report 0 to 7; the ad rows add nothing.
        assertEquals(upTo(8), clicked);
    }

    @Test
    public void adSlotsStopWhereTheAdsOrTheWallpapersRunOut() {
        // Three ads, but only 8 / 4 = 2 slots, so the third ad goes unused.
        WallpaperGridAdapter adapter = grid(8, new ArrayList<>(Arrays.asList(null, null, null)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0, 1), bindAll(context, adapter));
        assertEquals(upTo(8), clicked);

        clicked.clear();
        // Sixteen wallpapers would allow 16 / 4 = 4 slots, but two ads cap them at 2, again at
        // positions 4 and 9.
        List<Integer> types = bindAll(context, grid(16, new ArrayList<>(Arrays.asList(null, null))));
        assertEquals(Arrays.asList(4, 9), Arrays.asList(types.indexOf(1), types.lastIndexOf(1)));
        assertEquals(2, Collections.frequency(types, 1));
        assertEquals(upTo(16), clicked);
    }

    @Test
    public void disabledAdsKeepTheirSlotsUntilTheListIsRefreshed() {
        WallpaperGridAdapter adapter = grid(8, new ArrayList<>(Arrays.asList(null, null)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // An ad holder is created while the slots still exist.
        RecyclerView.ViewHolder adHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(4));
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("IS_ADS_DISABLED", true).commit();
        // Binding the existing ad slot after ads are disabled still works, and the count stays 10,
        // because the slot count is worked out again only on refreshList.
        adapter.onBindViewHolder(adHolder, 4);
        assertEquals(10, adapter.getItemCount());

        adapter.refreshList();
        // After the refresh, all eight positions are wallpapers.
        assertEquals(Collections.nCopies(8, 0), bindAll(context, adapter));
        assertEquals(upTo(8), clicked);
    }
}
