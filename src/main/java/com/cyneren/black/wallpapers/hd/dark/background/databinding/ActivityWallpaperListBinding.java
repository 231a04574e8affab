/*
 * Binding for activity_wallpaper_list that exposes the back arrow, the heart, the list and the
 * febSpeedDial menu button as fields, each looked up by id once when the binding is built. With no
 * variables and no observed fields, the overridden binding hooks do nothing and report nothing
 * pending.
 */
package com.cyneren.black.wallpapers.hd.dark.background.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneren.black.wallpapers.hd.dark.background.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

// Written by hand, as no data binding compiler is served: the views of activity_wallpaper_list.
public class ActivityWallpaperListBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final ImageView ivFav;
    public final RecyclerView recyclerView;
    public final FabSpeedDial febSpeedDial;

    public ActivityWallpaperListBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 observed local fields means the framework never calls onFieldChange with work
        // to do.
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        ivFav = root.findViewById(R.id.iv_fav);
        recyclerView = root.findViewById(R.id.recycler_view);
        // A view missing from the layout leaves its field null.
        febSpeedDial = root.findViewById(R.id.feb_speed_dial);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings returns at once.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted; false reports that.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
