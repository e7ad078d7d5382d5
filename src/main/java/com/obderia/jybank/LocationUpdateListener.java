/*
 * Bridges Android location updates to a LocationResolver: each non-null fix sets the owner's
 * locationReady to true and calls its onLocationReady. The provider and status callbacks do
 * nothing.
 */
package com.obderia.jybank;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {
  final LocationResolver owner;
  
  LocationUpdateListener( LocationResolver owner ) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void onLocationChanged( Location location ) {
    // A null location leaves locationReady and the owner untouched.
    if ( location != null ) {
      owner.locationReady = true;
      owner.onLocationReady();
    }
  }
  
  @Override
  public final void onProviderDisabled( String provider ) {
  }
  
  @Override
  public final void onProviderEnabled( String provider ) {
  }
  
  @Override
  public final void onStatusChanged( String provider, int status,
      Bundle extras ) {
  }
}
