/*
 * Lists every image in device media storage, newest first by date taken, in a checkbox grid, and
 * lets the user pick the exact count the chosen layout style needs. onCreate reads the global pick
 * mode and style to set that count, queries the media store into two parallel lists of file paths
 * and ids, and hands both to the inner adapter. The adapter records ticks by grid position. The
 * choose button reads the ticked paths and ids back out and, on a valid count, stores the ids on
 * the application object and opens the editor with both.
 */
package com.melneria.insta.square.text.editor.gallerychooser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melneria.insta.square.text.editor.MasterActivity;
import com.melneria.insta.square.text.editor.R;
import com.melneria.insta.square.text.editor.utils.AppStorage;
import com.melneria.insta.square.text.editor.utils.InterstitialAdManager;
import com.melneria.insta.square.text.editor.utils.UILApplication;

import java.util.ArrayList;

/**
 * Shows device images newest first and proceeds only when exactly requiredCount images are ticked.
 */
public class MultiPhotoSelectActivity extends BaseGalleryActivity {

	/**
	 * Grid adapter; it also owns the checked state the choose button reads.
	 */
	private PhotoGridAdapter adapter;
	/**
	 * File paths from the media DATA column, in query order; index i matches imageIds index i.
	 */
	private ArrayList<String> imagePaths;
	/**
	 * Media row ids, kept parallel to imagePaths.
	 */
	private ArrayList<Long> imageIds;
	/**
	 * Read from the launch intent, defaulting to 0.
	 */
	int position;
	Intent masterIntent;
	private DisplayImageOptions displayOptions;
	/**
	 * Set in onCreate from the style: 2, 3, 4 or 5; left at 0 when the pick mode or style matches
	 * none of those cases.
	 */
	private int requiredCount;

	/**
	 * Created in onCreate and asked to load on every resume, so the choose button can show an
	 * interstitial.
	 */
	private InterstitialAdManager adHelper;



	/**
	 * The count must match requiredCount exactly: fewer and more are both rejected. For
	 * example, style 3 needs exactly 3 images.
	 */
	public void btnChoosePhotosClick(View v) {
		// Paths and ids both come from position order, so the two lists stay aligned index by
		// index.
		ArrayList<String> selectedItems = adapter.getSelectedPaths();
		ArrayList<Long> selectedIds = adapter.getSelectedIds();
		// Array form of the ids for the intent extra.
		Long[] idsArray = selectedIds.toArray(new Long[selectedIds.size()]);
		if(selectedItems.size()== 0) {
			Toast.makeText(MultiPhotoSelectActivity.this, "please select some image first", Toast.LENGTH_SHORT).show();
		}else
		{
			// Example: style 9 sets requiredCount to 4, so ticking 2 images lands here.
			if (selectedItems.size() < requiredCount) {
				Toast.makeText(MultiPhotoSelectActivity.this, "please select atleast" + requiredCount + " images!", Toast.LENGTH_SHORT).show();
			}else {
				// Ticking 5 with requiredCount 4 lands here.
				if (selectedItems.size() > requiredCount) {
					Toast.makeText(MultiPhotoSelectActivity.this, "please select" + requiredCount + " images only!", Toast.LENGTH_SHORT).show();
				}else {
					((UILApplication) this.getApplication()).setAlbumIds(selectedIds);
					// Only pick mode 1 with a style from 1 to 16 opens the editor; any other
					// combination leaves the screen as it is after storing the ids.
					if (AppStorage.pickMode == 1) {
						if (AppStorage.style == 1 || AppStorage.style == 2 || AppStorage.style == 3 || AppStorage.style == 4 || AppStorage.style == 5 || AppStorage.style == 6 || AppStorage.style == 7 || AppStorage.style == 8 || AppStorage.style == 9|| AppStorage.style == 10|| AppStorage.style == 11|| AppStorage.style == 12|| AppStorage.style == 13|| AppStorage.style == 14|| AppStorage.style == 15|| AppStorage.style == 16) {
							masterIntent = new Intent(MultiPhotoSelectActivity.this, MasterActivity.class);
							masterIntent.putExtra("selected Images", selectedItems);
							masterIntent.putExtra("selected image id", idsArray);
							startActivity(masterIntent);

							// Finishing removes this picker from the back stack, so returning from
							// the editor skips it.
							finish();

							// The ad is requested after the editor is started and this screen is
							// finishing.
							adHelper.showAd();
						}

					}
					 }
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		// Reports a cancel with an empty intent to any caller that started this screen for a
		// result.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_image_grid);

		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		// The style ranges map to counts: 1–2 need 2, 3–8 need 3, 9–14 need 4, 15–16 need 5.
		if(AppStorage.pickMode == 1){
			if (AppStorage.style == 1 || AppStorage.style == 2) {
				requiredCount = 2;
				Toast.makeText(MultiPhotoSelectActivity.this, "please select " + requiredCount + " images !", Toast.LENGTH_SHORT).show();
			}
			else
			if (AppStorage.style == 3 || AppStorage.style == 4 || AppStorage.style == 5 || AppStorage.style == 6 || AppStorage.style == 7 || AppStorage.style == 8) {
				requiredCount = 3;
				Toast.makeText(MultiPhotoSelectActivity.this, "please select " + requiredCount + " images !", Toast.LENGTH_SHORT).show();
			}else 
			if (AppStorage.style == 9|| AppStorage.style == 10|| AppStorage.style == 11|| AppStorage.style == 12|| AppStorage.style == 13|| AppStorage.style == 14) {
				requiredCount = 4;
				Toast.makeText(MultiPhotoSelectActivity.this, "please select " + requiredCount + " images !", Toast.LENGTH_SHORT).show();
			}
			else if (AppStorage.style == 15|| AppStorage.style == 16) {
				requiredCount = 5;
				Toast.makeText(MultiPhotoSelectActivity.this, "please select " + requiredCount + " images !", Toast.LENGTH_SHORT).show();
			}

		}
		
		// Only the file path and the row id are read from each row.
		String[] projection = new String[] {
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID
	    };
		
	    // Sorting by date taken descending puts the newest photos at the top of the grid.
	    final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

	    imagePaths = new ArrayList<String>();
		imageIds = new ArrayList<Long>();
	    // A null cursor leaves both lists empty, so the grid shows nothing.
	    if (cursor != null ) {
	        for (int i=0; i < cursor.getCount(); i++) {
				// Rows are visited by index, so list index i is cursor row i.
				cursor.moveToPosition(i);

				Long albumIndex= cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				imagePaths.add(cursor.getString(dataColumnIndex));
				imageIds.add(albumIndex);

	        }
	        // The cursor is closed once both lists are filled; the grid reads only the lists.
	        cursor.close();
	    }

	    
	    
	    // Shows the launcher icon while a thumbnail loads or when the URI is empty, and caches
	    // decoded images in memory and on disk.
	    displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .build();
		
		adapter = new PhotoGridAdapter(this, imagePaths, imageIds);
		
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);

		// Created after the grid is set up; onResume runs after onCreate and loads the first ad.
		adHelper = new InterstitialAdManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adHelper != null) {
			adHelper.loadAd();
		}
	}
	
	@Override
	protected void onStop() {
		// Halts the shared loader's pending display tasks when the screen is no longer visible.
		imageLoader.stop();
		super.onStop();
	}
	
	
	
	
	
	/**
	 * Keeps tick state in a SparseBooleanArray keyed by grid position; an unset position reads as
	 * false.
	 */
	public class PhotoGridAdapter extends BaseAdapter {
		
		Context context;
		LayoutInflater inflater;
		ArrayList<String> paths;
		ArrayList<Long> ids;
		SparseBooleanArray checkedStates;
		
		public PhotoGridAdapter(Context context, ArrayList<String> imagePaths, ArrayList<Long> imageIds) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			checkedStates = new SparseBooleanArray();
			paths = new ArrayList<String>();	
			// Holds the same list the activity filled, so paths.get(a) and the grid row a refer to
			// the same image.
			paths = imagePaths;
			ids = imageIds;
		}
		
		/**
		 * Walks every position in order and keeps the path for each one whose tick is set.
		 */
		public ArrayList<String> getSelectedPaths() {
		    ArrayList<String> alr = new ArrayList<String>();
		    for ( int a = 0; a < paths.size(); a++) {
		    	if (checkedStates.get(a)) {
		    		alr.add(paths.get(a));
		    	}
		    }
			return alr;
		}

		/**
		 * Same walk as getSelectedPaths over the id list, so the results pair up.
		 */
		public ArrayList<Long> getSelectedIds() {
			ArrayList<Long> alr = new ArrayList<Long>();
			for ( int a = 0; a < ids.size(); a++) {
				if (checkedStates.get(a)) {
					alr.add(ids.get(a));
				}
			}
			return alr;
		}
		
		
		
		
		
		@Override
		public int getCount() {
			// The grid has one cell per queried image.
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id, as positions are the keys for tick state.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled rows are reused, so every view field below must be reset for the new
			// position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_multiphoto_item, null);
			}
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			final ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
			
			// DATA holds a plain file path, so it is given the file scheme for the loader.
			imageLoader.displayImage("file://" + imagePaths.get(position), image, displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					// Fades the thumbnail in once the bitmap is decoded.
					Animation anim = AnimationUtils.loadAnimation(MultiPhotoSelectActivity.this, R.anim.fade_in);
					image.setAnimation(anim);
					anim.start();
				}
			});
			
			// The tag is set before setChecked, so a listener already on a recycled box records
			// the change under this position, not the old one.
			checkBox.setTag(position);
			// Restores this position's tick, because a recycled box still shows the state of its
			// previous row.
			checkBox.setChecked(checkedStates.get(position));
			checkBox.setOnCheckedChangeListener(checkListener);
			
			return convertView;
		}
		
		CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Uses the tag set in getView to find which position changed.
				checkedStates.put((Integer) buttonView.getTag(), isChecked);
			}
		};
	}
}
