/*
 * Adapter for the first-level charge list. It shows each ChargeType name from view.items, which
 * ChargeStandardLoader replaces, in the content_view of an itemLayoutRes row.
 */
package com.obderia.jybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class ChargeStandardAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final ChargeStandardView view;
	
	private ChargeStandardAdapter(ChargeStandardView view) {
		this.view = view;
	}

	/**
	 * The byte parameter only selects this package-visible constructor over the private one; its
	 * value is ignored.
	 */
	ChargeStandardAdapter(ChargeStandardView view, byte unused) {
		this(view);
	}
	
	@Override
	public final int getCount()
	{
		return view.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// The inflater is fetched on every call, but a row is inflated only when convertView is
		// null; a recycled row just gets new text.
		inflater = LayoutInflater.from(view.activity);
		if (convertView == null)
			convertView = inflater.inflate(view.itemLayoutRes, null);
		TextView tv = (TextView) convertView.findViewById(R.id.content_view);
		int dataSize = view.items.size();
		if (dataSize <= 0)
		{
			tv.setText("                            暂无!");
		}
		else if (position < dataSize)
		{
			tv.setText(view.items.get(position).getName());
		}
		return convertView;
	}

}
