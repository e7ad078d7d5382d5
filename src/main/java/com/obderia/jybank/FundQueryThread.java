/*
 * Runs the fund search off the main thread: it fills the URL template with the device id, paging
 * and the encoded code and name, posts it, parses the reply, and sends message 1 to the activity's
 * handler when a result was parsed or 2 when not.
 */
package com.obderia.jybank;

import java.net.URLEncoder;

import com.obderia.base.UrlConfig;

public final class FundQueryThread extends Thread {
  final MBankFundActivity activity;
  
  public FundQueryThread( MBankFundActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    // Page size 8 and page 1 are fixed; the one-argument URLEncoder.encode uses the platform
    // default charset.
    String url = UrlConfig.getRequestUrl("SERVER_FUND_URL").replace("@mobileMac", AndroidUtil.getDeviceId(activity.activity)).replaceAll("@pageSize", "8").replaceAll("@pageNo", "1")
        .replaceAll("@fundCode", URLEncoder.encode( activity.fundCode )).replaceAll("@fundName", URLEncoder.encode( activity.fundName ));

    String response = RemoteXmlLoader.postForText( url );
    
    // fundInfo is set before the message is sent, so the handler reads the new result.
    activity.fundInfo = ResponseParser.parseMessageList( response );
    
    if ( activity.fundInfo == null ) 
      activity.handler.sendEmptyMessage( 2 );
    else 
      activity.handler.sendEmptyMessage( 1 );
  }
}
