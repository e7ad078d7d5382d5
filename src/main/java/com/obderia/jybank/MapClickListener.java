package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

final class MapClickListener implements View.OnClickListener {
	final BankTelAdapter adapter;
	private final int position;

	MapClickListener(BankTelAdapter paramBankTelAdapter, int paramInt) {
		this.adapter = paramBankTelAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView) {
		 // posX is passed as longitude and posY as latitude.
		 String posX = (String) ((Map) this.adapter.items.get(this.position)).get("posX");
		 String posY = (String) ((Map) this.adapter.items.get(this.position)).get("posY");
		 Intent localIntent = new Intent("com.obderia.jybank.MapViewActivity");
		 // setPackage limits this implicit action to this app's own components.
		 localIntent.setPackage(this.adapter.context.getPackageName());
		 try {
			 Double localDouble1 = Double.parseDouble(posX);
			 Double localDouble2 = Double.parseDouble(posY);
		     new Bundle();
		     // Extras are only set after both values parse. If either fails, the map still opens,
		     // but without coordinates.
		     localIntent.putExtra("longitude", "" + localDouble1);
		     localIntent.putExtra("latitude", "" + localDouble2);
		 } catch(Exception e) {
			 e.printStackTrace();
		 }
		
		 this.adapter.context.startActivity(localIntent);
	}
}
