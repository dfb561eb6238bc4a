/*
 * Grid adapter that shows a fixed array of drawable resources, one ImageView per cell. The
 * constructor's page type picks the array from shared storage: 1 chooses the style 1 set and 2 the
 * style 2 set. Cells reuse a recycled ImageView when one is given.
 */
package com.melneria.insta.square.text.editor.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melneria.insta.square.text.editor.utils.AppStorage;

public class ImagePagerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Left unset for a page type other than 1 or 2.
	 */
	private int[] imageResIds;

	public ImagePagerAdapter(Context context, int pagetype) {
		this.context = context;

		// Get image resource Ids
		if (pagetype == 1) {
			imageResIds = AppStorage.imageIdsStyle1 ;
		} else if (pagetype == 2) {
			imageResIds = AppStorage.imageIdsStyle2;
		}
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
		}
		else {
			imageView = (ImageView) convertView;
		}
		// Cell position indexes straight into the resource array.
		imageView.setImageResource(imageResIds[position]);
		return imageView;
	}
}
