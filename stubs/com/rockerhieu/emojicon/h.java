/*
 * Stand-in for the emoji keyboard library's picker fragment (not served by any registry): a row of
 * a few emoji and a backspace key. A tap hands the emoji to the activity's b.a, backspace calls its
 * h.b.
 */
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.f.a.c;

public class h extends c {
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE0D", "\uD83D\uDE02", "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83C\uDF89"};

    /** Makes a picker. */
    public static h i(boolean useSystemDefault) {
        h picker = new h();
        Bundle args = new Bundle();
        args.putBoolean("useSystemDefaults", useSystemDefault);
        picker.setArguments(args);
        return picker;
    }

    /** Types the emoji at the cursor, over any selection. */
    public static void a(EditText editText, com.rockerhieu.emojicon.a.a emojicon) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.a());
    }

    /** Deletes one character back from the cursor. */
    public static void a(EditText editText) {
        int end = editText.getSelectionEnd();
        if (end > 0) {
            Editable text = editText.getText();
            text.delete(text.toString().offsetByCodePoints(end, -1), end);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(h());
        for (final String emoji : EMOJI) {
            Button key = new Button(h());
            key.setText(emoji);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((com.rockerhieu.emojicon.b.a) h()).a(new com.rockerhieu.emojicon.a.a(emoji));
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Button backspace = new Button(h());
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((b) h()).onEmojiconBackspaceClicked(v);
            }
        });
        row.addView(backspace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** Hears the backspace key. */
    public interface b {
        void onEmojiconBackspaceClicked(View v);
    }
}
