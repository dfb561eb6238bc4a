/*
 * Pads the frame equally on every side and, once a corner radius above zero is set, clips its
 * children's drawing to a rounded rectangle inside that padding; each setter invalidates so the
 * next draw uses the new value.
 */
package com.melneria.insta.square.text.editor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A collage slot: insets its image by the padding value on every side and rounds its corners.
 */
public class CustomLayout extends FrameLayout {
	/**
	 * Kept as a field and reset on each draw, so one path serves every frame.
	 */
	private final Path clipPath = new Path();
	private float cornerRadius;

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPaddingValue(int padding) {
		setPadding(padding, padding, padding, padding);
		invalidate();
	}

	public void setCornerRadius(float radius) {
		cornerRadius = radius;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		// At a radius of 0 no clip is made and the children draw unclipped.
		if (cornerRadius > 0) {
			clipPath.reset();
			clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
					getHeight() - getPaddingBottom()), cornerRadius, cornerRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
