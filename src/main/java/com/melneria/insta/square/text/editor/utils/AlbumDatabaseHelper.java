package com.melneria.insta.square.text.editor.utils;

import android.content.Context;

/**
 * The collage editor's album store. The editor only creates it.
 */
public class AlbumDatabaseHelper {

	public AlbumDatabaseHelper(Context context) {
	}
}
