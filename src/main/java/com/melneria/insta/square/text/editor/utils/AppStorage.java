package com.melneria.insta.square.text.editor.utils;

import com.melneria.insta.square.text.editor.R;

import java.io.File;

/**
 * Static state that the screens share.
 */
public class AppStorage {
	/** The style picker's tiles: 0 for one photo, 1 to 16 for the collage grid styles. */
	public static int[] imageIdsStyle1 = {
			R.drawable.style_0, R.drawable.style_1, R.drawable.style_2, R.drawable.style_3,
			R.drawable.style_4, R.drawable.style_5, R.drawable.style_6, R.drawable.style_7,
			R.drawable.style_8, R.drawable.style_9, R.drawable.style_10, R.drawable.style_11,
			R.drawable.style_12, R.drawable.style_13, R.drawable.style_14, R.drawable.style_15,
			R.drawable.style_16
	};
	/** Nothing opens pager type 2. */
	public static int[] imageIdsStyle2 = {};
	/** The picked tile: the collage grid style, 1 to 16. */
	public static int style;
	/** 1 when a collage is being picked. */
	public static int pickMode;
	public static File tempFile;
	public static File tempImageFile;
	public static int[] backgroundResIds = {
			R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3, R.drawable.pattern_4
	};
	/** The folder under Albums that collages are saved in. */
	public static String albumName = "Collages";
	public static boolean adShown;
}
