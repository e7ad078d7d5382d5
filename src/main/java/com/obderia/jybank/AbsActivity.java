/*
 * Base activity that, on creation, registers each instance with BTSApp and in a shared static
 * list, removes it from that list on destruction, and wires an optional back control to finish the
 * page. Requests to show and dismiss the progress dialog are posted through a Handler, so they run
 * in order on the looper of the thread that built the activity.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

public class AbsActivity extends Activity {
    protected Context context;
    protected ProgressDialog progressDialog;
    private Handler handler = new Handler();
    /**
     * Static, so every subclass shares it: it holds the instances created and not yet destroyed.
     */
    protected static final List<Activity> activities = new ArrayList<Activity>();

    /** 取消进度条对话框 **/
    public final void dismissProgressDialog() {
        handler.post(new DismissDialogRunnable(this));
    }

    /** 显示进度条对话框 **/
    public final void showProgressDialog(String msg) {
        handler.post(new ShowProgressRunnable(this, msg));
    }

    /** 显示提示对话框 **/
    public final void showAlert(String msg) {
        new AlertDialog.Builder(context).setTitle("").setMessage(msg).setCancelable(false)
                .setPositiveButton("", new DialogDismissListener(this)).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BTSApp.getInstance();
        BTSApp.addActivity(this);
        activities.add(this);
        context = this;
        // The null check lets layouts without the back control skip the listener.
        if (findViewById(R.id.cupd_pub_back) != null) {
            findViewById(R.id.cupd_pub_back).setOnClickListener(new FinishClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * Takes a View so a layout can bind it as a click handler.
     */
    public void goBack(View view) {
        finish();
        overridePendingTransition(R.anim.in_left_to_right, R.anim.out_lefttoright);
    }

}
