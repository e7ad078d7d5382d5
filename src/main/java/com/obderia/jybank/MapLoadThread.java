/*
 * Thread that loads the bundled map page into the activity's WebView. It first installs a
 * MapPageClient holding a showMap script, built from MapViewActivity's static longitude and
 * latitude in that order, which runs once the page finishes.
 */
package com.obderia.jybank;

final class MapLoadThread extends Thread
{
    final MapViewActivity activity;
    private Double latitude;
    private Double longitude;

    public MapLoadThread(MapViewActivity activity, Double latitude, Double longitude)
    {
        super();
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final void run()
    {
        String script = (new StringBuilder("javascript:showMap(")).append(String.valueOf(MapViewActivity.longitude)).append(",").append(String.valueOf(MapViewActivity.latitude)).append(")").toString();
        activity.webView.setWebViewClient(new MapPageClient(this, script));
        activity.webView.loadUrl("file:///android_asset/BDWeBMap.html");
    }
}
