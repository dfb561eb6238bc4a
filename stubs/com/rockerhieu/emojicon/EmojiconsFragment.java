/*
 * Stand-in for the emoji keyboard library's EmojiconsFragment (not served by any registry): a row
 * of a few emoji and a backspace key. A tap hands the emoji to the activity's
 * OnEmojiconClickedListener, backspace calls its OnEmojiconBackspaceClickedListener.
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

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Unlike the library's tabbed category grid, this picker is one row of six emoji and backspace,
 * and never reads its useSystemDefaults argument.
 */
public class EmojiconsFragment extends Fragment {
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE0D", "\uD83D\uDE02", "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83C\uDF89"};

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment picker = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean("useSystemDefaults", useSystemDefault);
        picker.setArguments(args);
        return picker;
    }

    /** Types the emoji at the cursor, over any selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes one character back from the cursor. */
    public static void backspace(EditText editText) {
        // Deletes one code point directly, where the library sends a delete key event; the fourth
        // EMOJI entry, two code points, needs two presses.
        int end = editText.getSelectionEnd();
        if (end > 0) {
            Editable text = editText.getText();
            text.delete(text.toString().offsetByCodePoints(end, -1), end);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        for (final String emoji : EMOJI) {
            Button key = new Button(getActivity());
            key.setText(emoji);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity())
                            .onEmojiconClicked(new Emojicon(emoji));
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Button backspace = new Button(getActivity());
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
            }
        });
        row.addView(backspace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** Hears the backspace key. */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
