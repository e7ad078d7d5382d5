/*
 * Adapter for the chosen currency's interest list: each row pairs one title from rateTitles with
 * its rate from rateCodes, written with four decimals and a trailing percent sign. The two lists
 * are read from the activity when the adapter is built, so callers make a new adapter after a
 * query refills them.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.util.List;

final class CurrencyRateAdapter extends BaseAdapter {
    final FinanceSaveRateActivity activity;

    CurrencyRateAdapter(FinanceSaveRateActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        // The lists as they stand now: the rate query replaces them on its own thread, and a new
        // adapter shows the new ones.
        this.rateCodes = activity.rateCodes;
        this.rateTitles = activity.rateTitles;
    }

    private final List<String> rateCodes, rateTitles;

    private Context context;

    private LayoutInflater mInflater;

    @Override
    public final int getCount() {
        // A count of zero becomes one, so the list still shows a single row; when there are no
        // titles that row carries the placeholder text.
        int count = rateCodes.size();
        if (count <= 0) {
            count = 1;
        }
        return count;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        mInflater = LayoutInflater.from(context);
        View view;
        // A recycled row is reused when the list offers one; otherwise the row layout is inflated.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.finance_list_view_item,
                    null);
        } else {
            view = convertView;
        }
        TextView tv1 =
                (TextView) view.findViewById(R.id.item1);
        final int titleCount = rateTitles.size();
        if (titleCount <= 0) {
            tv1.setText("                            暂无!");
        } else if (position < titleCount) {
            tv1.setText(rateTitles.get(position));
            // Example: "3.25%" splits to "3.25", which is below 10 and formats with "0.0000" to
            // "3.2500%"; "12.5%" takes the "00.0000" branch and gives "12.5000%".
            TextView tv2 =
                    (TextView) view.findViewById(R.id.item2);
            // 去掉%后按四位小数显示利率
            tv2.setText(Double.parseDouble(rateCodes.get(position)
                    .split("%")[0]) >= 10.0 ? new DecimalFormat("00.0000")
                    .format(Double.parseDouble(rateCodes.get(
                            position).split("%")[0])) + "%" : new DecimalFormat(
                    "0.0000").format(Double.parseDouble(rateCodes
                    .get(position).split("%")[0])) + "%");
        }
        return view;
    }
}
