package com.melneria.insta.square.text.editor.utils;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Initialises the image loader, and keeps the media ids that the photo picker hands to the collage
 * editor.
 */
public class UILApplication extends Application {
	private ArrayList<Long> albumIds = new ArrayList<Long>();

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public ArrayList<Long> getAlbumIds() {
		return albumIds;
	}

	public void setAlbumIds(ArrayList<Long> albumIds) {
		this.albumIds = albumIds;
	}
}
