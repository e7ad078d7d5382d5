/*
 * List adapter that shows one row per fund from four parallel lists kept on
 * MBankFundQueryResultActivity: codes, names, values and dates. getCount uses fundCodes alone, so
 * the other three lists must hold at least as many entries, or getView throws
 * IndexOutOfBoundsException.
 */
package com.obderia.jybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class FundResultAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    final MBankFundQueryResultActivity activity;

    private FundResultAdapter(MBankFundQueryResultActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        return activity.fundCodes.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        inflater = LayoutInflater.from(activity.context);
        View row;
        // A recycled row is reused and its four TextViews are overwritten, so recycled views must
        // come from finance_fund_listview_item.
        if(convertView != null)
        {
            row = convertView;
        } else
        {
            row = inflater.inflate(R.layout.finance_fund_listview_item, null);
        }
        ((TextView)row.findViewById(R.id.code)).setText(activity.fundCodes.get(position));
        ((TextView)row.findViewById(R.id.name)).setText(activity.fundNames.get(position));
        ((TextView)row.findViewById(R.id.val)).setText(activity.fundVals.get(position));
        ((TextView)row.findViewById(R.id.date)).setText(activity.fundDates.get(position));
        return row;
    }

    /**
     * The byte argument is ignored; this constructor only lets package code reach the private one.
     */
    FundResultAdapter(MBankFundQueryResultActivity activity, byte unused)
    {
        this(activity);
    }
}
