/*
 * DataBindingUtil looks this class up by its fixed name in androidx.databinding, so the package
 * and class name must stay as they are. It serves only single-root inflation of the two wallpaper
 * layouts, and every other lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.databinding.ActivityWallpaperGridBinding;
import com.cyneren.black.wallpapers.hd.dark.background.databinding.ActivityWallpaperListBinding;

// Written by hand, as no data binding compiler is served: maps the app's two bound layouts to their
// binding classes for DataBindingUtil.
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A matching id builds a binding that finds its views on the root when it is constructed;
        // an unknown layout id falls through to null.
        if (layoutId == R.layout.activity_wallpaper_list) {
            return new ActivityWallpaperListBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_wallpaper_grid) {
            return new ActivityWallpaperGridBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views get no binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookup is not served, so 0 is returned for every tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
