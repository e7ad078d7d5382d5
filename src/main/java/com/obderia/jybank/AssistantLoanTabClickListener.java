/*
 * Click handler for one tab of AssistantGeRenDaiKuanActivity: it sets the activity's selectedType
 * to 2, then reruns the static calculate with the current selectedMode and that type.
 */
package com.obderia.jybank;

import android.view.View;

final class AssistantLoanTabClickListener
    implements android.view.View.OnClickListener
{
    final AssistantGeRenDaiKuanActivity activity;

    AssistantLoanTabClickListener(AssistantGeRenDaiKuanActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.selectedType = 2;
        AssistantGeRenDaiKuanActivity.calculate(activity, activity.selectedMode, activity.selectedType);
    }
}
