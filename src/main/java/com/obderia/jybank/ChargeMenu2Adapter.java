/*
 * Adapter for the second-level charge menu. It reads the static ChargeStandardMenu2Activity.items
 * list, which ChargeMenu2Loader replaces, and fills the content_view of an itemLayoutId row with
 * each item's name.
 */
package com.obderia.jybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class ChargeMenu2Adapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final ChargeStandardMenu2Activity activity;
	
	private ChargeMenu2Adapter(ChargeStandardMenu2Activity activity) {
		this.activity = activity;
	}

	/**
	 * The byte parameter only selects this package-visible constructor over the private one; its
	 * value is ignored.
	 */
	ChargeMenu2Adapter(ChargeStandardMenu2Activity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final int getCount()
	{
		return  ChargeStandardMenu2Activity.items.size();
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
		// A row is inflated only when convertView is null; otherwise the recycled row is reused
		// and just its text is set.
		inflater = LayoutInflater.from(activity.activity);
		if (convertView == null)
			convertView = inflater.inflate(activity.itemLayoutId, null);
		TextView tv = (TextView) convertView.findViewById(R.id.content_view);
		
		int dataSize =  ChargeStandardMenu2Activity.items.size();
		// With an empty list getCount is 0, so this placeholder branch is normally not reached. A
		// position past the list end leaves the recycled row's previous text.
		if (dataSize <= 0)
		{
			tv.setText("                            暂无!");
		}
		else if (position < dataSize)
		{
			tv.setText(ChargeStandardMenu2Activity.items
					.get(position).getName());
		}
		return convertView;
	}

}
