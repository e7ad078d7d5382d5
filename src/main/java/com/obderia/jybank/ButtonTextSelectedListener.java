package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

final class ButtonTextSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;
	private final Button button;
	private final ArrayAdapter adapter;

	ButtonTextSelectedListener(MerchantSearchActivity activity, Button button, ArrayAdapter adapter){
		this.activity = activity;
		this.button = button;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		button.setText((CharSequence) adapter.getItem(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
