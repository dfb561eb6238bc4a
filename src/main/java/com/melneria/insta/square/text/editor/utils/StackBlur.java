package com.melneria.insta.square.text.editor.utils;

import android.graphics.Bitmap;

/**
 * Stack blur: each channel of each pixel becomes the average of its neighbours within the radius,
 * weighted like a stack, radius + 1 at the centre falling by one each step out. Rows are blurred,
 * then columns; pixels past an edge repeat the edge pixel.
 */
public class StackBlur {

	/**
	 * Blurs into the given bitmap when it may be reused (it must then be mutable), else into a copy.
	 * A radius below 1 leaves the pixels as they are.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
		if (radius < 1) {
			return bitmap;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] line = new int[Math.max(width, height)];
		for (int y = 0; y < height; y++) {
			blurLine(pixels, line, y * width, 1, width, radius);
		}
		for (int x = 0; x < width; x++) {
			blurLine(pixels, line, x, width, height, radius);
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Blurs length pixels in place, from start and step apart. The weighted sum moves one pixel on
	 * by losing the left half of the stack (outSum) and gaining the right half with the next pixel
	 * (inSum).
	 */
	private static void blurLine(int[] pixels, int[] line, int start, int step, int length, int radius) {
		for (int i = 0; i < length; i++) {
			line[i] = pixels[start + i * step];
		}
		int last = length - 1;
		int divisor = (radius + 1) * (radius + 1);
		for (int shift = 0; shift < 32; shift += 8) {
			int first = channel(line, 0, shift);
			int outSum = (radius + 1) * first;
			int inSum = 0;
			int sum = first * (radius + 1) * (radius + 2) / 2;
			for (int i = 1; i <= radius; i++) {
				int value = channel(line, Math.min(i, last), shift);
				inSum += value;
				sum += (radius + 1 - i) * value;
			}
			for (int x = 0; x < length; x++) {
				int at = start + x * step;
				pixels[at] = (pixels[at] & ~(0xff << shift)) | ((sum / divisor) << shift);
				inSum += channel(line, Math.min(x + radius + 1, last), shift);
				sum += inSum - outSum;
				int next = channel(line, Math.min(x + 1, last), shift);
				outSum += next - channel(line, Math.max(x - radius, 0), shift);
				inSum -= next;
			}
		}
	}

	private static int channel(int[] line, int index, int shift) {
		return (line[index] >>> shift) & 0xff;
	}
}
