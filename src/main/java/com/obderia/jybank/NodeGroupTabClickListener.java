package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class NodeGroupTabClickListener implements View.OnClickListener {
	final NodeGroupActiviy activity;
	
	NodeGroupTabClickListener(NodeGroupActiviy activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//Back
		if(v == activity.nodeBackLayout){
			activity.mainIcon.setImageResource(R.drawable.bbar_1_03);
			activity.nearIcon.setImageResource(R.drawable.tab_nodenearby_01);
			activity.searchIcon.setImageResource(R.drawable.tab_nodesearch_01);
			activity.messageIcon.setImageResource(R.drawable.bbar_2_11);
			activity.finish();			
		}
		//NearNodeTab
		else if(v == activity.nearNodeLayout){
			activity.mainIcon.setImageResource(R.drawable.bbar_2_03);
			activity.nearIcon.setImageResource(R.drawable.tab_nodenearby_02);
			activity.searchIcon.setImageResource(R.drawable.tab_nodesearch_01);
			activity.messageIcon.setImageResource(R.drawable.bbar_2_11);
			activity.switchTab(1);
		}
		
		//SearchNodeTab
		else if(v == activity.searchNodeLayout){
			activity.mainIcon.setImageResource(R.drawable.bbar_2_03);
			activity.nearIcon.setImageResource(R.drawable.tab_nodenearby_01);
			activity.searchIcon.setImageResource(R.drawable.tab_nodesearch_02);
			activity.messageIcon.setImageResource(R.drawable.bbar_2_11);
			activity.switchTab(2);
		}
		//MerchantMesTab
		else if(v == activity.merchantMesLayout){
			activity.mainIcon.setImageResource(R.drawable.bbar_2_03);
			activity.nearIcon.setImageResource(R.drawable.tab_nodenearby_01);
			activity.searchIcon.setImageResource(R.drawable.tab_nodesearch_01);
			activity.messageIcon.setImageResource(R.drawable.bbar_1_11);
			activity.switchTab(3);
		}
	}
}
