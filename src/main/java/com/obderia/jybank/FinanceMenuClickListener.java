/*
 * Sends taps on the finance menu to one of four screens. Each menu layout and its paired text view
 * map to the same index, and startFinanceActivity turns that index into an implicit intent by
 * action string, then starts it without transition animations. A single Intent object is reused,
 * and each click sets its action before starting it.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinevik.jybank.R;

public final class FinanceMenuClickListener implements View.OnClickListener {

    private Activity activity;

    public FinanceMenuClickListener(Activity activity) {
        this.activity = activity;
    }

    private Intent intent = new Intent();;

    /**
     * Indexes 1 and 2 also limit the intent to this app's package; 3 and 4 set only the action;
     * any other index does nothing.
     */
    private void startFinanceActivity(int index) {
        switch (index) {
        case 1:
            intent.setAction("com.obderia.jybank.FINACE_SAVE");
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
            // overridePendingTransition(0, 0) right after startActivity turns off the enter and
            // exit animations for this switch.
            activity.overridePendingTransition(0, 0);
            break;
        case 2:
            intent.setAction("com.obderia.jybank.FINACE_LOAN");
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            break;
        case 3:
            intent.setAction("com.obderia.jybank.FINACE_FUND");
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            break;
        case 4:
            intent.setAction("com.obderia.jybank.FINACE_FORE");
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onClick(final View v) {
        // The layout and its label open the same screen, so a tap anywhere on a menu entry works;
        // any other id is ignored.
        int id = v.getId();
        if (id == R.id.interest_layout) {
            startFinanceActivity(1);
        } else if (id == R.id.TextView01) {
            startFinanceActivity(1);
        } else if (id == R.id.finance_layout) {
            startFinanceActivity(2);
        } else if (id == R.id.TextView02) {
            startFinanceActivity(2);
        } else if (id == R.id.fund_layout) {
            startFinanceActivity(3);
        } else if (id == R.id.TextView03) {
            startFinanceActivity(3);
        } else if (id == R.id.foreign_layout) {
            startFinanceActivity(4);
        } else if (id == R.id.TextView04) {
            startFinanceActivity(4);
        }
    }
}
