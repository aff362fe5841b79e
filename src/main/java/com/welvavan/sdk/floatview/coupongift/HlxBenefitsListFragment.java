package com.welvavan.sdk.floatview.coupongift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.sdk.framework.base.widget.scrollable.ScrollableFragment;

/**
 * A page of the benefits dialogs: a list, which no data source fills yet, under the page's hint.
 */
abstract class HlxBenefitsListFragment extends ScrollableFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ListView listView = new ListView(getActivity());
		TextView hint = new TextView(getActivity());
		hint.setText(getEmptyHint());
		listView.addHeaderView(hint, null, false);
		listView.setAdapter(null);
		return listView;
	}

	protected abstract String getEmptyHint();
}
