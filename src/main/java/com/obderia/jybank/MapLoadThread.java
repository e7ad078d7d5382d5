package com.obderia.jybank;

/**
 * Loads the map asset page into the activity's WebView. MapPageClient runs the showMap script once
 * the page finishes.
 */
final class MapLoadThread extends Thread
{
    final MapViewActivity activity;
    private Double latitude;
    private Double longitude;

    /**
     * Latitude comes before longitude in the arguments.
     */
    public MapLoadThread(MapViewActivity mapviewactivity, Double double1, Double double2)
    {
        super();
        activity = mapviewactivity;
        longitude = double2;
        latitude = double1;
    }

    @Override
    public final void run()
    {
        // Uses the static MapViewActivity coordinates with longitude first, e.g.
        // javascript:showMap(116.4,39.9).
        String s = (new StringBuilder("javascript:showMap(")).append(String.valueOf(MapViewActivity.longitude)).append(",").append(String.valueOf(MapViewActivity.latitude)).append(")").toString();
        android.webkit.WebViewClient webviewclient = new MapPageClient(this, s);
        activity.webView.setWebViewClient(webviewclient);
        activity.webView.loadUrl("file:///android_asset/BDWeBMap.html");
    }
}
