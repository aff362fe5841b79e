package com.welvavan.sdk.floatview.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the click events in the order they came, for whoever reports them.
 */
public class HlxStatisticsHandler
{
	public static HlxStatisticsHandler getInstance()
	{
		return INSTANCE;
	}

	public void addClickInfo(int event)
	{
		mClickInfos.add(event);
	}

	public List<Integer> getClickInfos()
	{
		return mClickInfos;
	}

	private static final HlxStatisticsHandler INSTANCE = new HlxStatisticsHandler();
	private final List<Integer> mClickInfos = new ArrayList<>();
}
