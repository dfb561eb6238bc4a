/*
 * Runs a square photo editor screen that composes one picture inside a square layout and saves it
 * as a JPEG. The source image path arrives in the launching intent and is decoded twice: a small
 * copy shown and filtered in the centre, and a larger, blurred copy used as the default
 * background. Toolbar clicks set a shared mode and swap the gallery adapter; gallery item clicks
 * then read that mode to apply a pattern, a colour or a GPU filter. A draggable emoji text overlay
 * can be added, and saving renders the whole layout to a temp file before copying it to a numbered
 * file.
 */
package com.melneria.insta.square.text.editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.melneria.insta.square.text.editor.filters.Filter1977;
import com.melneria.insta.square.text.editor.filters.FilterAmaro;
import com.melneria.insta.square.text.editor.filters.FilterBrannan;
import com.melneria.insta.square.text.editor.filters.FilterEarlyBird;
import com.melneria.insta.square.text.editor.filters.FilterHefe;
import com.melneria.insta.square.text.editor.filters.FilterHudson;
import com.melneria.insta.square.text.editor.filters.FilterInkwell;
import com.melneria.insta.square.text.editor.filters.FilterLomo;
import com.melneria.insta.square.text.editor.filters.FilterLordKelvin;
import com.melneria.insta.square.text.editor.filters.FilterNashville;
import com.melneria.insta.square.text.editor.filters.FilterRise;
import com.melneria.insta.square.text.editor.filters.FilterSierra;
import com.melneria.insta.square.text.editor.filters.FilterSutro;
import com.melneria.insta.square.text.editor.filters.FilterToaster;
import com.melneria.insta.square.text.editor.filters.FilterValencia;
import com.melneria.insta.square.text.editor.filters.FilterWalden;
import com.melneria.insta.square.text.editor.filters.FilterXproII;
import com.melneria.insta.square.text.editor.utils.AppStorage;
import com.melneria.insta.square.text.editor.utils.BitmapScaler;
import com.melneria.insta.square.text.editor.utils.InterstitialAdManager;
import com.melneria.insta.square.text.editor.utils.StackBlur;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.ab;
import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.ad;
import jp.co.cyberagent.android.gpuimage.ae;
import jp.co.cyberagent.android.gpuimage.af;
import jp.co.cyberagent.android.gpuimage.ag;
import jp.co.cyberagent.android.gpuimage.ai;
import jp.co.cyberagent.android.gpuimage.aj;
import jp.co.cyberagent.android.gpuimage.ak;
import jp.co.cyberagent.android.gpuimage.al;
import jp.co.cyberagent.android.gpuimage.am;
import jp.co.cyberagent.android.gpuimage.an;
import jp.co.cyberagent.android.gpuimage.ao;
import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.ar;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.at;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.av;
import jp.co.cyberagent.android.gpuimage.aw;
import jp.co.cyberagent.android.gpuimage.ax;
import jp.co.cyberagent.android.gpuimage.ay;
import jp.co.cyberagent.android.gpuimage.az;
import jp.co.cyberagent.android.gpuimage.ba;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.g;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.o;
import jp.co.cyberagent.android.gpuimage.p;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.r;
import jp.co.cyberagent.android.gpuimage.s;
import jp.co.cyberagent.android.gpuimage.t;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;
import jp.co.cyberagent.android.gpuimage.z;

/**
 * Acts as click, touch, gallery-item and emoji-picker listener all at once, so each handler
 * distinguishes its source by view id or by the mode field rather than by separate listener
 * objects.
 */
public class SquareActivity
        extends FragmentActivity
        implements View.OnClickListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener,
        com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Set to the save name prefix each time saveImage runs; the saved name is this prefix followed
     * by the persisted save counter.
     */
    public static String fileNamePrefix;
    /**
     * Assigned in onCreate so that a static reference to the running screen exists.
     */
    static SquareActivity instance;
    /**
     * Colour strings from the colorFamily resource array; onItemClick indexes it by gallery
     * position and parses the entry with Color.parseColor, which throws on a malformed string.
     */
    private String[] colorFamily;
    // 6 = background patterns, 121 = background colors, 8 = filters
    private int mode;
    /**
     * Square container whose drawing cache becomes the saved image, so everything that must appear
     * in the output has to be drawn inside it.
     */
    private RelativeLayout mainLayout;
    /**
     * One gallery shared by the pattern, colour and filter tools; its adapter is replaced on each
     * tool click, and mode tells onItemClick how to read the clicked position.
     */
    private Gallery commonGallery;
    private ImageView mainImage;
    /**
     * Filled by readScreenSize before any image is loaded, because both loaders and every square
     * layout size depend on these values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set to true by the save button just before saveImage; when true, the saved file's path is
     * handed to ShareActivity.
     */
    private boolean shareAfterSave = false;

    // Filters
    jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    /**
     * Holds the ordered filter types shown in filter mode; a gallery position is an index into its
     * list.
     */
    FilterList filterList;

    /**
     * Draggable overlay that carries the finished text; it stays hidden until the text panel's
     * done button is pressed.
     */
    RelativeLayout textMsgLayout;
    EmojiconEditText emojiEditText;
    EmojiconTextView emojiTextView;
    CheckBox useSystemDefaultCheck;
    SeekBar blurSeekBar;
    /**
     * Distance between the finger's raw screen position and the overlay's margins, recorded on
     * ACTION_DOWN so the overlay moves without jumping to the finger.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * Small decoded copy, kept unfiltered; each filter preview starts from it, so picking a new
     * filter replaces the previous one instead of stacking.
     */
    private Bitmap originalBitmap;
    /**
     * Larger decoded copy, blurred once in onCreate and kept so the blur tool can restore it as
     * the background after a pattern or colour was chosen.
     */
    private Bitmap blurredBitmap;
    private AdView adView;
    /**
     * Interstitial helper: it loads an ad on every resume and shows one at the end of a successful
     * save.
     */
    private InterstitialAdManager adHelper;

    /**
     * Reads only the dimensions first, then halves both sides until neither exceeds 480, doubling
     * the sample size each time. Example: a 3000x2000 file goes 1500x1000, 750x500, 375x250, so it
     * is decoded with inSampleSize 8 before BitmapScaler fits it to the screen size minus 100
     * pixels each way.
     */
    private Bitmap loadThumbnail(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        int width = options.outWidth, height = options.outHeight, scale = 1;
        while ((width > 480) || (height > 480)) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(uri, options2);
        return BitmapScaler.scaleBitmap(bitmap, screenWidth - 100, screenHeight - 100, BitmapScaler.ScaleMode.FIT);
    }

    /**
     * Streams the source into the destination through a 1 KB buffer; try-with-resources closes
     * both streams, even when a read or write throws, and the IOException still propagates to the
     * caller.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Replaces whatever sits in the emojicons container with a fresh picker fragment built with
     * the given system-default flag; called once in onCreate and again on every checkbox change.
     */
    private void showEmojiPicker(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault)).commit();
    }

    /**
     * Same bounds-then-sample approach as loadThumbnail, but the limit is 2000 and the result is
     * fitted to the full screen size. Example: 4000x3000 halves once to 2000x1500, which is not
     * above 2000, so inSampleSize is 2.
     */
    private Bitmap loadFullImage(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        int width = options.outWidth, height = options.outHeight, scale = 1;
        while ((width > 2000) || (height > 2000)) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(uri, options2);
        return BitmapScaler.scaleBitmap(bitmap, screenWidth, screenHeight, BitmapScaler.ScaleMode.FIT);
    }

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the shared AppStorage.tempImageFile that saveImage writes first. The hidden directory
     * is created before the mount check, and when external storage is not mounted the temp file
     * goes into the app's internal files directory.
     */
    private void prepareTempFile() {
        String sdCardRootPath = Environment.getExternalStorageDirectory().toString();
        new File(sdCardRootPath + "/." + getString(R.string.app_name) + "/temp").mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            AppStorage.tempImageFile = new File(sdCardRootPath + "/." +
                    getString(R.string.app_name) +
                    "/temp/", "img_mirror_temp.jpg");
        } else {
            AppStorage.tempImageFile = new File(getFilesDir(), "img_mirror_temp.jpg");
        }
    }

    /**
     * Restores the normal artwork on the five tool buttons; each tool click calls this first and
     * then sets its own hover artwork, so at most one tool looks selected.
     */
    private void resetToolbarButtons() {
        findViewById(R.id.backgroundColorBtn).setBackgroundResource(R.drawable.btn_color);
        findViewById(R.id.blurBtn).setBackgroundResource(R.drawable.btn_blur);
        findViewById(R.id.textBtn).setBackgroundResource(R.drawable.btn_text);
        findViewById(R.id.filterBtn).setBackgroundResource(R.drawable.btn_filter);
        findViewById(R.id.backgroundBtn).setBackgroundResource(R.drawable.btn_pattern);
    }

    @Override
    public void onEmojiconClicked(com.rockerhieu.emojicon.emoji.Emojicon emojicon) {
        // Inserts the picked emoji into the edit field, not into the visible overlay; the overlay
        // text changes only when the done button copies it over.
        EmojiconsFragment.input(emojiEditText, emojicon);
    }

    /**
     * Renders the square layout through its drawing cache to the temp file as a JPEG at quality
     * 90, then copies it to a numbered file. On either failure it disables the cache, shows a
     * toast and returns without finishing the screen.
     */
    protected void saveImage() {
        fileNamePrefix = "img_square_";
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap combineImageBitmap = mainLayout.getDrawingCache(true);
        try {
            FileOutputStream out = new FileOutputStream(AppStorage.tempImageFile);
            combineImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(SquareActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter is read, incremented and stored before the copy. Example: with no stored
        // count, the first save stores 1 and writes img_square_1.jpg; the number is used up even
        // if the copy then fails.
        int count = mSettings.getInt("count", 0);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt("count", ++count);
        editor.apply();
        String sdCardRootPath = Environment.getExternalStorageDirectory().toString();
        // The DCIM folder is created under the app-name directory whether or not storage is
        // mounted; without mounted storage the file is instead written to internal storage.
        new File(sdCardRootPath + "/" + getString(R.string.app_name) + "/DCIM").mkdirs();
        File outFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            outFile = new File(sdCardRootPath + "/" + getString(R.string.app_name) +
                    "/DCIM/" + fileNamePrefix + count + ".jpg");
        } else {
            outFile = new File(getFilesDir(), fileNamePrefix + count + ".jpg");
        }
        try {
            copyFile(AppStorage.tempImageFile, outFile);
        } catch (IOException e) {
            e.printStackTrace();
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(SquareActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the cache here, after both writes, releases the rendered bitmap; the two error
        // paths above do the same before returning.
        mainLayout.setDrawingCacheEnabled(false);
        Toast.makeText(SquareActivity.this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        // Makes the new file visible to gallery apps: older platforms receive a media-mounted
        // broadcast for the public DCIM directory, newer ones scan only the saved file. Any
        // exception is printed so the save still completes.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM))));
            } else {
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{outFile.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareAfterSave) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.putExtra("ImageUri", outFile.getAbsolutePath());
            startActivity(shareIntent);
        }
        // The ad is shown and the screen finishes after the share activity has been started, so
        // the editor closes behind the share screen.
        adHelper.showAd();
        finish();
    }

    /**
     * Closes one layer per press: the text panel first, also clearing tool highlights, then the
     * gallery, and only then the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.textlyt).getVisibility() == View.VISIBLE) {
            resetToolbarButtons();
            findViewById(R.id.textlyt).setVisibility(View.GONE);
        } else if (commonGallery.getVisibility() == View.VISIBLE) {
            commonGallery.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Gallery tools set mode before installing their adapter, because onItemClick interprets
     * positions by mode. Blur restores the blurred background without touching mode or the gallery
     * adapter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backgroundColorBtn:
                resetToolbarButtons();
                mode = 121;
                findViewById(R.id.backgroundColorBtn).setBackgroundResource(R.drawable.btn_color_hover);
                commonGallery.setVisibility(View.VISIBLE);
                findViewById(R.id.textlyt).setVisibility(View.GONE);
                commonGallery.setAdapter(new GalleryAdapter(this, 121));
                break;
            case R.id.backgroundBtn:
                resetToolbarButtons();
                mode = 6;
                commonGallery.setVisibility(View.VISIBLE);
                commonGallery.setAdapter(new GalleryAdapter(this, 6));
                findViewById(R.id.textlyt).setVisibility(View.GONE);
                findViewById(R.id.backgroundBtn).setBackgroundResource(R.drawable.btn_pattern_hover);
                break;
            case R.id.blurBtn:
                resetToolbarButtons();
                mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
                commonGallery.setVisibility(View.GONE);
                findViewById(R.id.textlyt).setVisibility(View.GONE);
                findViewById(R.id.blurBtn).setBackgroundResource(R.drawable.btn_blur_hover);
                break;
            case R.id.textBtn:
                resetToolbarButtons();
                commonGallery.setVisibility(View.GONE);
                findViewById(R.id.textlyt).setVisibility(View.VISIBLE);
                findViewById(R.id.textBtn).setBackgroundResource(R.drawable.btn_text_hover);
                break;
            case R.id.filterBtn:
                resetToolbarButtons();
                mode = 8;
                commonGallery.setVisibility(View.VISIBLE);
                findViewById(R.id.textlyt).setVisibility(View.GONE);
                findViewById(R.id.filterBtn).setBackgroundResource(R.drawable.btn_filter_hover);
                commonGallery.setAdapter(new GalleryAdapter(this, 8));
                break;
            // Toggles the blur panel's visibility on each press.
            case R.id.ratioBtn:
                if (findViewById(R.id.panelBlur).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.panelBlur).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.panelBlur).setVisibility(View.VISIBLE);
                }
                break;
            // There is no break here: after the text is copied to the overlay, control falls into
            // the cancel case, which hides the text panel for both buttons.
            case R.id.panelDone:
                textMsgLayout.setVisibility(View.VISIBLE);
                emojiTextView.setText(emojiEditText.getText());
            case R.id.panelCancel:
                findViewById(R.id.textlyt).setVisibility(View.GONE);
                break;
            case R.id.saveBtn:
                shareAfterSave = true;
                saveImage();
                break;
            default:
                break;
        }
    }

    /**
     * Call order matters: screen size is read before images are decoded and layouts sized, and the
     * temp file is prepared before any save can run. The intent extra mImageUri is used as a file
     * path for BitmapFactory.decodeFile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adHelper = new InterstitialAdManager(this);
        instance = this;
        colorFamily = getResources().getStringArray(R.array.colorFamily);
        readScreenSize();
        prepareTempFile();
        mainLayout = findViewById(R.id.mlayout);
        commonGallery = findViewById(R.id.commonGallery);
        // Installs the pattern adapter and later sets mode to 6, matching it, although the gallery
        // stays hidden until a tool button is pressed.
        commonGallery.setAdapter(new GalleryAdapter(this, 6));
        commonGallery.setOnItemClickListener(this);
        findViewById(R.id.backgroundBtn).setOnClickListener(this);
        findViewById(R.id.backgroundColorBtn).setOnClickListener(this);
        findViewById(R.id.blurBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.textBtn).setOnClickListener(this);
        findViewById(R.id.filterBtn).setOnClickListener(this);
        findViewById(R.id.ratioBtn).setOnClickListener(this);
        mainImage = findViewById(R.id.mainImage);
        originalBitmap = loadThumbnail(getIntent().getStringExtra("mImageUri"));
        blurredBitmap = loadFullImage(getIntent().getStringExtra("mImageUri"));
        blurredBitmap = StackBlur.blur(blurredBitmap, 50, false);
        mainImage.setImageBitmap(originalBitmap);
        mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
        // Makes the container a square whose side is the screen width, centred in its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(layoutParams);
        mode = 6;
        commonGallery.setVisibility(View.GONE);
        emojiEditText = (EmojiconEditText) findViewById(R.id.editTextMsg);
        emojiTextView = (EmojiconTextView) findViewById(R.id.txtStringMsg);
        findViewById(R.id.panelCancel).setOnClickListener(this);
        findViewById(R.id.panelDone).setOnClickListener(this);
        useSystemDefaultCheck = (CheckBox) findViewById(R.id.use_system_default);
        // Keeps the edit field, the overlay text and the picker on the same emoji setting, since
        // the picker is rebuilt with the new flag.
        useSystemDefaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                emojiEditText.setUseSystemDefault(isChecked);
                emojiTextView.setUseSystemDefault(isChecked);
                showEmojiPicker(isChecked);
            }
        });
        showEmojiPicker(false);
        textMsgLayout = (RelativeLayout) findViewById(R.id.textMsgLayout);
        textMsgLayout.setOnTouchListener(this);
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
        filterList = new FilterList();
        blurSeekBar = (SeekBar) findViewById(R.id.blurSeekbar);
        // Each change rebuilds the main image's layout params at the screen-width square size,
        // centred, with a margin of progress pixels on all four sides.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.setMargins(progress, progress, progress, progress);
                mainImage.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(emojiEditText);
    }

    /**
     * Uses position as an index into the resource-id array, the colour array or the filter list,
     * depending on the last tool chosen. In filter mode a new filter is built on every click,
     * applied to the unfiltered thumbnail, and the GPU image is cleared afterwards.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 6) {
            mainLayout.setBackgroundResource(AppStorage.backgroundResIds[position]);
        } else if (mode == 121) {
            mainLayout.setBackgroundColor(Color.parseColor(colorFamily[position]));
        } else if (mode == 8) {
            gpuImage.setFilter(filterList.createFilter(filterList.filterTypes.get(position)));
            Bitmap preview = gpuImage.getBitmapWithFilterApplied(originalBitmap);
            mainImage.setImageBitmap(preview);
            gpuImage.deleteImage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (adHelper != null) {
            adHelper.loadAd();
        }
    }

    /**
     * Positions the overlay by margins in raw screen coordinates. Example: with leftMargin 100 and
     * a touch at X 300, the offset is 200; moving to X 350 gives leftMargin 150.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                dragOffsetX = X - lParams.leftMargin;
                dragOffsetY = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - dragOffsetX;
                layoutParams.topMargin = Y - dragOffsetY;
                // Negative right and bottom margins give the overlay room on those sides, so
                // dragging it toward the right or bottom edge does not squeeze the space available
                // to its content.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        textMsgLayout.invalidate();
        // Returning true consumes ACTION_DOWN, which is needed for the following ACTION_MOVE
        // events to reach this listener.
        return true;
    }

    /**
     * Every constant has a case in createFilter, but only those added to FilterList can be reached
     * from the gallery.
     */
    enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE,
        GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION,
        EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB,
        WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE,
        BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA,
        BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT,
        BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO,
        I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER,
        I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * List order is the gallery order: positions 0 to 15 are the sixteen named filter classes and
     * 16 to 20 are the other five, so position 16 is CONTRAST and position 20 is LOOKUP_AMATORKA.
     * Reordering entries changes which filter each gallery item applies.
     */
    public class FilterList {
        public List<FilterType> filterTypes = new LinkedList<FilterType>();

        public FilterList() {
            /*InstaFilters*/
            filterTypes.add(FilterType.I_1977);
            filterTypes.add(FilterType.I_AMARO);
            filterTypes.add(FilterType.I_BRANNAN);
            filterTypes.add(FilterType.I_EARLYBIRD);
            filterTypes.add(FilterType.I_HEFE);
            filterTypes.add(FilterType.I_HUDSON);
            filterTypes.add(FilterType.I_INKWELL);
            filterTypes.add(FilterType.I_LOMO);
            filterTypes.add(FilterType.I_LORDKELVIN);
            filterTypes.add(FilterType.I_NASHVILLE);
            filterTypes.add(FilterType.I_SIERRA);
            filterTypes.add(FilterType.I_SUTRO);
            filterTypes.add(FilterType.I_TOASTER);
            filterTypes.add(FilterType.I_VALENCIA);
            filterTypes.add(FilterType.I_WALDEN);
            filterTypes.add(FilterType.I_XPROII);
            /*Normal Filters*/
            filterTypes.add(FilterType.CONTRAST);
            filterTypes.add(FilterType.SEPIA);
            filterTypes.add(FilterType.VIGNETTE);
            filterTypes.add(FilterType.TONE_CURVE);
            filterTypes.add(FilterType.LOOKUP_AMATORKA);
        }

        /**
         * Returns a newly built filter on every call with fixed parameters; because each enum
         * constant has its own case, the default branch is reached by no current constant.
         */
        private GPUImageFilter createFilter(FilterType type) {
            switch (type) {
                case CONTRAST:
                    return new m(2.0f);
                case GRAYSCALE:
                    return new y();
                case SHARPEN:
                    av sharpness = new av();
                    sharpness.setSharpness(2.0f);
                    return sharpness;
                case SEPIA:
                    return new au();
                case SOBEL_EDGE_DETECTION:
                    return new aw();
                case EMBOSS:
                    return new s();
                case THREE_X_THREE_CONVOLUTION:
                    // The kernel is a 3x3 matrix listed row by row.
                    jp.co.cyberagent.android.gpuimage.b convolution = new jp.co.cyberagent.android.gpuimage.b();
                    convolution.setConvolutionKernel(new float[]{
                            -1.0f, 0.0f, 1.0f,
                            -2.0f, 0.0f, 2.0f,
                            -1.0f, 0.0f, 1.0f
                    });
                    return convolution;
                // Wraps three filters in one GPUImageFilterGroup, which runs them in the listed
                // order.
                case FILTER_GROUP:
                    List<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new m());
                    filters.add(new p());
                    filters.add(new y());
                    return new GPUImageFilterGroup(filters);
                case SATURATION:
                    return new as(1.0f);
                case EXPOSURE:
                    return new u(0.0f);
                case BRIGHTNESS:
                    return new f(1.5f);
                case POSTERIZE:
                    return new ao();
                case GAMMA:
                    return new x(2.0f);
                case INVERT:
                    return new k();
                case HUE:
                    return new ac(90.0f);
                case PIXELATION:
                    return new an();
                case HIGHLIGHT_SHADOW:
                    return new aa(0.0f, 1.0f);
                case MONOCHROME:
                    return new ai(1.0f,
                            new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                case OPACITY:
                    return new al(1.0f);
                case RGB:
                    return new ap(1.0f, 1.0f, 1.0f);
                case WHITE_BALANCE:
                    return new bd(5000.0f, 0.0f);
                case VIGNETTE:
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    return new bc(centerPoint,
                            new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                // The curve data comes from the tone_cuver_sample raw resource, opened again each
                // time this case runs.
                case TONE_CURVE:
                    ba toneCurveFilter = new ba();
                    toneCurveFilter.setFromCurveFileInputStream(
                            getResources().openRawResource(R.raw.tone_cuver_sample));
                    return toneCurveFilter;
                case BLEND_NORMAL:
                    return createBlendFilter(ak.class);
                case BLEND_COLOR_BURN:
                    return createBlendFilter(i.class);
                case BLEND_COLOR_DODGE:
                    return createBlendFilter(j.class);
                case BLEND_DARKEN:
                    return createBlendFilter(n.class);
                case BLEND_DIFFERENCE:
                    return createBlendFilter(o.class);
                case BLEND_DISSOLVE:
                    return createBlendFilter(q.class);
                case BLEND_EXCLUSION:
                    return createBlendFilter(t.class);
                case BLEND_SOURCE_OVER:
                    return createBlendFilter(ay.class);
                case BLEND_HARD_LIGHT:
                    return createBlendFilter(z.class);
                case BLEND_LIGHTEN:
                    return createBlendFilter(ad.class);
                case BLEND_ADD:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.d.class);
                case BLEND_DIVIDE:
                    return createBlendFilter(r.class);
                case BLEND_MULTIPLY:
                    return createBlendFilter(aj.class);
                case BLEND_OVERLAY:
                    return createBlendFilter(am.class);
                case BLEND_SCREEN:
                    return createBlendFilter(at.class);
                case BLEND_ALPHA:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.e.class);
                case BLEND_COLOR:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.h.class);
                case BLEND_HUE:
                    return createBlendFilter(ab.class);
                case BLEND_SATURATION:
                    return createBlendFilter(ar.class);
                case BLEND_LUMINOSITY:
                    return createBlendFilter(ag.class);
                case BLEND_LINEAR_BURN:
                    return createBlendFilter(ae.class);
                case BLEND_SOFT_LIGHT:
                    return createBlendFilter(ax.class);
                case BLEND_SUBTRACT:
                    return createBlendFilter(az.class);
                case BLEND_CHROMA_KEY:
                    return createBlendFilter(g.class);
                // Decodes the lookup_amatorka drawable and hands it to the filter as its bitmap
                // input.
                case LOOKUP_AMATORKA:
                    af lookupFilter = new af();
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.lookup_amatorka));
                    return lookupFilter;
                // Each named filter class receives the base context when it is constructed.
                case I_1977:
                    return new Filter1977(getBaseContext());
                case I_AMARO:
                    return new FilterAmaro(getBaseContext());
                case I_BRANNAN:
                    return new FilterBrannan(getBaseContext());
                case I_EARLYBIRD:
                    return new FilterEarlyBird(getBaseContext());
                case I_HEFE:
                    return new FilterHefe(getBaseContext());
                case I_HUDSON:
                    return new FilterHudson(getBaseContext());
                case I_INKWELL:
                    return new FilterInkwell(getBaseContext());
                case I_LOMO:
                    return new FilterLomo(getBaseContext());
                case I_LORDKELVIN:
                    return new FilterLordKelvin(getBaseContext());
                case I_NASHVILLE:
                    return new FilterNashville(getBaseContext());
                case I_RISE:
                    return new FilterRise(getBaseContext());
                case I_SIERRA:
                    return new FilterSierra(getBaseContext());
                case I_SUTRO:
                    return new FilterSutro(getBaseContext());
                case I_TOASTER:
                    return new FilterToaster(getBaseContext());
                case I_VALENCIA:
                    return new FilterValencia(getBaseContext());
                case I_WALDEN:
                    return new FilterWalden(getBaseContext());
                case I_XPROII:
                    return new FilterXproII(getBaseContext());
                default:
                    throw new IllegalStateException("No filter of that type!");
            }
        }

        /**
         * Instantiates the class reflectively through its no-argument constructor and gives it the
         * launcher icon as its second input bitmap. Any exception, such as a missing accessible
         * constructor, is printed and null is returned to createFilter.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            try {
                GPUImageTwoInputFilter filter = filterClass.newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                return filter;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
