/*
 * Swallows group clicks in an ExpandableListView: returning true marks the click as handled, so
 * tapping a group header never expands or collapses it.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.ExpandableListView;

final class ChargeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ChargeDetailView view;

	ChargeGroupClickListener(ChargeDetailView view) {
		this.view = view;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
