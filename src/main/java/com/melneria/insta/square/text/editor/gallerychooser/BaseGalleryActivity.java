/*
 * Base for gallery screens that gives each subclass the shared singleton image loader instance.
 */
package com.melneria.insta.square.text.editor.gallerychooser;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

abstract public class BaseGalleryActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

}
