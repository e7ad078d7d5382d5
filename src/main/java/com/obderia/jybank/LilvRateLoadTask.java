/*
 * Loads the deposit rate list for a fixed currency code and time and reports to the activity's
 * handler. The parsed rate values and names are stored on the activity before message 1 is sent. A
 * null parse, an empty list or lists of different lengths each send 2 instead.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class LilvRateLoadTask implements Runnable {
  final LoadLilvListActivity activity;
  
  LilvRateLoadTask( LoadLilvListActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RecordBean record = new RecordBean();
    
    String currencyCode = "01";
    String currencyName = "人民币";
    String remark = "自2012-07-06日起生效!";
    String timeNow = "2012-07-06";
    
    record.currencyCode = currencyCode;
    record.currencyName = currencyName;
    record.time = timeNow;
    record.remark = remark;
    
    // Only currencyCode and time go into the URL template, together with the device id for
    // @mobileMac.
    String reqUrl = UrlConfig.getRequestUrl("BANK_DEPOSIT_RATE").replace( "@mobileMac",
        AndroidUtil.getDeviceId( activity.activity ) ).replace( "@ccyCode", record.currencyCode ).replace( "@time", record.time );
    
    String response = RemoteXmlLoader.postForText( reqUrl );
    
    FinanceBean financeBean = ResponseParser.parseRateList( response );
    
    // 接受结果为空
    if ( financeBean == null ) {
      activity.handler.sendEmptyMessage( 2 );
    }
    else {
      activity.rateIndexes = financeBean.getRates();
      activity.rateNames = financeBean.getRateNames();
      
      int rateCount = activity.rateIndexes.size();
      int nameCount = activity.rateNames.size();
      
      if ( nameCount < 1 || rateCount < 1 ) {
        // 列表数据为空
        activity.handler.sendEmptyMessage( 2 );   
      }
      else if ( rateCount != nameCount ) {
        // 两列表数据条数不一致
        activity.handler.sendEmptyMessage( 2 );
      }
      else {
        activity.handler.sendEmptyMessage( 1 );
      }
    }
  }
}
