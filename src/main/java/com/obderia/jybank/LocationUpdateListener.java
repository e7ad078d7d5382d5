package com.obderia.jybank;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {
  final LocationResolver owner;
  
  LocationUpdateListener( LocationResolver context ) {
    super();
    this.owner = context;
  }
  
  @Override
  public final void onLocationChanged( Location arg0 ) {
    // Null updates are ignored. The flag is set before the callback, so onLocationReady already
    // sees true.
    if ( arg0 != null ) {
      owner.locationReady = true;
      owner.onLocationReady();
    }
  }
  
  @Override
  public final void onProviderDisabled( String arg0 ) {
  }
  
  @Override
  public final void onProviderEnabled( String arg0 ) {
  }
  
  @Override
  public final void onStatusChanged( String arg0, int arg1,
      Bundle arg2 ) {
  }
}
