/*
 * Stand-in for the emoji keyboard library's click listener (not served by any registry): hears a
 * tap on an emoji of the picker.
 */
package com.rockerhieu.emojicon.b;

public interface a {
    void a(com.rockerhieu.emojicon.a.a emojicon);
}
