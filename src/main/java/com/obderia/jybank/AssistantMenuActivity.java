/*
 * Assistant menu page: onCreate builds the title bar, gives eight menu entries one shared
 * MenuNavClickListener, and finally starts RateQueryTask on a new thread, so the query runs off
 * the main thread once the page is set up. The static rateList is shared across pages; the
 * notice-deposit calculator checks it for null and then looks up rates in it by name.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssistantMenuActivity extends YTActivity {
    /**
     * Static, so it outlives this activity; each map is expected to carry rate_name and rate_index
     * keys, because the deposit calculator reads both.
     */
    public static ArrayList<Map<String, Object>> rateList = null;
    private LinearLayout titleLayout;
    private TitleBar titleBar;
    private String tag2 = "AssistantMenuActivity";
    private LinearLayout loanCalculatorButton;
    private LinearLayout depositCalculatorButton;
    private LinearLayout saveScatteredButton;
    private LinearLayout saveWholeButton;
    private LinearLayout saveNoticeButton;
    private LinearLayout saveCurrentButton;
    private LinearLayout loadPersonalButton;
    private LinearLayout loadHouseButton;
    private LinearLayout loadLilvButton;
    private LinearLayout loadGerenButton;
    /**
     * Holds six of the menu ids; load_lilv and load_geren are not listed.
     */
    private int layoutId, buttonIds[] = {R.id.save_scattered, R.id.save_whole, R.id.save_notice, R.id.save_current,
            R.id.load_personal, R.id.load_house};
    Intent intent = new Intent();
    /**
     * A single instance, built with this activity, is shared by all eight entries.
     */
    private View.OnClickListener menuClickListener = new MenuNavClickListener(this);
    Runnable loadRunnable = new RateQueryTask(this);
    List<String> personalList = new ArrayList<String>();
    List<String> houseList = new ArrayList<String>();
    /**
     * Created when the activity is constructed, so it is bound to that thread's looper.
     */
    public Handler handler = new RateResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.assistant_menu_0;
        setContentView(layoutId);
        activity = this;
        context = this;

        titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
        titleBar = new TitleBar(activity);
        titleLayout.addView(titleBar.getView());
        titleBar.setTag("");
        titleBar.setHint(null);
        titleBar.setText("");
        titleBar.setPrimaryClickListener(clickListener);
        saveScatteredButton = (LinearLayout) findViewById(R.id.save_scattered);
        saveScatteredButton.setOnClickListener(menuClickListener);
        saveWholeButton = (LinearLayout) findViewById(R.id.save_whole);
        saveWholeButton.setOnClickListener(menuClickListener);
        saveNoticeButton = (LinearLayout) findViewById(R.id.save_notice);
        saveNoticeButton.setOnClickListener(menuClickListener);
        saveCurrentButton = (LinearLayout) findViewById(R.id.save_current);
        saveCurrentButton.setOnClickListener(menuClickListener);

        loadPersonalButton = (LinearLayout) findViewById(R.id.load_personal);
        loadPersonalButton.setOnClickListener(menuClickListener);
        loadHouseButton = (LinearLayout) findViewById(R.id.load_house);
        loadHouseButton.setOnClickListener(menuClickListener);
        loadLilvButton = (LinearLayout) findViewById(R.id.load_lilv);
        loadLilvButton.setOnClickListener(menuClickListener);
        loadGerenButton = (LinearLayout) findViewById(R.id.load_geren);
        loadGerenButton.setOnClickListener(menuClickListener);

        depositCalculatorButton = (LinearLayout) findViewById(R.id.assistant_deposit_calculator);
        loanCalculatorButton = (LinearLayout) findViewById(R.id.assistant_loan_calculator);
        // Each onCreate starts a new thread, and onCreate returns without waiting for the query.
        new Thread(loadRunnable).start();
    }
}
