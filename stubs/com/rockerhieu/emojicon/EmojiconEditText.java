/*
 * Stand-in for the emoji keyboard library's EditText (not served by any registry); emoji show as
 * the system draws them.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's own emoji images are not rebuilt, so the system's are used either way. */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
