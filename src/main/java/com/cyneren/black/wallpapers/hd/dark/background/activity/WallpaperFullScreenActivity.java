/*
 * Shows wallpapers one per page in a vertical, snapping list, and lets the user favourite, save,
 * share or set the page in view as the system wallpaper. The list holds either the asset files
 * under a folder passed in the launching intent or the stored favourites. onCreate runs its setup
 * in a fixed order: initObject loads favourites and resets mList, getIntentData fills path, mList
 * and isFavourite, populateRecyclerView builds the list from them, and only then are the views
 * wired. Every action rebuilds the asset path of the page in view the same way: favourites are
 * already full asset paths, while folder entries are bare names joined to path with a slash.
 */
package com.cyneren.black.wallpapers.hd.dark.background.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.cyneren.black.wallpapers.hd.dark.background.Constants;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.SingleMediaScanner;
import com.cyneren.black.wallpapers.hd.dark.background.Helper.Utils;
import com.cyneren.black.wallpapers.hd.dark.background.R;
import com.cyneren.black.wallpapers.hd.dark.background.adapter.WallpaperFullScreenAdapter;
import com.cyneren.black.wallpapers.hd.dark.background.databinding.ActivityWallpaperListBinding;
import com.cyneren.black.wallpapers.hd.dark.background.managers.AnalyticsManager;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.orhanobut.hawk.Hawk;

import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class WallpaperFullScreenActivity extends AppCompatActivity {

    ActivityWallpaperListBinding binding;
    Context context;
    List<String> mList;
    /**
     * Asset folder of the wallpapers; it stays empty in favourites mode, where each entry already
     * holds a full asset path.
     */
    String path = "";
    /**
     * True when the list came from stored favourites rather than an asset folder; it decides how a
     * full asset path is built from an entry.
     */
    boolean isFavourite = false;
    /**
     * Position passed in the intent; the list scrolls there and it sets the first heart icon.
     */
    int clickPosition = 0;
    /**
     * Full asset paths marked as favourite, mirrored to Hawk under the key from
     * R.string.fav_wallpaper_list.
     */
    List<String> mFavList;
    /**
     * Every action reads findFirstVisibleItemPosition from this manager to find the page in view,
     * which with the pager snap is the single page shown once a swipe settles.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper_list);

        // initObject must come before getIntentData, since it resets mList, and getIntentData must
        // come before populateRecyclerView, which hands mList, path and isFavourite to the
        // adapter.
        initObject();
        getIntentData();
        populateRecyclerView();
        initViews();
        // Runs last because it reads clickPosition and mList, which getIntentData sets.
        fabButtonListener();
    }

    // region for check whether fab button of recyclerview is fav or not
    private void fabButtonListener() {
        String path;
        // The first icon uses clickPosition, the page the list was told to scroll to. For example,
        // path "wallpaper/Space" and entry "3.jpg" give "wallpaper/Space/3.jpg". mList must hold
        // an item at clickPosition.
        if (isFavourite) {
            path = mList.get(clickPosition);
        } else {
            path = this.path + "/" + mList.get(clickPosition);
        }
        if (mFavList.contains(path)) {
            binding.ivFav.setImageResource(R.mipmap.ic_heart_filled);
            // Only reached when the page is a favourite, so both event arguments are always
            // "true_favourite".
            AnalyticsManager.getInstance().sendAnalytics("" + mFavList.contains(path) + "_favourite", "" + mFavList.contains(path) + "_favourite");
        } else {
            binding.ivFav.setImageResource(R.mipmap.ic_heart_empty);
        }

        // Re-checks the heart each time a swipe settles, because the page in view may have changed
        // since the icon was last set.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    String mPath;
                    if (isFavourite) {
                        mPath = mList.get(layoutManager.findFirstVisibleItemPosition());
                    } else {
                        mPath = WallpaperFullScreenActivity.this.path + "/" + mList.get(layoutManager.findFirstVisibleItemPosition());
                    }

                    if (mFavList.contains(mPath)) {
                        binding.ivFav.setImageResource(R.mipmap.ic_heart_filled);
                    } else {
                        binding.ivFav.setImageResource(R.mipmap.ic_heart_empty);
                    }
                }
            }
        });
    }
    // endregion

    // region initialise views
    private void initViews() {
        // The heart toggles favourite status of the page in view; see addToFav.
        binding.ivFav.setOnClickListener(v -> addToFav());

        binding.febSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Builds the same full asset path as addToFav, from the page in view at the moment
                // the item is chosen.
                String finalPath;
                if (isFavourite) {
                    finalPath = mList.get(layoutManager.findFirstVisibleItemPosition());
                } else {
                    finalPath = path + "/" + mList.get(layoutManager.findFirstVisibleItemPosition());
                }

                switch (menuItem.getItemId()) {

                    case R.id.action_save:
                        saveWallpaper(finalPath);
                        break;

                    case R.id.action_share:
                        shareWallpaper(finalPath);
                        break;

                    case R.id.action_set_wallpaper:
                        changeWallpaper(finalPath);
                        break;
                }
                return false;
            }
        });

    }
    // endregion

    // region change wallpaper with system wallpaper changer
    private void changeWallpaper(String path) {
        // Offers two ways to apply the asset at path. Preview hands a content URI to the system
        // "Set as" chooser. Apply decodes the asset and passes the bitmap to WallpaperManager
        // directly.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_wallpaper_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        Button btnApply = dialog.findViewById(R.id.btn_apply);
        Button btnPreview = dialog.findViewById(R.id.btn_preview);

        btnPreview.setOnClickListener(v -> {
            dialog.dismiss();
            // The URI is the provider authority followed by the asset path, the same form
            // shareWallpaper uses.
            Uri myUri = Uri.parse("content://com.cyneren.black.wallpapers.hd.dark.background.sharecontentprovider/" + path);
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(myUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            startActivity(Intent.createChooser(intent, "Set as:"));
            Constants.isShowAd = true;

            // Inside these lambdas this.path is the activity's folder field, not the path
            // parameter. For folder "wallpaper/Space" at position 2 the event is
            // "wallpaper/Space_3_preview"; in favourites mode the folder is empty, giving
            // "_3_preview".
            AnalyticsManager.getInstance().sendAnalytics(this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_preview", this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_preview");
        });

        btnApply.setOnClickListener(v -> {
            dialog.dismiss();
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            try {
                // The asset is decoded at full size on the UI thread when Apply is tapped. Only an
                // IOException from setBitmap reaches the catch below.
                wpm.setBitmap(getBitmapFromAsset(this, path));
                Toast.makeText(context, "Wallpaper changed", Toast.LENGTH_SHORT).show();
                Utils.showInterstitialAd(getResources().getString(R.string.Dark_WP_Int_Set_WP), this);

                AnalyticsManager.getInstance().sendAnalytics(this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_direct", this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_direct");
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error! try again later", Toast.LENGTH_SHORT).show();
            }
        });

        ivClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }
    // endregion

    // region add and remove wallpaper to fav list
    private void addToFav() {
        // Toggles the page in view in mFavList and writes the whole list back through Hawk after
        // each change, so the stored list always matches memory. Adding also shows an interstitial
        // and logs an event; removing does neither.
        String path;
        if (isFavourite) {
            path = mList.get(layoutManager.findFirstVisibleItemPosition());
        } else {
            path = this.path + "/" + mList.get(layoutManager.findFirstVisibleItemPosition());
        }

        // Adding only when absent keeps this code from putting duplicate paths in the list.
        if (!mFavList.contains(path)) {
            mFavList.add(path);
            Hawk.put(getResources().getString(R.string.fav_wallpaper_list), mFavList);
            binding.ivFav.setImageResource(R.mipmap.ic_heart_filled);
            Utils.showInterstitialAd(getResources().getString(R.string.Dark_WP_Int_Set_WP), this);
            AnalyticsManager.getInstance().sendAnalytics(this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_favourite", this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_favourite");
        } else {
            mFavList.remove(path);
            Hawk.put(getResources().getString(R.string.fav_wallpaper_list), mFavList);
            binding.ivFav.setImageResource(R.mipmap.ic_heart_empty);
        }
    }
    // endregion

    // region for check storage permission for save wallpaper
    private void saveWallpaper(String finalPath) {
        // The save dialog opens only after WRITE_EXTERNAL_STORAGE is granted; no onDenied override
        // is given here.
        Permissions.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        showSaveImageDialog(finalPath);
                    }
                });

    }
    // endregion

    // region show save wallpaper dialog
    protected void showSaveImageDialog(String path) {
        // Shows the target folder, Pictures/Wallpapers in public external storage. On Save it
        // decodes the asset and hands it to saveImage, so nothing is read if the user cancels.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_wallpaper_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnSave = dialog.findViewById(R.id.btn_save);
        TextView tvPath = dialog.findViewById(R.id.image_path);
        tvPath.setText(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Wallpapers");

        btnSave.setOnClickListener(v -> {
            Bitmap bitmap = getBitmapFromAsset(this, path);

            saveImage(bitmap);
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
    // endregion

    // region to get bitmap of image from assets

    private static Bitmap getBitmapFromAsset(Context context, String filePath) {
        // Opens filePath relative to the app's assets and decodes it. On an IOException the trace
        // is printed and null is returned; decodeStream may also yield null for data it can't
        // decode. The stream is closed by try-with-resources in both cases.
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try (InputStream inputStream = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    // endregion

    // region to save image in external storage
    private void saveImage(Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG into Pictures/Wallpapers, creating the folder
        // when absent. The file is named by System.currentTimeMillis() plus ".jpg". Any exception,
        // a null bitmap included, ends in the "Error" toast, and then no ad, analytics event or
        // gallery entry follows.
        try {
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File myDir = new File(root.getAbsolutePath() + "/Wallpapers");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String fname = String.format("%d.jpg", System.currentTimeMillis());
            File file = new File(myDir, fname);

            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            // SingleMediaScanner is given the new file alongside the MediaStore insert done by
            // addImageGallery.
            new SingleMediaScanner(this, file);

            out.flush();
            out.close();
            Utils.showInterstitialAd(getResources().getString(R.string.Dark_WP_Int_Set_WP), this);
            AnalyticsManager.getInstance().sendAnalytics(this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_save", this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_save");

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            addImageGallery(file);

        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region send image to gallery of androidOs
    public void addImageGallery(File file) {
        // Registers the file in MediaStore by its absolute path in the DATA column, with type
        // image/jpeg, then confirms with a toast. The URI returned by insert is not used.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(this, "Your Image has been Saved.", Toast.LENGTH_SHORT).show();
    }
    // endregion

    // region Handling share wallpaper
    private void shareWallpaper(String path) {
        // Sends the page as a content URI, built the same way as the Preview URI, through a plain
        // ACTION_SEND intent without a chooser.
        Uri uri = Uri.parse("content://com.cyneren.black.wallpapers.hd.dark.background.sharecontentprovider/" + path);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(sharingIntent);
        Constants.isShowAd = true;
        AnalyticsManager.getInstance().sendAnalytics(this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_share", this.path + "_" + (layoutManager.findFirstVisibleItemPosition() + 1) + "_share");
    }
    // endregion

    // region for initialise recyclerview
    private void populateRecyclerView() {
        // A default LinearLayoutManager is vertical; the PagerSnapHelper makes each fling settle
        // on exactly one page.
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        WallpaperFullScreenAdapter adapter = new WallpaperFullScreenAdapter(this, mList, path, isFavourite);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.scrollToPosition(clickPosition);
        // setOnScrollListener fills a single slot kept apart from the listeners added by
        // addOnScrollListener, so both this one and the one in fabButtonListener fire.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An interstitial is shown when a swipe comes to rest on a nonzero multiple of 5,
                // e.g. 5, 10 or 15. Position 0 is excluded because 0 % 5 is also 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() != 0) {
                    if (layoutManager.findFirstVisibleItemPosition() % 5 == 0) {
                        Utils.showInterstitialAd(getResources().getString(R.string.Dark_WP_Int_Set_WP), WallpaperFullScreenActivity.this);
                    }
                }
            }
        });
    }
    // endregion

    // region initialise objects
    private void initObject() {
        context = this;
        // Hawk must be initialised before any Hawk.get or put in this activity.
        Hawk.init(context).build();
        // When nothing is stored under the key, an empty list is used instead.
        mFavList = Hawk.get(getResources().getString(R.string.fav_wallpaper_list));
        if (mFavList == null) {
            mFavList = new ArrayList<>();
        }
        // Starts empty so mList is set before getIntentData replaces it.
        mList = new ArrayList<>();
        binding.ivBack.setOnClickListener(v -> {
            Constants.isShowAd = true;
            finish();
        });
    }
    // endregion

    // region handling back key press
    @Override
    public void onBackPressed() {
        Constants.isShowAd = true;
        super.onBackPressed();
    }
    // endregion

    // region for get list of asset files
    public List<String> readListFromAssets() {
        // Lists the bare names of entries directly under path in the assets. On an IOException the
        // empty array remains, giving an empty list. Arrays.asList returns a fixed-size list.
        AssetManager assetManager = getAssets();
        String[] files = new String[0];
        try {
            files = assetManager.list(this.path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Arrays.asList(files);
    }
    // endregion

    // region handling intent data
    private void getIntentData() {
        // Read in both modes, defaulting to 0 when the extra is absent.
        clickPosition = getIntent().getIntExtra(getResources().getString(R.string.click_position), 0);

        // The presence of the wallpaper_path extra selects folder mode; without it the list is the
        // stored favourites and path stays empty.
        if (getIntent().hasExtra(getResources().getString(R.string.wallpaper_path))) {

            path = getIntent().getStringExtra(getResources().getString(R.string.wallpaper_path));
            mList = readListFromAssets();
        } else {
            mList = Hawk.get(getResources().getString(R.string.fav_wallpaper_list));
            isFavourite = true;
        }

    }
    // endregion
}
