/*
 * Checks the blur and scaling helpers on tiny bitmaps whose expected pixels are worked out by
 * hand.
 */
package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.melneria.insta.square.text.editor.utils.BitmapScaler;
import com.melneria.insta.square.text.editor.utils.StackBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static Bitmap row(int... grays) {
        Bitmap bitmap = Bitmap.createBitmap(grays.length, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < grays.length; x++) {
            // Red, green and blue are equal, so any one channel gives the gray level.
            bitmap.setPixel(x, 0, Color.rgb(grays[x], grays[x], grays[x]));
        }
        return bitmap;
    }

    @Test
    public void stackBlurWeighsNeighboursLikeAStack() {
        Bitmap dot = row(0, 0, 0, 0, 255, 0, 0, 0, 0);
        Bitmap blurred = StackBlur.blur(dot, 2, false);
        // Radius 2 weighs neighbours 1, 2, 3, 2, 1 over 9 and truncates: 255*3/9 = 85, 255*2/9 =
        // 56, 255/9 = 28.
        int[] expected = {0, 0, 28, 56, 85, 56, 28, 0, 0};
        for (int x = 0; x < expected.length; x++) {
            assertEquals(expected[x], Color.green(blurred.getPixel(x, 0)));
            assertEquals(255, Color.alpha(blurred.getPixel(x, 0)));
        }
        assertNotSame(dot, blurred);
        // With reuse off, the source keeps its 255 dot.
        assertEquals(255, Color.red(dot.getPixel(4, 0)));
    }

    @Test
    public void stackBlurRepeatsEdgePixelsAndReusesWhenAllowed() {
        Bitmap edge = row(255, 0, 0, 0);
        Bitmap blurred = StackBlur.blur(edge, 1, true);
        assertSame(edge, blurred);
        // Radius 1 weighs 1, 2, 1 over 4 with the edge pixel repeated outside: (255 + 2*255 + 0)/4
        // = 191 and (255 + 0 + 0)/4 = 63.
        assertEquals(191, Color.blue(blurred.getPixel(0, 0)));
        assertEquals(63, Color.blue(blurred.getPixel(1, 0)));
        Bitmap flat = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        flat.eraseColor(0xFF406080);
        // A radius larger than both sides still returns the flat colour, since averages of equal
        // values equal them.
        assertEquals(0xFF406080, StackBlur.blur(flat, 50, true).getPixel(17, 11));
    }

    @Test
    public void bitmapScalerFitsInsideTheBoxKeepingTheRatio() {
        Bitmap wide = BitmapScaler.scaleBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888),
                220, 370, BitmapScaler.ScaleMode.FIT);
        assertEquals(220, wide.getWidth());
        // For 400x200 the scale is min(220/400, 370/200) = 0.55, giving 220 by 110.
        assertEquals(110, wide.getHeight());
        Bitmap tall = BitmapScaler.scaleBitmap(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888),
                220, 370, BitmapScaler.ScaleMode.FIT);
        // The scale is the smaller of 220/100 and 370/300, so about 1.233; 100 becomes 123 and 300
        // becomes 370.
        assertEquals(123, tall.getWidth());
        assertEquals(370, tall.getHeight());
    }
}
