/*
 * Stand-in for the emoji keyboard library's Emojicon (not served by any registry): one emoji's
 * text.
 */
package com.rockerhieu.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
