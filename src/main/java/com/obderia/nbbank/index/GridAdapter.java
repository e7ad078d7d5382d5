/*
 * Adapter for a four-column grid of square image cells, fed either by a list of bitmaps or by an
 * array of drawable ids. When ids are given, they take precedence in getCount and getView. The
 * bitmap constructor pads the list so every row is full.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinevik.jybank.R;

import java.io.InputStream;
import java.util.List;

final class GridAdapter extends BaseAdapter {

	final NewIndexActivity activity;
	private Integer[] resourceIds = null;
	private List<Bitmap> bitmaps = null;
	private boolean useAltPad = true;
	private Context context;

	GridAdapter(NewIndexActivity activity,
			Context context, List bitmapList) {

		this.activity = activity;
		this.bitmaps = bitmapList;
		// 平分网格图片
		int count = this.bitmaps.size() % 4;
		// Pads to the next multiple of four. With 6 bitmaps, 6 % 4 = 2, so 2 are added for a total
		// of 8. The first pad is white2 and any later ones are white, because useAltPad turns
		// false after one use. The caller's own list is what grows.
		if (count > 0) {
			for (int i = 0; i < 4 - count; i++) {
				if (this.useAltPad) {
					InputStream inputStream = context.getResources()
							.openRawResource(R.drawable.white2);
					BitmapDrawable bd = new BitmapDrawable(inputStream);
					this.bitmaps.add(bd.getBitmap());
					this.useAltPad = false;
				} else {
					InputStream inputStream = context.getResources()
							.openRawResource(R.drawable.white);
					BitmapDrawable bd = new BitmapDrawable(inputStream);
					this.bitmaps.add(bd.getBitmap());
				}
			}
		}

		this.context = context;
	}

	GridAdapter(NewIndexActivity activity,
			Context context, Integer[] ids) {
		this.activity = activity;
		this.resourceIds = ids;
		this.context = context;
	}

	public final int getCount() {
		if (this.resourceIds == null) {
			return this.bitmaps.size();
		}
		return this.resourceIds.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			view = inflater.inflate(R.layout.gridview_item,
					null);
			DisplayMetrics metrics = new DisplayMetrics();
			this.activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// A quarter of the screen width is used for both sides, so four square cells span one
			// row. It is set only when a new view is inflated; recycled views keep it.
			int itemSize = (int) (metrics.widthPixels * 0.25D);
			view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
		}
		ImageView imageView = (ImageView) view.findViewById(
				R.id.GridView_item);
		if (this.resourceIds == null) {
			imageView.setImageBitmap(this.bitmaps
					.get(position));
		} else {
			// In id mode the drawable is set as the background, not as the image content.
			imageView
					.setBackgroundResource(this.resourceIds[position]);
		}
		return view;
	}
}
