package com.melneria.insta.square.text.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneria.insta.square.text.editor.utils.AppStorage;

import java.util.List;

/**
 * The editors' strip of choices. Mode 6 shows the background patterns, mode 121 the colours of
 * colorFamily, mode 8 one labelled item per FilterList entry in FilterList's order. Each mode has as
 * many items as its list, since the editors index that list by the tapped position.
 */
public class GalleryAdapter extends BaseAdapter {
	private final Context context;
	private final int mode;
	private final String[] colorFamily;
	private final List<?> filterTypes;

	public GalleryAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
		colorFamily = context.getResources().getStringArray(R.array.colorFamily);
		filterTypes = context instanceof MasterActivity ? ((MasterActivity) context).new FilterList().filters
				: ((SquareActivity) context).new FilterList().filterTypes;
	}

	@Override
	public int getCount() {
		if (mode == 6) {
			return AppStorage.backgroundResIds.length;
		} else if (mode == 121) {
			return colorFamily.length;
		} else if (mode == 8) {
			return filterTypes.size();
		}
		return 0;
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
		int size = (int) (72 * context.getResources().getDisplayMetrics().density);
		View item;
		if (mode == 8) {
			TextView label = new TextView(context);
			label.setText(filterTypes.get(position).toString());
			label.setTextColor(Color.WHITE);
			label.setBackgroundColor(Color.DKGRAY);
			item = label;
		} else {
			ImageView image = new ImageView(context);
			if (mode == 6) {
				image.setImageResource(AppStorage.backgroundResIds[position]);
			} else {
				image.setBackgroundColor(Color.parseColor(colorFamily[position]));
			}
			item = image;
		}
		item.setLayoutParams(new Gallery.LayoutParams(size, size));
		return item;
	}
}
