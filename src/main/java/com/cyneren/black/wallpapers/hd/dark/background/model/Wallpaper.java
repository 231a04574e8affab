/*
 * An immutable pair of a category name and its preview file name; MainActivity builds
 * Wallpaper("Amoled", "Amoled.jpg") from preview/Amoled.jpg.
 */
package com.cyneren.black.wallpapers.hd.dark.background.model;

public class Wallpaper {

    private String name;
    // the preview image under assets/preview
    private String imagePath;

    public Wallpaper(String name, String imagePath) {
        this.name = name;
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
