package com.welvavan.sdk.framework.base;

import android.content.Context;

/**
 * Finds resources by name in the app's package, as the SDK has no R class; the host calls init once.
 */
public class HResources
{
	public static void init(Context context)
	{
		sContext = context.getApplicationContext();
	}

	public static int id(String name)
	{
		return identifier(name, "id");
	}

	public static int layout(String name)
	{
		return identifier(name, "layout");
	}

	public static int style(String name)
	{
		return identifier(name, "style");
	}

	public static int color(String name)
	{
		return identifier(name, "color");
	}

	private static int identifier(String name, String type)
	{
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}

	private static Context sContext;
}
