/*
 * Shows a WebContainerView for the URL passed as the "action_url" extra, inside the auto_register
 * layout.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class MBankWeb extends YTActivity {
	
	protected WebContainerView registerView;
	private LinearLayout registerLayout;
	private int layoutId=R.layout.auto_register;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// getExtras is null when the Intent carries no extras, so callers have to pass action_url.
		Bundle bundle = this.getIntent().getExtras();
		String intentValue = bundle.getString("action_url");
		registerLayout=(LinearLayout)findViewById(R.id.registerLayout);
		registerView=new WebContainerView(this,intentValue,this);
		registerLayout.addView(registerView.createView());
	}

}
