/*
 * Second-level fee-standard menu: onCreate sets up the title bar, shows a progress indicator and
 * starts ChargeMenu2Loader with the page. It then attaches a ChargeMenu2Adapter and an item-click
 * listener to the list view. The static items list is shared by every instance of the page, and
 * ChargeMenu2Handler is created together with the activity.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

public class ChargeStandardMenu2Activity extends YTActivity {

    private static String TAG = "ChargeStandardView";
    private LinearLayout titleLayout;
    private MapTitleBar titleBar;
    private String title = "";
    ListView listView;
    ChargeMenu2Adapter adapter;
    int skinNo, itemLayoutId;
    Intent intent = new Intent();
    Bundle extras = new Bundle();
    private int layoutId;
    TextView emptyText;
    /**
     * Static, so its contents outlive a single page and are shared by every instance.
     */
    static List<ChargeType> items = new ArrayList<ChargeType>();
    String messageId;
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
    Handler resultHandler = new ChargeMenu2Handler(this);
    LinearLayout listContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = R.layout.charge_standard_list_view_0;
        itemLayoutId = R.layout.charge_standard_item_view_0;
        setContentView(layoutId);
        activity = this;
        titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
        titleBar = new MapTitleBar(activity);
        titleLayout.addView(titleBar.getView());
        titleBar.setTag("");
        titleBar.setText(null);
        titleBar.setText("");
        titleBar.setPrimaryClickListener(clickListener);
        listContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        emptyText = (TextView) findViewById(R.id.nothingText);
        // Read before the loader starts, so it is already set when the loader's thread runs.
        messageId = getIntent().getStringExtra("messageId");
        showProgress("");
        new ChargeMenu2Loader(this).start();
        adapter = new ChargeMenu2Adapter(this, (byte) 0);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(itemClickListener);
        skinNo = getIntent().getExtras().getInt("skin_no");
        // Parses to 2, used as the divider height in pixels.
        listView.setDividerHeight(Integer.parseInt("2"));

    }
}
