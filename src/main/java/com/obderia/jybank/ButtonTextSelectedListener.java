package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

final class ButtonTextSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;
	private final Button button;
	private final ArrayAdapter mapList2Adapter;

	ButtonTextSelectedListener(MerchantSearchActivity activity, Button button, ArrayAdapter mapList2Adapter){
		this.activity = activity;
		this.button = button;
		this.mapList2Adapter = mapList2Adapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		button.setText((CharSequence) mapList2Adapter.getItem(arg2));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
