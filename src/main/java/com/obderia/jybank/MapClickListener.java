/*
 * Opens the app's map activity for the clicked row, passing that row's posX and posY as the
 * longitude and latitude string extras.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class MapClickListener implements View.OnClickListener {
	final BankTelAdapter adapter;
	private final int position;

	MapClickListener(BankTelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		 String posX = (String) this.adapter.items.get(this.position).get("posX");
		 String posY = (String) this.adapter.items.get(this.position).get("posY");
		 Intent intent = new Intent("com.obderia.jybank.MapViewActivity");
		 intent.setPackage(this.adapter.context.getPackageName());
		 // If either coordinate is missing or not a number, the extras are skipped but the map
		 // activity is still started; a posX of "116.40" is passed on as "116.4".
		 try {
			 Double longitude = Double.parseDouble(posX);
			 Double latitude = Double.parseDouble(posY);
		     intent.putExtra("longitude", "" + longitude);
		     intent.putExtra("latitude", "" + latitude);
		 } catch(Exception e) {
			 e.printStackTrace();
		 }
		
		 this.adapter.context.startActivity(intent);
	}
}
