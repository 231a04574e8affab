/*
 * Drives the real activities under Robolectric. Each test starts MainActivity and taps its way
 * forward; because Robolectric only records started intents, the helpers start the next activity
 * from the recorded intent themselves. The tests lean on the bundled assets: the preview folder
 * lists Amoled then Minimal, wallpaper/Amoled holds eight images and wallpaper/Minimal holds
 * three. Favourites are read and written straight through Hawk, the store the app itself uses.
 */
package com.cyneren.black.wallpapers.hd.dark.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneren.black.wallpapers.hd.dark.background.activity.MainActivity;
import com.cyneren.black.wallpapers.hd.dark.background.activity.WallpaperFullScreenActivity;
import com.cyneren.black.wallpapers.hd.dark.background.activity.WallpaperGridActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

// Each feature as a user runs it, from the launcher screen.
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Must equal the string resource fav_wallpaper_list, the key MainActivity reads favourites
     * under, or these tests and the app use different lists.
     */
    private static final String FAVOURITES = "fav_wallpaper_list";

    @Test
    public void launcherListsTheCategories() {
        // setupActivity runs create, start and resume, so the list is laid out and its first rows
        // can be read.
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.recycler_view);
        // The first two rows are categories, since no ad slot comes before index 4.
        assertEquals("Amoled", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Minimal", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void categoryOpensItsGridAndAWallpaperOpensFullScreen() {
        // Index 1 is the second preview file, Minimal.
        WallpaperGridActivity grid = openGrid(1);
        assertEquals("Minimal", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping the third tile sends the category folder as the path and the tapped index, 2, as
        // the position.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals("wallpaper/Minimal", intent.getStringExtra("wallpaper_path"));
        assertEquals(2, intent.getIntExtra("click_position", -1));

        grid.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the grid rather than starting another screen.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void fullScreenOpensAtTheTappedWallpaperAndSwipes() {
        // Opens Amoled's sixth wallpaper; the pager holds all eight and opens at the tapped index.
        WallpaperFullScreenActivity fullScreen = openFullScreen(5);
        RecyclerView pager = fullScreen.findViewById(R.id.recycler_view);
        assertEquals(8, pager.getAdapter().getItemCount());
        assertEquals(5, visible(fullScreen));
        swipe(pager, 6);
        assertEquals(6, visible(fullScreen));
    }

    @Test
    public void heartTogglesTheVisibleWallpaperAndFollowsSwipes() {
        WallpaperFullScreenActivity fullScreen = openFullScreen(2);
        // The names come in the same order the asset manager gives the app, so names[2] is the
        // wallpaper on page 2.
        String[] names = names(fullScreen);
        ImageView heart = fullScreen.findViewById(R.id.iv_fav);
        assertEquals(R.mipmap.ic_heart_empty, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        // A favourite is stored as its full asset path.
        assertEquals(Arrays.asList("wallpaper/Amoled/" + names[2]), Hawk.get(FAVOURITES));
        assertEquals(R.mipmap.ic_heart_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Swiping to an unsaved wallpaper empties the heart and swiping back fills it again, so
        // the icon follows the visible page.
        swipe(fullScreen.findViewById(R.id.recycler_view), 3);
        assertEquals(R.mipmap.ic_heart_empty, shadowOf(heart.getDrawable()).getCreatedFromResId());
        swipe(fullScreen.findViewById(R.id.recycler_view), 2);
        assertEquals(R.mipmap.ic_heart_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        // Removing the last favourite leaves an empty list stored, not a missing key.
        assertEquals(new ArrayList<>(), Hawk.get(FAVOURITES));
        assertEquals(R.mipmap.ic_heart_empty, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesScreenListsTheSavedWallpapersAndOpensThem() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        launcher.get().findViewById(R.id.btn_favourite).performClick();
        RecyclerView list = launcher.get().findViewById(R.id.recycler_view);
        // Nothing has been saved yet, so the grid is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        Hawk.put(FAVOURITES, Arrays.asList("wallpaper/Amoled/1.jpg", "wallpaper/Minimal/3.jpg"));
        // Pausing and resuming runs onResume, which rebuilds the favourites adapter from Hawk.
        // list still refers to the same RecyclerView, so getAdapter returns the new adapter.
        launcher.pause().resume();
        // Idling lets the new adapter lay out its children before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        // Favourites mode sends only the position, so the full screen pages through the favourites
        // instead of a folder.
        assertFalse(intent.hasExtra("wallpaper_path"));
        WallpaperFullScreenActivity fullScreen = start(intent, WallpaperFullScreenActivity.class);
        assertEquals(1, visible(fullScreen));
        // The heart removes the visible favourite, wallpaper/Minimal/3.jpg, leaving one in the
        // list.
        fullScreen.findViewById(R.id.iv_fav).performClick();

        launcher.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void saveWritesTheWallpaperToPictures() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric denies runtime permissions until they are granted, so the save dialog opens
        // only after this.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(openFullScreen(0), R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers");
        // The dialog shows the folder it will write to, Wallpapers under the shared Pictures
        // directory.
        assertEquals(folder.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.image_path)).getText().toString());

        dialog.findViewById(R.id.btn_save).performClick();
        File[] saved = folder.listFiles();
        // Exactly one non-empty .jpg lands in the folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // The saved file is passed to the media scanner, as SingleMediaScanner does, and is also
        // inserted into MediaStore with its path in the DATA column.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals(saved[0].getAbsolutePath(), shadowOf(application.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your Image has been Saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutThePermissionOpensNoDialog() {
        menu(openFullScreen(0), R.id.action_save);
        // Without the permission, no dialog opens and the folder is never created.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers").exists());
    }

    @Test
    public void shareSendsTheAssetThroughTheProvider() throws Exception {
        WallpaperFullScreenActivity fullScreen = openFullScreen(3);
        menu(fullScreen, R.id.action_share);
        Intent intent = shadowOf(fullScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The stream URI is the provider authority followed by the asset path, which
        // ShareContentProvider turns back into the asset.
        String path = "wallpaper/Amoled/" + names(fullScreen)[3];
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.cyneren.black.wallpapers.hd.dark.background.sharecontentprovider/" + path, uri.toString());
        try (InputStream shared = fullScreen.getContentResolver().openInputStream(uri);
             InputStream asset = fullScreen.getAssets().open(path)) {
            // Reading through the content resolver goes through openAssetFile and must give the
            // asset's exact bytes.
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void applySetsTheWallpaper() {
        WallpaperFullScreenActivity fullScreen = openFullScreen(1);
        menu(fullScreen, R.id.action_set_wallpaper);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        // Confirms a bitmap reached the system wallpaper slot by checking its width for the image
        // at index 1.
        assertEquals(90, shadowOf(WallpaperManager.getInstance(fullScreen)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewOffersTheWallpaperToSetAs() {
        WallpaperFullScreenActivity fullScreen = openFullScreen(1);
        menu(fullScreen, R.id.action_set_wallpaper);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_preview).performClick();
        // Preview wraps an ATTACH_DATA intent in a chooser, and the inner intent's data is the
        // provider URI of the visible wallpaper.
        Intent chooser = shadowOf(fullScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().endsWith("sharecontentprovider/wallpaper/Amoled/" + names(fullScreen)[1]));
    }

    private static WallpaperGridActivity openGrid(int category) {
        // Starts the launcher, taps the category row at the given index and starts whatever that
        // tap asked for, asserting that it is the grid.
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) launcher.findViewById(R.id.recycler_view)).getChildAt(category).performClick();
        return start(shadowOf(launcher).getNextStartedActivity(), WallpaperGridActivity.class);
    }

    // the wallpaper at position in the first category
    private static WallpaperFullScreenActivity openFullScreen(int position) {
        WallpaperGridActivity grid = openGrid(0);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Scrolling and idling come first because findViewHolderForAdapterPosition returns null
        // for a row not yet laid out. The test treats the adapter position as the wallpaper index,
        // which holds while the grid shows no ad slots.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(shadowOf(grid).getNextStartedActivity(), WallpaperFullScreenActivity.class);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails early if the tap started some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // buildActivity with the intent keeps its extras, and setup runs the activity through
        // resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the activity posted, such as moving the pager to its start position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void menu(Activity activity, int itemId) {
        // The speed dial opens a popup menu, and its item is then run by id, as a tap would run
        // it.
        activity.findViewById(R.id.feb_speed_dial).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(RecyclerView pager, int position) {
        // A smooth scroll animates over time; idling the main looper for two seconds of clock lets
        // it settle on the target.
        pager.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int visible(Activity activity) {
        RecyclerView pager = activity.findViewById(R.id.recycler_view);
        // The page on screen is taken as the first visible position of the pager's linear layout.
        return ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static String[] names(Activity activity) {
        try {
            // The listing order matches what the app gets for the same folder; an IOException
            // becomes an AssertionError, so tests need no throws clause.
            return activity.getAssets().list("wallpaper/Amoled");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
