/*
 * SimpleAdapter over repayment rows that always uses the finance_count_view row layout and makes
 * textView4, the remaining-principal column, visible on every row, whatever state a recycled row
 * had.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.List;
import java.util.Map;

public final class RepaymentAdapter extends SimpleAdapter {

    public RepaymentAdapter(Context context,
            List<? extends Map<String, ?>> data, String[] from, int[] to) {
        super(context, data, R.layout.finance_count_view, from, to);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // super.getView binds all five columns first; only visibility changes afterwards.
        View view = super.getView(position, convertView, parent);
        TextView remainingPrincipalText = (TextView) view.findViewById(R.id.textView4);
        remainingPrincipalText.setVisibility(View.VISIBLE);
        return view;
    }
}
