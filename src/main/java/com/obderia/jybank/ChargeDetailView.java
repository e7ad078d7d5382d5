/*
 * Fee-standard detail page: onCreate sets the title from the headTitle extra, shows a progress
 * indicator and starts ChargeDetailLoader. It then builds a disabled expandable list whose
 * SimpleExpandableListAdapter reads groupList and childList. Those two lists are the state shared
 * by the adapter and the loading code, and ChargeDetailHandler is created together with the
 * activity.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeDetailView extends YTActivity implements View.OnCreateContextMenuListener,
        ExpandableListView.OnChildClickListener {
    TextView emptyText;
    private String tag = "ChargeDetailView";
    private int skinNo;
    private int layoutId, itemLayoutId;
    private LinearLayout titleLayout;
    private MapTitleBar titleBar;
    private String pageTitle = "资费标准详情页面";
    /**
     * These are the adapter's backing lists: each group map supplies title, and childList holds
     * one list of child maps per group, index-aligned with groupList.
     */
    List<Map<String, String>> groupList = new ArrayList<Map<String, String>>();
    List<List<Map<String, String>>> childList = new ArrayList<List<Map<String, String>>>();
    CornerExpandListView expandableList;
    private ExpandableListView.OnGroupClickListener groupClickListener = new ChargeGroupClickListener(this);
    SimpleExpandableListAdapter adapter;
    String messageId;
    Handler resultHandler = new ChargeDetailHandler(this);

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true consumes child clicks, so they do nothing further.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.charge_standard_detail_view_0;
        itemLayoutId = R.layout.charge_detail_item_view_0;
        setContentView(layoutId);
        activity = this;
        titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
        titleBar = new MapTitleBar(activity);
        titleLayout.addView(titleBar.getView());
        skinNo = getIntent().getExtras().getInt("skin_no");
        String title = super.getIntent().getStringExtra("headTitle");
        // Titles longer than nine characters are cut to nine plus an ellipsis, so a 12-character
        // title shows its first 9 characters followed by "...".
        if (title.length() > 9) {
            titleBar.setTag(title.substring(0, 9) + "...");
        }
        else {
            titleBar.setTag(title);
        }
        titleBar.setHint(null);
        titleBar.setText("");
        titleBar.setPrimaryClickListener(clickListener);
        messageId = getIntent().getStringExtra("messageId");
        emptyText = (TextView) findViewById(R.id.nothingText);
        showProgress("");
        new ChargeDetailLoader(this).start();

        expandableList = (CornerExpandListView) findViewById(R.id.expandableListView);
        expandableList.setGroupIndicator(getResources().getDrawable(R.drawable.expand_collapse));
        expandableList.setEnabled(false);
        // Groups bind title to R.id.title; child rows bind contentView into R.id.contentView.
        adapter = new SimpleExpandableListAdapter(activity, groupList, R.layout.charge_standard_group_view,
                new String[] {
                    "title"
                }, new int[] {
                    R.id.title
                }, childList, itemLayoutId, new String[] {
                        "contentView", "contentView"
                }, new int[] {
                        R.id.contentView, R.id.contentView
                });
        expandableList.setAdapter(adapter);
        expandableList.setDividerHeight(0);
        // A cache color hint of 0 keeps the list's background visible while it scrolls.
        expandableList.setCacheColorHint(0);
        expandableList.setOnChildClickListener(this);
        expandableList.setOnGroupClickListener(groupClickListener);
        // Expands every group the adapter holds at this moment.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableList.expandGroup(i);
        }
    }
}
