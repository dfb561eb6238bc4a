/*
 * Stand-in for the emoji keyboard library's emoji (not served by any registry): one emoji's text.
 */
package com.rockerhieu.emojicon.a;

public class a {
    private final String emoji;

    public a(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji's text. */
    public String a() {
        return emoji;
    }
}
