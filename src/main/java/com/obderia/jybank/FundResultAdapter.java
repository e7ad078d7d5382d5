package com.obderia.jybank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

/**
 * Lists fund query results. Row i reads index i of four parallel lists on the activity, so every
 * list must hold at least fundCodes.size() entries.
 */
final class FundResultAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    final MBankFundQueryResultActivity activity;

    private FundResultAdapter(MBankFundQueryResultActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final int getCount()
    {
        // The row count comes from fundCodes alone.
        return activity.fundCodes.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // The inflater is fetched again from the activity's context on every call.
        inflater = LayoutInflater.from(activity.context);
        View view1;
        // A recycled row is reused as it is; only a null view inflates a new row layout.
        if(view != null)
        {
            view1 = view;
        } else
        {
            view1 = inflater.inflate(R.layout.finance_fund_listview_item, null);
        }
        ((TextView)view1.findViewById(R.id.code)).setText((CharSequence)activity.fundCodes.get(i));
        ((TextView)view1.findViewById(R.id.name)).setText((CharSequence)activity.fundNames.get(i));
        ((TextView)view1.findViewById(R.id.val)).setText((CharSequence)activity.fundVals.get(i));
        ((TextView)view1.findViewById(R.id.date)).setText((CharSequence)activity.fundDates.get(i));
        return view1;
    }

    /**
     * The byte argument is ignored.
     */
    FundResultAdapter(MBankFundQueryResultActivity mbankfundqueryresultactivity, byte byte0)
    {
        this(mbankfundqueryresultactivity);
    }
}
