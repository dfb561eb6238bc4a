package com.melneria.insta.square.text.editor.gallerychooser;

import android.app.Activity;

import com.a.a.b.d_2;

abstract public class BaseGalleryActivity extends Activity {

	/**
	 * MultiPhotoSelectActivity uses this shared field from its grid adapter and onStop.
	 */
	protected d_2 imageLoader = d_2.a();

}
