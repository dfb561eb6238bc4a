/*
 * Builds a photo-grid collage screen. onCreate picks a layout from AppStorage.pickMode and
 * AppStorage.style, then reads the screen size and the album media ids. Only after that can
 * initViews bind the cells that layout holds and fill them with thumbnails through loadThumbnails.
 * Seek bars change cell padding, corner radius and outer padding. The gallery either sets a
 * background resource (filterMode 6) or runs a GPUImage filter over one cell or every cell
 * (filterMode 8), where the cell comes from selectedSlot, which touching a cell sets. Long-press
 * dragging swaps what two cells show, a typed text overlay can be dragged around, and saveImage
 * writes mainLayout to a JPEG in the album folder and closes the screen.
 */
package com.melneria.insta.square.text.editor;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
import com.melneria.insta.square.text.editor.utils.AlbumDatabaseHelper;
import com.melneria.insta.square.text.editor.utils.AppStorage;
import com.melneria.insta.square.text.editor.utils.CustomLayout;
import com.melneria.insta.square.text.editor.utils.InterstitialAdManager;
import com.melneria.insta.square.text.editor.utils.StackBlur;
import com.melneria.insta.square.text.editor.utils.UILApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * The activity is its own listener for toolbar clicks, cell touches, gallery items, seek bars and
 * emoji panel events, so each shared handler tells its sources apart by switching on the view id.
 */
@SuppressLint("NewApi")
public class MasterActivity extends FragmentActivity implements OnClickListener, OnTouchListener, OnItemClickListener, OnSeekBarChangeListener
, com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener , EmojiconsFragment.OnEmojiconBackspaceClickedListener{
	
	/**
	 * Maps a gallery position to a FilterType and builds a fresh GPUImage filter for it; it is
	 * created in initViews.
	 */
	private FilterList filterList;
	private AlbumDatabaseHelper mediaHelper;
	private jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
	/**
	 * Media store image ids supplied by the application; each one is passed to getThumbnail in
	 * loadThumbnails.
	 */
	private ArrayList<Long> mediaIds;
	/**
	 * Only screenWidth is read afterwards: initViews uses it as both the width and the height of
	 * mainLayout, which keeps the collage square.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Filled together with bitmaps in loadThumbnails, one entry each per filled cell, so index k
	 * of imageViews pairs with index k of bitmaps; onItemClick relies on this pairing.
	 */
	private ArrayList<ImageView> imageViews;
	private ArrayList<Bitmap> bitmaps;
	private RelativeLayout mainLayout, outerLayout, textMsgLayout;
	/**
	 * Cells 3 to 5 are looked up only for styles whose layouts have them, so for smaller grids
	 * these views, and their CustomLayouts below, stay null.
	 */
	private ImageView image1View,image2View,image3View,image4View,image5View;
	private CustomLayout image1Layout,image2Layout,image3Layout,image4Layout,image5Layout;
	private SeekBar paddingSeekBar, outerPaddingSeekBar, roundSeekBar;
	private Gallery gallery;
	/**
	 * bitmap1 to bitmap5 keep each cell's image as loaded; filters are always rendered from these,
	 * so choosing a second filter replaces the first instead of stacking on it. blurredBackground
	 * is derived from the first cell only.
	 */
	private Bitmap blurredBackground,thumbnail,bitmap1,bitmap2,bitmap3,bitmap4,bitmap5;
	private float cornerRadius;
	private int padding;
	/**
	 * 6 while the gallery shows backgrounds, 8 while it shows filters; onClick sets it and
	 * onItemClick reads it to decide what a tap means.
	 */
	private int filterMode;
	/**
	 * One flag per cell, true until loadThumbnails puts an image in that cell; loadThumbnails
	 * always fills the lowest-numbered free cell first.
	 */
	private boolean slot1Free = true;
	private boolean slot2Free = true;
	private boolean slot3Free = true;
	private boolean slot4Free = true;
	private boolean slot5Free = true;
	private InterstitialAdManager adHelper;
	/**
	 * Set by the save button before saveImage runs; when true, saveImage opens ShareActivity with
	 * the saved file's path.
	 */
	private boolean shareAfterSave = false;
	/**
	 * tempFile receives the JPEG first and savedFile is the dated copy of it in the album folder;
	 * prepareTempFile chooses tempFile's location.
	 */
	File tempFile,savedFile;
	private boolean filtersShown = false;
	/**
	 * 0 means a chosen filter goes to every cell, 1 to 5 means only that cell; onTouch sets it
	 * from the touched cell's id and initViews resets it to 0.
	 */
	private int selectedSlot = 0;
	/**
	 * Distance between the finger and the overlay's top-left margins, captured on ACTION_DOWN so
	 * that moving keeps the same point of the overlay under the finger.
	 */
	private int dragOffsetX, dragOffsetY;

    private EmojiconEditText messageEdit; //type your message
    private EmojiconTextView messageText; //preview typed message

	private AdView adView;
	private CheckBox useSystemDefaultCheck;

	/**
	 * Every kind of filter createFilter can build; the gallery can reach only those that
	 * FilterList.filters holds.
	 */
	enum FilterType {
		CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
	}

	/**
	 * Inner, not static, class so that its factory methods can call the activity's getResources
	 * and getBaseContext.
	 */
	public class FilterList {
		/**
		 * List order is gallery position order, because onItemClick calls filters.get(position):
		 * position 0 gives I_1977 and position 16, the first entry after the sixteen I_ types,
		 * gives CONTRAST.
		 */
		public List<FilterType> filters = new LinkedList<MasterActivity.FilterType>();

		public FilterList() {
			filters.add(FilterType.I_1977);
			filters.add(FilterType.I_AMARO);
			filters.add(FilterType.I_BRANNAN);
			filters.add(FilterType.I_EARLYBIRD);
			filters.add(FilterType.I_HEFE);
			filters.add(FilterType.I_HUDSON);
			filters.add(FilterType.I_INKWELL);
			filters.add(FilterType.I_LOMO);
			filters.add(FilterType.I_LORDKELVIN);
			filters.add(FilterType.I_NASHVILLE);
			filters.add(FilterType.I_SIERRA);
			filters.add(FilterType.I_SUTRO);
			filters.add(FilterType.I_TOASTER);
			filters.add(FilterType.I_VALENCIA);
			filters.add(FilterType.I_WALDEN);
			filters.add(FilterType.I_XPROII);
			filters.add(FilterType.CONTRAST);

			filters.add(FilterType.SEPIA);
			filters.add(FilterType.VIGNETTE);
			filters.add(FilterType.TONE_CURVE);
			filters.add(FilterType.LOOKUP_AMATORKA);
		}

		/**
		 * Builds a new filter object on every call, with settings fixed here; cases that need a
		 * bitmap or curve decode it from resources each time. The enum has a case for every
		 * constant, so the default is reached only by a constant added without its own case.
		 */
		private GPUImageFilter createFilter(final FilterType type) {
			switch (type) {
			case CONTRAST:
				return new m(2.0f);
			case GAMMA:
				return new x(2.0f);
			case INVERT:
				return new k();
			case PIXELATION:
				return new an();
			case HUE:
				return new ac(90.0f);
			case BRIGHTNESS:
				return new f(1.5f);
			case GRAYSCALE:
				return new y();
			case SEPIA:
				return new au();
			case SHARPEN:
				// Sharpness is applied through a setter after construction, unlike the cases that
				// take their values as constructor arguments.
				av sharpness = new av();
				sharpness.setSharpness(2.0f);
				return sharpness;
			case SOBEL_EDGE_DETECTION:
				return new aw();
			case EMBOSS:
				return new s();
			case POSTERIZE:
				return new ao();
			case FILTER_GROUP:
				// GPUImageFilterGroup applies its filters one after another in list order, so
				// these three run in the order they are added.
				List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
				filters.add(new m());
				filters.add(new p());
				filters.add(new y());
				return new GPUImageFilterGroup(filters);
			case SATURATION:
				return new as(1.0f);
			case EXPOSURE:
				return new u(0.0f);
			case HIGHLIGHT_SHADOW:
				return new aa(0.0f, 1.0f);
			case MONOCHROME:
				return new ai(1.0f, new float[] {
						0.6f, 0.45f, 0.3f, 1.0f
				});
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
				return new bc(centerPoint, new float[] {
						0.0f, 0.0f, 0.0f
				}, 0.3f, 0.75f);
			case TONE_CURVE:
				ba toneCurveFilter = new ba();
				toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
				return toneCurveFilter;
			case THREE_X_THREE_CONVOLUTION:
				jp.co.cyberagent.android.gpuimage.b convolution = new jp.co.cyberagent.android.gpuimage.b();
				convolution.setConvolutionKernel(new float[] {
						-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f
				});
				return convolution;
			// Every BLEND_ type shares createBlendFilter and differs only by the class literal it
			// passes.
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
			case BLEND_NORMAL:
				return createBlendFilter(ak.class);
			case LOOKUP_AMATORKA:
				af amatorkaFilter = new af();
				// The lookup bitmap is decoded from drawable resources on each call, so repeated
				// taps decode it again.
				amatorkaFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
				return amatorkaFilter;
			case I_1977:
				// Each I_ case constructs a project filter class from the activity's base context.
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
			case I_RISE:
				return new FilterRise(getBaseContext());
			case I_INKWELL:
				return new FilterInkwell(getBaseContext());
			case I_LOMO:
				return new FilterLomo(getBaseContext());
			case I_LORDKELVIN:
				return new FilterLordKelvin(getBaseContext());
			case I_NASHVILLE:
				return new FilterNashville(getBaseContext());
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
		 * Instantiates the given class by reflection, which needs a public no-argument
		 * constructor, and gives it the launcher icon as its second input image. Any exception
		 * during creation is printed and the method then returns null, so createFilter can hand
		 * null on to GPUImage.
		 */
		private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
			try {
				GPUImageTwoInputFilter filter = filterClass.newInstance();
				filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
				return filter;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * try-with-resources closes both streams even when a read or write throws, and the IOException
	 * still reaches the caller. FileOutputStream truncates an existing dst, and the loop stops
	 * when read returns -1 at the end of src.
	 */
	private void copyFile(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dst)) {
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
	}

	/**
	 * For each id, fetches the MINI_KIND thumbnail and puts it in the first cell whose free flag
	 * is still true, recording view and bitmap and wiring long-press and drop listeners. Once all
	 * five flags are false no branch matches, so ids beyond five are skipped.
	 */
	private void loadThumbnails(ArrayList<Long> ids) {

		for (Long id : ids) {
			thumbnail = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id,
					MediaStore.Images.Thumbnails.MINI_KIND, null);

			if (slot1Free) {
				bitmap1 = Bitmap.createBitmap(thumbnail);
				bitmaps.add(bitmap1);
				image1View.setImageBitmap(bitmap1);
				imageViews.add(image1View);
				slot1Free = false;
				
				image1View.setOnLongClickListener(dragStartListener);
				image1View.setOnDragListener(dragListener);
				
				// The blur runs on a mutable copy, so bitmap1, which filters read later, keeps the
				// thumbnail as loaded; only the first cell's image feeds the background.
				blurredBackground = StackBlur.blur(
						bitmap1.copy(bitmap1.getConfig(), true), 60, true);
			} else if (slot2Free) {
				bitmap2 = Bitmap.createBitmap(thumbnail);
				ImageView iv2 = image2View;
				iv2.setImageBitmap(bitmap2);
				imageViews.add(iv2);
				bitmaps.add(bitmap2);
				slot2Free = false;
				
				iv2.setOnLongClickListener(dragStartListener);
				iv2.setOnDragListener(dragListener);
			} else if (slot3Free) {
				bitmap3 = Bitmap.createBitmap(thumbnail);
				ImageView iv3 = image3View;
				iv3.setImageBitmap(bitmap3);
				imageViews.add(iv3);
				bitmaps.add(bitmap3);
				slot3Free = false;
				
				iv3.setOnLongClickListener(dragStartListener);
				iv3.setOnDragListener(dragListener);
			} else if (slot4Free) {
				bitmap4 = Bitmap.createBitmap(thumbnail);
				
				ImageView iv4 = image4View;
				iv4.setImageBitmap(bitmap4);
				bitmaps.add(bitmap4);
				imageViews.add(iv4);
				slot4Free = false;
				
				iv4.setOnLongClickListener(dragStartListener);
				iv4.setOnDragListener(dragListener);
			} else if (slot5Free) {
				bitmap5 = Bitmap.createBitmap(thumbnail);
				ImageView iv5 = image5View;
				iv5.setImageBitmap(bitmap5);
				slot5Free = false;
				bitmaps.add(bitmap5);
				imageViews.add(iv5);
				
				iv5.setOnLongClickListener(dragStartListener);
				iv5.setOnDragListener(dragListener);
			}
		}

	}

	/**
	 * Set to the current activity in initViews, giving static access to the running screen.
	 */
	public static MasterActivity instance;

	/**
	 * The system-default flag is fixed when the fragment is created, so switching it means
	 * replacing the whole fragment in R.id.emojicons.
	 */
	private void showEmojiPanel(final boolean useSystemDefault) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault)).commit();
	}

	/**
	 * Binds views and listeners for whichever layout onCreate chose, then loads thumbnails and
	 * sets the blurred background. It reads screenWidth and mediaIds, so readScreenSize and
	 * loadMediaIds must run first.
	 */
	private void initViews() {
		instance = this;
		gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
		filterList = new FilterList();

		imageViews = new ArrayList<ImageView>();
		bitmaps = new ArrayList<Bitmap>();

		mediaHelper = new AlbumDatabaseHelper(this);

		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adHelper = new InterstitialAdManager(this);

		mainLayout = (RelativeLayout) findViewById(R.id.mlayout);
		outerLayout = (RelativeLayout) findViewById(R.id.newlyt);	
		
		// Styles 3 to 8 use three-cell layouts, 9 to 14 four-cell and 15 to 16 five-cell, matching
		// the layout choice in onCreate, so extra cells are looked up only when that layout holds
		// them.
		if (AppStorage.pickMode == 1){
			//image 3
			if(AppStorage.style == 3 ||
					AppStorage.style == 4 ||
					AppStorage.style == 5 ||
					AppStorage.style == 6 ||
					AppStorage.style == 7 ||
					AppStorage.style == 8){
				//image 3
				image3View = (ImageView)findViewById(R.id.image3);
				// The XML id is replaced with the cell number so that onTouch can switch on 1 to 5
				// to set selectedSlot.
				image3View.setId(3);
				image3View.setOnTouchListener(this);
				
				image3Layout = (CustomLayout)findViewById(R.id.image3lyt);
			}
			//image 4
			if(AppStorage.style == 9 ||
					AppStorage.style == 10 ||
					AppStorage.style == 11 ||
					AppStorage.style == 12 ||
					AppStorage.style == 13 ||
					AppStorage.style == 14){
				//image 3
				image3View = (ImageView)findViewById(R.id.image3);
				image3View.setId(3);
				
				//image 4
				image4View = (ImageView)findViewById(R.id.image4);		
				image4View.setId(4);

				image3View.setOnTouchListener(this);
				image4View.setOnTouchListener(this);
				
				image3Layout = (CustomLayout)findViewById(R.id.image3lyt);	
				image4Layout = (CustomLayout)findViewById(R.id.image4lyt);
			}			
			
			
			
			//image 5
			if(AppStorage.style == 15 ||
					AppStorage.style == 16){
				//image 3
				image3View = (ImageView)findViewById(R.id.image3);
				image3View.setId(3);
				
				//image 4
				image4View = (ImageView)findViewById(R.id.image4);		
				image4View.setId(4);
				
				//image 5
				image5View = (ImageView)findViewById(R.id.image5);		
				image5View.setId(5);
				
				image3View.setOnTouchListener(this);
				image4View.setOnTouchListener(this);
				image5View.setOnTouchListener(this);
				
				image3Layout = (CustomLayout)findViewById(R.id.image3lyt);	
				image4Layout = (CustomLayout)findViewById(R.id.image4lyt);
				image5Layout = (CustomLayout)findViewById(R.id.image5lyt);
			}
		}

		// Settings, gallery and text panels all start hidden; the toolbar buttons in onClick
		// reveal one at a time.
		findViewById(R.id.settingPanel).setVisibility(View.GONE);

		paddingSeekBar = (SeekBar) findViewById(R.id.paddingSeekbar);
		roundSeekBar = (SeekBar) findViewById(R.id.roundSeekbar);

		paddingSeekBar.setOnSeekBarChangeListener(this);
		roundSeekBar.setOnSeekBarChangeListener(this);

		outerPaddingSeekBar = (SeekBar) findViewById(R.id.outerPaddingSeekbar);
		outerPaddingSeekBar.setOnSeekBarChangeListener(this);

		gallery = (Gallery) findViewById(R.id.commonGallery1);
		gallery.setOnItemClickListener(this);
		gallery.setVisibility(View.GONE);

		findViewById(R.id.backgroundBtn).setOnClickListener(this);
		findViewById(R.id.settingBtn).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		findViewById(R.id.filterBtn).setOnClickListener(this);
		findViewById(R.id.blurBtn).setOnClickListener(this);
		findViewById(R.id.textBtn).setOnClickListener(this);

		image1Layout = (CustomLayout) findViewById(R.id.image1lyt);
		image2Layout = (CustomLayout)findViewById(R.id.image2lyt);
		image1View = (ImageView) findViewById(R.id.image1);
		image1View.setId(1);
		
		image2View = (ImageView)findViewById(R.id.image2);
		image2View.setId(2);
		
		image1View.setOnTouchListener(this);
		image2View.setOnTouchListener(this);
				
		int widthDimension = screenWidth;
		// Width and height are both the screen width, so on a 1080-pixel-wide screen mainLayout
		// becomes 1080 by 1080, centered in its parent.
		RelativeLayout.LayoutParams rl = new LayoutParams(widthDimension, widthDimension);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mainLayout.setLayoutParams(rl);

		// Must run after the cell views are found, because it sets bitmaps on them, and before the
		// background line below, because it creates blurredBackground.
		loadThumbnails(mediaIds);

		prepareTempFile();
		AppStorage.adShown = false;
		messageEdit = (EmojiconEditText)findViewById(R.id.editTextMsg);
		messageText = (EmojiconTextView)findViewById(R.id.txtStringMsg);
		findViewById(R.id.panelCancel).setOnClickListener(this);
		findViewById(R.id.panelDone).setOnClickListener(this);

		useSystemDefaultCheck = (CheckBox)findViewById(R.id.use_system_default);
		// Switches both the editor and the preview text to the chosen emoji rendering, then
		// rebuilds the panel so its grid uses the same setting.
		useSystemDefaultCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				messageEdit.setUseSystemDefault(isChecked);
				messageText.setUseSystemDefault(isChecked);
				showEmojiPanel(isChecked);
			}
		});
		showEmojiPanel(false);

		textMsgLayout = (RelativeLayout)findViewById(R.id.textMsgLayout);
		textMsgLayout.setOnTouchListener(textTouchListener);

		// With no media ids, blurredBackground is never assigned and stays null at this point.
		mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBackground));

		selectedSlot = 0;
		
        
	}
	
	/**
	 * Uses raw screen coordinates, which do not shift as the view moves under the finger. For
	 * example, a touch down at X 300 with leftMargin 100 stores an offset of 200; moving to X 350
	 * sets leftMargin 150. Returning true consumes ACTION_DOWN, which is what lets the MOVE events
	 * that follow reach this listener.
	 */
	View.OnTouchListener textTouchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                dragOffsetX = X - lParams.leftMargin;
                dragOffsetY = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams.leftMargin = X - dragOffsetX;
                layoutParams.topMargin = Y - dragOffsetY;
                // Negative right and bottom margins let the overlay reach past the parent's right
                // and bottom edges without RelativeLayout shrinking it.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);
                break;
			}
			textMsgLayout.invalidate();
            return true;
		}
	};

	/**
	 * widthPixels and heightPixels are the display size in pixels for the current orientation.
	 */
	private void readScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		try {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		} catch (Exception e) {

		}
	}

	/**
	 * Creates a dot-named folder under external storage before checking whether that storage is
	 * mounted; the temp file goes in that folder when it is mounted and in the internal files
	 * directory otherwise.
	 */
	private void prepareTempFile() {
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		new File(extStorageDirectory + "/." + getString(R.string.app_name) + "/temp").mkdirs();
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(extStorageDirectory + "/." + getString(R.string.app_name) + "/temp/",
					"img_mirror_temp.jpg");
		} else {
			// No external storage mounted: fall back to the internal files directory.
			tempFile = new File(getFilesDir(), "img_mirror_temp.jpg");
		}
		
	}

	private void loadMediaIds() {
		mediaIds = ((UILApplication) getApplication()).getAlbumIds();
	}

	/**
	 * Puts all five toolbar buttons back on their normal drawables, so only the one a handler then
	 * sets to its hover drawable looks selected.
	 */
	private void resetFilterButtons() {
		findViewById(R.id.filterBtn).setBackgroundResource(R.drawable.btn_filter);
		findViewById(R.id.settingBtn).setBackgroundResource(R.drawable.btn_setting);
		findViewById(R.id.backgroundBtn).setBackgroundResource(R.drawable.btn_pattern);
		findViewById(R.id.textBtn).setBackgroundResource(R.drawable.btn_text);
		findViewById(R.id.blurBtn).setBackgroundResource(R.drawable.btn_blur);
	}

	@Override
	public void onEmojiconClicked(com.rockerhieu.emojicon.emoji.Emojicon emojicon) {
		// Inserts the tapped emoji into the editor, not into the preview overlay; panelDone copies
		// the text across.
		EmojiconsFragment.input(messageEdit, emojicon);
	}
	
	/**
	 * Prefix of the saved file name; saveImage sets it to "image" before building the name.
	 */
	public static String saveFileName;
	
	/**
	 * Captures mainLayout as it is drawn on screen, so cell edits and background changes appear in
	 * the saved image. Every exit path, the two early returns included, turns the drawing cache
	 * off again.
	 */
	protected void saveImage() {
		saveFileName = "image";
		mainLayout.setDrawingCacheEnabled(true);
		Bitmap bm = mainLayout.getDrawingCache(true);
		try {
			// The JPEG goes to tempFile first, at quality 90, and is then copied into
			// the album folder below.
			FileOutputStream out = new FileOutputStream(tempFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			mainLayout.setDrawingCacheEnabled(false);
			Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Slashes and colons in the locale's date would make folders or bad names, so they become
		// dashes.
		String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date()).replaceAll("[/:]", "-");
		
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		// The album folder is created under the same dot-named directory as the temp file, named
		// after AppStorage.albumName.
		new File(extStorageDirectory + "/." + getString(R.string.app_name) + "/Albums/" + AppStorage.albumName ).mkdirs();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The result is "image", then the dashed date and time, then ".jpeg", inside the album
			// folder.
			savedFile = new File(extStorageDirectory + "/." + getString(R.string.app_name) + "/Albums/" + AppStorage.albumName + "/" + saveFileName 
					 + currentDateTimeString + ".jpeg");
		} else {
			// Without external storage the copy goes to the internal files directory, under the
			// same dated name.
			savedFile = new File(getFilesDir(), saveFileName + currentDateTimeString + ".jpeg");
		}
		try {
			copyFile(tempFile, savedFile);
		} catch (IOException e) {
			e.printStackTrace();
			mainLayout.setDrawingCacheEnabled(false);
			Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
			return;
		}

		mainLayout.setDrawingCacheEnabled(false);
		
		Toast.makeText(this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
		
		
		// Asks the media scanner to index the new file: before KITKAT by broadcasting a
		// media-mounted intent for DCIM, from API 19 by scanning just the saved path. A failure
		// here is only printed, and the save still counts as done.
		try{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))));
			}  else {
			    //  version >= 19
				MediaScannerConnection.scanFile(getApplicationContext(), 
                new String[] { savedFile.getPath() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    	
                    }
                });
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		

		if (shareAfterSave) {
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("ImageUri", savedFile.getAbsolutePath());
			startActivity(intent);
		}
		// Reached only when both the JPEG write and the copy succeeded; the screen then closes,
		// while a failed save returns above and leaves the editor open.
		adHelper.showAd();
		finish();
	}

	/**
	 * Each press closes one open panel, checking text, settings and gallery in that order; only
	 * when none is visible does back leave the activity.
	 */
	@Override
	public void onBackPressed() {
		if (findViewById(R.id.textlyt).getVisibility() == View.VISIBLE) {
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			resetFilterButtons();
		} else if (findViewById(R.id.settingPanel).getVisibility() == View.VISIBLE) {
			findViewById(R.id.settingPanel).setVisibility(View.GONE);
		} else if (gallery.getVisibility() == View.VISIBLE) {
			gallery.setVisibility(View.GONE);
		} else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// filterMode and the adapter's argument must agree, since onItemClick reads filterMode to
		// decide what a gallery position means.
		case R.id.backgroundBtn:
			resetFilterButtons();
			findViewById(R.id.backgroundBtn).setBackgroundResource(R.drawable.btn_pattern_hover);
			filtersShown = false;
			AppStorage.adShown = false;
			filterMode = 6;
			gallery.setVisibility(View.VISIBLE);
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			findViewById(R.id.settingPanel).setVisibility(View.GONE);
			gallery.setAdapter(new GalleryAdapter(this, 6));
			break;
		case R.id.blurBtn:
			// Puts the blurred background back, replacing any resource chosen from the background
			// gallery.
			mainLayout.setBackgroundDrawable(new BitmapDrawable(blurredBackground));
			gallery.setVisibility(View.GONE);
			findViewById(R.id.settingPanel).setVisibility(View.GONE);
			findViewById(R.id.textlyt).setVisibility(View.GONE);

			findViewById(R.id.blurBtn).setBackgroundResource(R.drawable.btn_blur_hover);
			break;
		case R.id.filterBtn:
			resetFilterButtons();
			gallery.setVisibility(View.VISIBLE);
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			findViewById(R.id.filterBtn).setBackgroundResource(R.drawable.btn_filter_hover);
			filterMode = 8;
			filtersShown = true;
			AppStorage.adShown = false;
			gallery.setVisibility(View.VISIBLE);
			findViewById(R.id.settingPanel).setVisibility(View.GONE);
			gallery.setAdapter(new GalleryAdapter(this, 8));
			break;
		case R.id.saveBtn:
			// The save button always requests sharing, so a successful save from here also opens
			// ShareActivity.
			shareAfterSave = true;
			saveImage();
			break;
		case R.id.settingBtn:
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			filtersShown = false;
			resetFilterButtons();
			findViewById(R.id.settingBtn).setBackgroundResource(R.drawable.btn_setting_hover);
			AppStorage.adShown = false;
			gallery.setVisibility(View.GONE);
			findViewById(R.id.settingPanel).setVisibility(View.VISIBLE);
			break;
		case R.id.textBtn:
			resetFilterButtons();
			findViewById(R.id.settingPanel).setVisibility(View.GONE);
			gallery.setVisibility(View.GONE);
			findViewById(R.id.textlyt).setVisibility(View.VISIBLE);
			findViewById(R.id.textBtn).setBackgroundResource(R.drawable.btn_text_hover);
			break;
		case R.id.panelCancel:
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			break;
		// Copies the edited text into the draggable overlay and makes the overlay visible.
		case R.id.panelDone:
			findViewById(R.id.textlyt).setVisibility(View.GONE);
			textMsgLayout.setVisibility(View.VISIBLE);
			messageText.setText(messageEdit.getText());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Style 1 to 2 picks a two-cell layout, 3 to 8 three-cell, 9 to 14 four-cell and 15 to 16
		// five-cell; initViews uses the same style ranges to decide which cell views exist.
		if(AppStorage.pickMode==1){
			//grid 2
			if(AppStorage.style==1){
				setContentView(R.layout.activity_grid2_1);
			} else if(AppStorage.style==2){
				setContentView(R.layout.activity_grid2_2);
			}
			
			//grid 3
			if(AppStorage.style==3){
				setContentView(R.layout.activity_grid3_1);
			} else if(AppStorage.style==4){
				setContentView(R.layout.activity_grid3_2);
			} else if(AppStorage.style==5){
				setContentView(R.layout.activity_grid3_3);
			} else if(AppStorage.style==6){
				setContentView(R.layout.activity_grid3_4);
			} else if(AppStorage.style==7){
				setContentView(R.layout.activity_grid3_5);
			} else if(AppStorage.style==8){
				setContentView(R.layout.activity_grid3_6);
			}
			
			//grid 4
			if(AppStorage.style==9){
				setContentView(R.layout.activity_grid4_1);
			} else if(AppStorage.style==10){
				setContentView(R.layout.activity_grid4_2);
			} else if(AppStorage.style==11){
				setContentView(R.layout.activity_grid4_3);
			} else if(AppStorage.style==12){
				setContentView(R.layout.activity_grid4_4);
			} else if(AppStorage.style==13){
				setContentView(R.layout.activity_grid4_5);
			} else if(AppStorage.style==14){
				setContentView(R.layout.activity_grid4_6);
			}
			
			//grid 5
			if(AppStorage.style==15){
				setContentView(R.layout.activity_grid5_1);
			} else if(AppStorage.style==16){
				setContentView(R.layout.activity_grid5_2);
			}
		}
		
		// Both must come before initViews, which reads screenWidth and mediaIds.
		readScreenSize();
		loadMediaIds();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(messageEdit);
	}

	/**
	 * In background mode the position indexes AppStorage.backgroundResIds. In filter mode a new
	 * filter is built and rendered from the cells' stored bitmaps, never from what a cell
	 * currently shows, and applied either to the selected cell or to every cell when selectedSlot
	 * is 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (filterMode == 6) {
			mainLayout.setBackgroundResource(AppStorage.backgroundResIds[position]);
		} else if (filterMode == 8) {
			
			gpuImage.setFilter(filterList.createFilter(filterList.filters.get(position)));
			if(selectedSlot == 0){
				for(ImageView iv:imageViews){
					if(iv!=null){
						// indexOf finds this view's position, which is also its bitmap's position
						// in bitmaps; for the second view that is bitmaps.get(1).
						iv.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmaps.get(imageViews
								.indexOf(iv))));
						gpuImage.deleteImage();
					}
				}
			}else if(selectedSlot == 1){
				Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(bitmap1);
				image1View.setImageBitmap(bitmap);
			} else if(selectedSlot == 2){
				Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(bitmap2);
				image2View.setImageBitmap(bitmap);
			} else if(selectedSlot == 3){
				Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(bitmap3);
				image3View.setImageBitmap(bitmap);
			} else if(selectedSlot == 4){
				Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(bitmap4);
				image4View.setImageBitmap(bitmap);
			} else if(selectedSlot == 5){
				Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(bitmap5);
				image5View.setImageBitmap(bitmap);
			}
			gpuImage.deleteImage();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null)
			adView.pause();
	}

	/**
	 * Each seek bar changes every CustomLayout that exists, and the null checks skip cells the
	 * current layout lacks.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.paddingSeekbar:
			// Integer truncation after dividing by 50: progress 149 gives 2.98, so a padding of 2.
			padding = (int) (progress / 50.f);
			if (image1Layout != null)
				image1Layout.setPaddingValue(padding);
			if (image2Layout != null)
				image2Layout.setPaddingValue(padding);
			if (image3Layout != null)
				image3Layout.setPaddingValue(padding);
			if (image4Layout != null)
				image4Layout.setPaddingValue(padding);
			if (image5Layout != null)
				image5Layout.setPaddingValue(padding);
			break;
		case R.id.roundSeekbar:
			// Progress 25 gives a radius of 2.5.
			cornerRadius = progress / 10.0f;
			if (image1Layout != null)
				image1Layout.setCornerRadius(cornerRadius);
			if (image2Layout != null)
				image2Layout.setCornerRadius(cornerRadius);
			if (image3Layout != null)
				image3Layout.setCornerRadius(cornerRadius);
			if (image4Layout != null)
				image4Layout.setCornerRadius(cornerRadius);
			if (image5Layout != null)
				image5Layout.setCornerRadius(cornerRadius);
			break;
		case R.id.outerPaddingSeekbar:
			// Progress is used as pixels on all four sides of outerLayout, and it overwrites the
			// same padding field as the cell padding bar.
			padding = progress;
			outerLayout.setPadding(progress, progress, progress, progress);
			break;
		}
	}

	/**
	 * Resumes the banner and asks the interstitial helper to load an ad, which saveImage later
	 * shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
		if (adHelper != null)
			adHelper.loadAd();
	}

	/**
	 * Tracking callbacks are required by OnSeekBarChangeListener; all work happens in
	 * onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}	

	/**
	 * Maps the cell ids set in initViews to selectedSlot. Returning false leaves the touch
	 * unconsumed, so the cell still gets its long click and can start a drag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case 1:
			selectedSlot = 1;
			break;
		case 2:
			selectedSlot = 2;
			break;
		case 3:
			selectedSlot = 3;
			break;
		case 4:
			selectedSlot = 4;
			break;
		case 5:
			selectedSlot = 5;
			break;
		case 6:
			selectedSlot = 6;
			break;
		}
		return false;
	}	
	
	/**
	 * Draws a light gray rectangle the size of the dragged view with the touch point in its
	 * middle; a 300 by 200 cell gives a touch point of 150, 100.
	 */
	private class DragShadow extends DragShadowBuilder{
		ColorDrawable shadow;
		
		public DragShadow(View view){
			super(view);
			shadow = new ColorDrawable(Color.LTGRAY);
		}
		
		@Override
		public void onDrawShadow(Canvas canvas) {	
			shadow.draw(canvas);
		}
		@Override
		public void onProvideShadowMetrics(Point shadowSize, 
			Point shadowTouchPoint){
			View v = getView();
			int height = v.getHeight();
			int width = v.getWidth();    
			shadow.setBounds(0, 0, width, height);
			    
			shadowSize.set(width, height);
			shadowTouchPoint.set(width/2, height/2);
		}
	}
	
	/**
	 * The empty clip carries no data; the dragged view itself goes in as local state so the drop
	 * handler can find the source cell.
	 */
	OnLongClickListener dragStartListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {		
			ClipData data = ClipData.newPlainText("", "");
			DragShadow shadow = new DragShadow(v);
			v.startDrag(data, shadow, v, 0);	
			return false;
		}
	};

	/**
	 * Returns true for every event, including ACTION_DRAG_STARTED, which is what keeps each cell
	 * receiving later events such as the drop.
	 */
	OnDragListener dragListener = new OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			switch (action) {
	        case DragEvent.ACTION_DRAG_ENTERED:
	            Log.i("Drag Event", "Entered");
	            break;
	        case DragEvent.ACTION_DRAG_EXITED:
	        	 Log.i("Drag Event", "Exited"); 
	        	break;
	        // Swaps only the displayed drawables. bitmaps and bitmap1 to bitmap5 keep their cell
	        // order, so a filter applied later renders each cell from its original stored bitmap,
	        // not from the image dragged into it.
	        case DragEvent.ACTION_DROP:	      
	        	// swap image
	        	ImageView target = (ImageView)v;
	        	ImageView source = (ImageView)event.getLocalState();	        		        	
	        	Drawable tempDrawable = target.getDrawable();
	        	Drawable sourceDrawable = source.getDrawable();
	        	
	        	source.setImageDrawable(tempDrawable);
	        	target.setImageDrawable(sourceDrawable);
	        	
	        	break;
	        default:
            break;
			}
			return true;
		}
	};	
}
