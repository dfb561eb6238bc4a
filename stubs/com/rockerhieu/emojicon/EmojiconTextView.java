/*
 * Stand-in for the emoji keyboard library's TextView (not served by any registry); emoji show as
 * the system draws them.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's own emoji images are not rebuilt, so the system's are used either way. */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
