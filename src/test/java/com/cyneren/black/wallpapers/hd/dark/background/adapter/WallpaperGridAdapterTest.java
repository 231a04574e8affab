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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridAdapterTest {

    @Test
    public void adsTakeEveryFifthSlotOnlyOnceTwoHaveLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<UnifiedNativeAd> ads = new ArrayList<>();
        List<Integer> clicked = new ArrayList<>();
        WallpaperGridAdapter adapter = new WallpaperGridAdapter(context, clicked::add,
                Arrays.asList("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg"), "wallpaper/Amoled", false, ads);

        ads.add(null);
        assertEquals(8, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(4));

        ads.add(null);
        List<Integer> types = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            types.add(adapter.getItemViewType(position));
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, types.get(position));
            adapter.onBindViewHolder(holder, position);
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0, 1), types);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), clicked);
    }
}
