/*
 * Adapters report a tapped row through this as an item index, with ad rows not counted.
 */
package com.cyneren.black.wallpapers.hd.dark.background.interfaces;

public interface ClickListenerInterface {

    void onClick(int position);
}
