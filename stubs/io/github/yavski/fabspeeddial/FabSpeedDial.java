// Stand-in for the speed-dial library, which no registry here serves: a button that opens the menu
// given in the layout (app:fabMenu) and hands the chosen item to the listener.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.PopupMenu;

public class FabSpeedDial extends Button {

    private SimpleMenuListenerAdapter menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fabMenu = context.getResources().getIdentifier("fabMenu", "attr", context.getPackageName());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{fabMenu});
        int menuRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        setOnClickListener(v -> {
            // Unlike the library, which opens its menu as small buttons beside the main one, this
            // stub shows a plain popup menu.
            PopupMenu popupMenu = new PopupMenu(context, this);
            popupMenu.inflate(menuRes);
            popupMenu.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
            popupMenu.show();
        });
    }

    public void setMenuListener(SimpleMenuListenerAdapter menuListener) {
        this.menuListener = menuListener;
    }
}
