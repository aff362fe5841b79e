/*
 * Opens the month-card page and shows the banner that HlxHuluMonthCardManager holds at creation
 * time.
 */
package com.welvavan.sdk.floatview.monthcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.welvavan.sdk.floatview.manager.HlxHuluMonthCardManager;

/**
 * The month-card page: shows the banner that HlxHuluMonthCardManager holds.
 */
public class MonthCardTopicActivity extends Activity
{
	public static void startActivity(Context context)
	{
		Intent intent = new Intent(context, MonthCardTopicActivity.class);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity, such as the application context.
		if(!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView banner = new ImageView(this);
		// The banner is read once, in onCreate, so a null banner leaves the image empty.
		banner.setImageDrawable(HlxHuluMonthCardManager.getInstance().getMonthBanner());
		setContentView(banner);
	}
}
