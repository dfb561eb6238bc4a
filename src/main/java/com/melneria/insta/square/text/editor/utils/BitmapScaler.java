package com.melneria.insta.square.text.editor.utils;

import android.graphics.Bitmap;

public class BitmapScaler {

	public enum ScaleMode {
		/** Fits inside the box, keeping the aspect ratio. */
		FIT
	}

	/**
	 * Scales up or down until one side meets the box and the other fits inside it. Example: 400x200
	 * into 220x370 gives 220x110.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, ScaleMode mode) {
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
