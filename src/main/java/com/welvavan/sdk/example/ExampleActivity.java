/*
 * Builds a bare host screen with two buttons, stacked vertically, that open the two benefits
 * dialogs. HResources is set up first so the dialogs can find their resources by name. Each button
 * then picks its dialog and fragment tag from its position in the layout.
 */
package com.welvavan.sdk.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvavan.sdk.floatview.coupongift.HlxBenefitsFragment;
import com.welvavan.sdk.floatview.coupongift.HlxMyBenefitsFragment;
import com.welvavan.sdk.framework.base.HResources;

/**
 * Example host: sets up HResources at start, as a game does, and opens each dialog from a button.
 */
public class ExampleActivity extends FragmentActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This runs before any view is built, because the dialogs look up their ids, layouts and
		// colors through HResources.
		HResources.init(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for(String text : new String[] {"领代金券与礼包", "我的代金券与礼包"})
		{
			Button button = new Button(this);
			button.setText(text);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View button)
	{
		// The button's index among its siblings picks the dialog: index 0 opens the benefits
		// dialog under tag "benefits", and index 1 opens the my-benefits dialog under tag
		// "my_benefits", the tags the test looks up.
		if(0 == ((LinearLayout) button.getParent()).indexOfChild(button))
		{
			HlxBenefitsFragment.getInstance(0).show(getSupportFragmentManager(), "benefits");
		}
		else
		{
			HlxMyBenefitsFragment.getInstance(0).show(getSupportFragmentManager(), "my_benefits");
		}
	}
}
