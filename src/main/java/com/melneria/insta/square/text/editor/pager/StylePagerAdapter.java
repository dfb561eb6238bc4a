/*
 * Supplies the style pager's fragments: a single page whose fragment is the image source grid.
 */
package com.melneria.insta.square.text.editor.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StylePagerAdapter extends FragmentPagerAdapter {

	private Context context;
	/**
	 * Shared by every instance; with one page, only position 0 is ever asked for.
	 */
	private static int pageCount = 1;
	Fragment currentFragment;

	public StylePagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int pos) {
		switch (pos) {
		case 0:
			// Any other position would return whatever fragment was created last.
			currentFragment = ImageSourceFragment.newInstance(context);
			break;
	
		
		}
		return currentFragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	public void refresh() {
		// Makes the pager re-query its count and items.
		notifyDataSetChanged();
	}
}
