package com.melneria.insta.square.text.editor.pager;

import android.content.Context;

import androidx.f.a.c;
import androidx.f.a.h;
import androidx.f.a.l;

public class StylePagerAdapter extends l {

	private Context context;
	/**
	 * Only position 0 creates a fragment. With any other position, the previous currentFragment is
	 * returned, so this count must stay 1.
	 */
	private static int pageCount = 1;
	c currentFragment;

	public StylePagerAdapter(Context context, h fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public c a(int pos) {
		switch (pos) {
		case 0:
			currentFragment = ImageSourceFragment.newInstance(context);
			break;
	
		
		}
		return currentFragment;
	}

	@Override
	public int b() {
		return pageCount;
	}

	public void refresh() {
		c();
	}
}
