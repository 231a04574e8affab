/*
 * Shows one full-size image per item, loaded with Glide from the app's assets folder, with no
 * click handling. Each entry is either already a path relative to the assets root (isCompletePath
 * true) or a file name joined under the folder given as path. onBindViewHolder delegates to
 * myHolder.bindData, which reads the entry at the holder's adapter position.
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
import com.cyneren.black.wallpapers.hd.dark.background.R;

import java.util.List;

public class WallpaperFullScreenAdapter extends RecyclerView.Adapter<WallpaperFullScreenAdapter.myHolder> {

    private Context context;
    private List<String> mList;
    private String path;
    private boolean isCompletePath;

    public WallpaperFullScreenAdapter(Context context,List<String> list, String path,boolean isCompletePath) {
        this.context = context;
        this.path = path;
        this.mList = list;
        this.isCompletePath = isCompletePath;
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_full_screen_item, parent, false);
        return new myHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so bindData never reads it.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    class myHolder extends RecyclerView.ViewHolder {

        ImageView imageView;


        myHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_bg);
        }

        void bindData() {

            int pos = getAdapterPosition();

            // With isCompletePath false, a path of dir and an entry of img.jpg give dir/img.jpg.
            // When isCompletePath is true, path is ignored.
            String imagePath = isCompletePath ? mList.get(pos) : path + "/"+mList.get(pos);

            String completePath = "file:///android_asset/" + imagePath;


            Glide.with(context)
                    .load(Uri.parse(completePath))
                    .into(imageView);

        }
    }
}
