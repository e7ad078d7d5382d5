/*
 * Merge adapter for bank rows. After the parent builds each row, it adds a dial action to rows
 * that show a phone number and a map action to rows backed by an entry in items.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.commonsware.cwac.merge.MergeAdapter;
import com.brinevik.jybank.R;

import java.util.List;
import java.util.Map;

public final class BankTelAdapter extends MergeAdapter {
	Context context;
	List<Map<String, Object>> items = null;

	public BankTelAdapter(Context context,
			List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Button button;
		String tel;
		convertView = super.getView(position, convertView, parent);
		button = (Button) convertView.findViewById(R.id.node_bankTelBtn_textview);
		RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.node_bankTelBtn_RelativeLayout);
		if (button != null) {
			try {
				// The button text is taken as the phone number, and empty text means there is
				// none, so the button background is removed instead. Any exception here, including
				// from the cast, is printed and the row is still returned.
				tel = (String) button.getText();
				if (!"".equals(tel)) {
					layout.setOnClickListener(new DialClickListener(this, tel));
					button.setOnClickListener(new DialButtonClickListener(this,
							tel));
				}else{
					button.setBackgroundDrawable(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only positions inside items get the map click, so rows past the end of items have no row
		// listener.
		if (position < this.items.size()) {
			convertView.setOnClickListener(new MapClickListener(this, position));
		}
		
		return convertView;
	}
}
