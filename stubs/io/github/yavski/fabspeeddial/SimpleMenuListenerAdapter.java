// Stand-in for the speed-dial library, which no registry here serves: only what the app calls.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter {

    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
