/*
 * Displays favourite images whose entries are paths relative to the app's assets folder, each
 * loaded with Glide, with taps reported through ClickListenerInterface. onCreateViewHolder
 * inflates favourite_item and onBindViewHolder delegates to myHolder.bindData. bindData reads the
 * entry at the holder's adapter position, so the list given to the constructor is kept by
 * reference and read at bind time.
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
import com.cyneren.black.wallpapers.hd.dark.background.interfaces.ClickListenerInterface;

import java.util.List;

public class FavouriteFragmentAdapter extends RecyclerView.Adapter<FavouriteFragmentAdapter.myHolder> {

    private Context context;
    private ClickListenerInterface clickListener;
    private List<String> mList;


    public FavouriteFragmentAdapter(Context context, ClickListenerInterface clickListener,List<String> list) {
        this.context = context;
        this.clickListener = clickListener;
        mList = list;
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_item, parent, false);
        return new myHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so bindData is never reached and never dereferences it.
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

            imageView = itemView.findViewById(R.id.iv);
        }

        void bindData() {

            // The position is read once here and the click lambda captures this value, so a tap
            // reports the index the row had when it was last bound, which is its index into mList.
            int pos = getAdapterPosition();

            String imagePath = mList.get(pos);

            String completePath = "file:///android_asset/" + imagePath;

            Glide.with(context)
                    .load(Uri.parse(completePath))
                    .into(imageView);

            itemView.setOnClickListener(v -> clickListener.onClick(pos));

        }
    }
}
