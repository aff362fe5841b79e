package com.welvavan.sdk.framework.base.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands the SDK's events to the listeners that the host added for their event class.
 */
public class EventNotifyCenter
{
	// Gets the id of each event posted to the class it was added for.
	public interface EventListener
	{
		void onEvent(int id);
	}

	public static void add(Class<?> eventClass, EventListener listener)
	{
		LISTENERS.put(listener, eventClass);
	}

	// Calls the listeners on the main thread, whatever thread the event comes from.
	public static void notifyEventUiThread(final Class<?> eventClass, final int id)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				for(Map.Entry<EventListener, Class<?>> listener : LISTENERS.entrySet())
				{
					if(eventClass == listener.getValue())
					{
						listener.getKey().onEvent(id);
					}
				}
			}
		});
	}

	private static final Map<EventListener, Class<?>> LISTENERS = new LinkedHashMap<>();
}
