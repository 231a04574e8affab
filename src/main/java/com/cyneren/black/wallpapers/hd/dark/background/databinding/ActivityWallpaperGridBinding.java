/*
 * Binding for activity_wallpaper_grid that exposes its back arrow, wallpaper list and title as
 * fields, each found by id once in the constructor. It declares no variables and observes nothing,
 * so every binding hook is a no-op.
 */
package com.cyneren.black.wallpapers.hd.dark.background.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneren.black.wallpapers.hd.dark.background.R;

// Written by hand, as no data binding compiler is served: the views of activity_wallpaper_grid.
public class ActivityWallpaperGridBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    public ActivityWallpaperGridBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is ViewDataBinding's count of observed local fields, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        // findViewById yields null for any id the inflated layout lacks.
        ivBack = root.findViewById(R.id.iv_back);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work to do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // false tells callers that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
