/*
 * Stand-in for the emoji keyboard library's EmojiconGridFragment (not served by any registry),
 * with only its click listener, which hears a tap on an emoji of the picker.
 */
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
