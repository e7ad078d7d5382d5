/*
 * List adapter that draws one row per foreign currency from parallel arrays held on
 * MBankForeignActivity. The row count comes from flagIcons. getView reads flagIcons,
 * currencyNames, buyRates and sellRates at the same position, so all four arrays must be at least
 * as long as flagIcons. Items carry no object or id: getItem returns null and getItemId returns 0.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class ForeignRateAdapter extends BaseAdapter {
  public Context context;
  public LayoutInflater inflater;

  final MBankForeignActivity activity;
  
  private ForeignRateAdapter( MBankForeignActivity activity, Context context ) {
    super();
    
    this.activity = activity;
    this.context = context;
  }
  
  /**
   * Package-visible entry point; the byte argument is ignored and construction goes to the private
   * constructor.
   */
  ForeignRateAdapter( MBankForeignActivity activity, Context context, byte unused ) {
    this( activity, context );
  }
  
  @Override
  public final int getCount() {
    return activity.flagIcons.length;
  }

  @Override
  public final Object getItem( int position ) {
    return null;
  }

  @Override
  public final long getItemId( int position ) {
    return 0;
  }

  @Override
  public final View getView( int position, View targetView, ViewGroup parent ) {
    inflater = LayoutInflater.from( context );
    
    // A recycled row is reused as is and only its child views are refilled; a new row is inflated
    // only when none is offered.
    if ( targetView == null ) {
      targetView = inflater.inflate( R.layout.foreign_item_layout, null );
    }
    
    // Each call overwrites the activity's contentLayout, so it ends up pointing at the row drawn
    // last.
    activity.contentLayout = (LinearLayout) targetView.findViewById( R.id.linearLayout1 );
    
    ImageView imageView = (ImageView)targetView.findViewById( R.id.imageView1 );
    imageView.setBackgroundResource( activity.flagIcons[position] );
    
    TextView text_money = (TextView)targetView.findViewById( R.id.text_money );
    text_money.setText( activity.currencyNames[position] );
    
    TextView money_value = (TextView)targetView.findViewById( R.id.monery_value );
    money_value.setText( activity.buyRates[position] );
    
    TextView yuan_value = (TextView)targetView.findViewById( R.id.yuan_value );
    yuan_value.setText( activity.sellRates[position] );
    
    return targetView;
  }

}
