/*
 * Supplies a best-effort device location and lets subclasses react to updates. getLastLocation
 * first reuses a position cached in shared preferences if it is under ten minutes old. Failing
 * that, it asks the LocationManager for the network and then the GPS last-known fix, then tries a
 * cell-tower lookup against a remote geolocation service, and finally falls back to an empty
 * Location. Results with non-zero coordinates are written back to the cache. The listener field
 * forwards non-null updates to onLocationReady.
 */
package com.obderia.jybank;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obderia.base.AppConfig;

public abstract class LocationResolver {
  /**
   * Stays null unless set elsewhere; while it is null, getLastLocation skips all provider lookups
   * and returns only a cached position or null.
   */
  LocationManager locationManager = null;
  static LocationResolver instance = null;
  
  /**
   * Built per instance with this object as owner; each non-null update it receives sets
   * locationReady and calls onLocationReady.
   */
  LocationListener listener = new LocationUpdateListener( this );
  
  boolean locationReady = false;
  
  /**
   * The first call creates an EmptyLocationResolver; later calls return that same object.
   */
  public static LocationResolver getInstance() {
    if ( instance == null ) {
      instance = new EmptyLocationResolver();
    }
    
    return instance;
  }
  
  /*
   * queryCellLocation
   * 根据当前基站信息查询位置
   * 当GPS/网络定位失败的情况下，通过附近的基站推算当前位置
   */
  private static Location queryCellLocation( Context context ) {
    // Returns null when the current cell is neither CDMA nor GSM, or when one of the caught
    // exceptions occurs; in that case the stack trace is printed and control falls through to the
    // final null.
    try {
      context.getSystemService( Context.TELEPHONY_SERVICE );
      
      Map<String, Object> contentMap = new HashMap<String, Object>();
      HttpEntity entity = null;
      TelephonyManager telephoneService 
        = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
      
      if ( telephoneService.getCellLocation() instanceof CdmaCellLocation ) {
        CdmaCellLocation location = ((CdmaCellLocation)telephoneService.getCellLocation());
        contentMap.put( "CellId", location.getBaseStationId() );
        contentMap.put( "LocationAreaCode", location.getNetworkId() );
        contentMap.put( "MobileNetworkCode", location.getSystemId() );
        // The country code is the first three characters of the network operator string; a shorter
        // string throws StringIndexOutOfBoundsException, which is caught below.
        contentMap.put( "MobileCountryCode", telephoneService.getNetworkOperator().substring( 0, 3 ) );
        contentMap.put( "RadioType", "cdma" );
      }
      else if ( telephoneService.getCellLocation() instanceof GsmCellLocation ) {
        GsmCellLocation location = (GsmCellLocation)telephoneService.getCellLocation();
        contentMap.put( "CellId", location.getCid() );
        contentMap.put( "LocationAreaCode", location.getLac() );
        // The GSM network code is characters 3 to 5 of the operator string; an operator "12345"
        // gives country "123" and network "45".
        contentMap.put( "MobileNetworkCode", telephoneService.getNetworkOperator().substring( 3, 5 ) );
        contentMap.put( "MobileCountryCode", telephoneService.getNetworkOperator().substring( 0, 3 ) );
        contentMap.put( "RadioType", "gsm" );
      }
      else {
        return null;
      }
      
      DefaultHttpClient client = new DefaultHttpClient();

      //设置代理  
      if (AppConfig.proxyEnabled) {
        // When the app config enables a proxy, the request goes through AppConfig.proxyHost on
        // port 80.
        HttpHost proxyAddr = new HttpHost( AppConfig.proxyHost, 80, "http" );
        client.getParams().setParameter( ConnRoutePNames.DEFAULT_PROXY, proxyAddr );
      }
      
      HttpPost post = new HttpPost( "http://www.google.com.hk/loc/json" );
      
      JSONObject json = new JSONObject();
      json.put( "version", "1.1.0" );
      json.put( "host", "maps.google.com.hk" );
      json.put( "home_mobile_country_code", contentMap.get( "MobileCountryCode" ) );
      json.put( "home_mobile_network_code", contentMap.get( "MobileNetworkCode" ) );
      json.put( "radio_type", contentMap.get( "RadioType" ) );
      json.put( "request_address", true );
      
      // The address language is zh_CN when the country code string equals "460", and en_US
      // otherwise.
      if ( "460".equals( contentMap.get( "MobileCountryCode" ) ) ) {
        json.put( "address_language", "zh_CN" );
      }
      else {
        json.put( "address_language", "en_US" );
      }
      
      JSONArray jsonArray = new JSONArray();
      JSONObject subJson = new JSONObject();
      
      subJson.put( "cell_id", contentMap.get( "CellId" ) );
      subJson.put( "location_area_code", contentMap.get( "LocationAreaCode" ) );
      subJson.put( "mobile_country_code", contentMap.get( "MobileCountryCode" ) );
      subJson.put( "mobile_network_code", contentMap.get( "MobileNetworkCode" ) );
      // The single tower entry carries the cell's own ids plus fixed age, signal strength and
      // timing advance values.
      subJson.put( "age", 0 );
      subJson.put( "signal_strength", -60 );
      subJson.put( "timing_advance", 5555 );
      
      jsonArray.put( subJson );
      json.put( "cell_towers", jsonArray );
      StringEntity requestEntity = new StringEntity( json.toString() );
      post.setEntity( requestEntity );

      HttpResponse resp = client.execute(post);

      entity = resp.getEntity();

      BufferedReader buffReader = null;
      buffReader = new BufferedReader( new InputStreamReader( entity.getContent() ) );
      String line = buffReader.readLine();
      StringBuffer buffer = new StringBuffer();
      
      // Lines are joined without separators, which is enough for parsing one JSON object.
      while ( line != null ) {
          buffer.append(line);
          line = buffReader.readLine();
      }
      
      JSONObject jsonObject = new JSONObject( buffer.toString() );
            
      // The reply must hold a "location" object; a missing key makes get throw JSONException,
      // which is caught below.
      JSONObject locationObject = (JSONObject)jsonObject.get( "location" );
      
      Location location = new Location( LocationManager.NETWORK_PROVIDER );
      location.setLatitude( (Double)locationObject.get( "latitude" ) );
      location.setLongitude( (Double)locationObject.get( "longitude" ));
      // Accuracy goes through toString and parseFloat, so it is read whether the reply gives it as
      // an integer or a decimal.
      location.setAccuracy( Float.parseFloat( locationObject.get("accuracy").toString() ) );
      // Other fallbacks keep their provider's time, but this lookup takes the current time, so it
      // passes the cache's ten-minute check on the next call.
      location.setTime( System.currentTimeMillis() ); // 基站定位的时候设为当前的时间
      
      return location;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    } 
    catch ( UnsupportedEncodingException e ) {
      e.printStackTrace();
    } 
    catch ( ClientProtocolException e ) {
      e.printStackTrace();
    } 
    catch ( IOException e ) {
      e.printStackTrace();
    }
    catch ( StringIndexOutOfBoundsException e ) {
      e.printStackTrace();
    }
    
    return null;
  }
  
  /**
   * Returns null only when no fresh cached position exists and locationManager is null; otherwise
   * the fallback chain always ends with a Location.
   */
  public final Location getLastLocation( Context context ) {
    Location location = null;
    
    // The cache lives in private shared preferences under AppConfig.settingsStoreKey, as separate
    // time, latitude and longitude keys.
    SharedPreferences settings = context.getSharedPreferences( AppConfig.settingsStoreKey, android.app.Activity.MODE_PRIVATE );
    
    if ( settings.contains( "LAST_LOCAL_TIME" ) ) {
      long lastLocationTime = settings.getLong( "LAST_LOCAL_TIME", 0 );
      // abs also accepts a saved time ahead of the clock. Example: a position saved 5 minutes ago
      // gives 300000 ms, below the 600000 ms limit, so the cached values are returned.
      long diffMillis = Math.abs( lastLocationTime - System.currentTimeMillis() );
      
      if ( diffMillis < 10 * 60 * 1000 ) {
        float latitude = settings.getFloat( "LAST_LOCAL_LATITUDE", 0 );
        float longitude = settings.getFloat( "LAST_LOCAL_LONGITUDE", 0 );
        
        // A cached hit carries only latitude and longitude with an empty provider name, and it is
        // returned before the save step below.
        location = new Location( "" );
        location.setLatitude( latitude );
        location.setLongitude( longitude );
        
        return location;
      }
    }

    if ( locationManager != null ) {
      // 优先使用网络定位，其次GPS
      location = locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
      if ( location == null ) {
        location = locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
        if ( location == null ) {
          // GPS和网络定位失败
          // 采用基站定位
          location = queryCellLocation( context );
          if ( location == null ) {
            // 基站定位失败
            // 随便给一个地址先
            location = new Location( "" );
          }
        } 
      } 
    }
    
    if ( location != null ) {
      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      
      if ( latitude != 0.0 && longitude != 0.0 ) {
        // The stored time is the fix's own time, so an older last-known fix saved here fails the
        // ten-minute check next time. The coordinates are narrowed to float, and each value is
        // committed in its own edit.
        settings.edit().putLong( "LAST_LOCAL_TIME", location.getTime() ).commit();
        settings.edit().putFloat( "LAST_LOCAL_LATITUDE", (float)location.getLatitude() ).commit();
        settings.edit().putFloat( "LAST_LOCAL_LONGITUDE", (float)location.getLongitude() ).commit();
      }
    }
    
    return location;
  }
  
  /**
   * Subclass hook; LocationUpdateListener calls it on every non-null update, right after setting
   * locationReady.
   */
  public abstract void onLocationReady();
}
