package com.welvavan.sdk;

/**
 * The event class that the host listens on through EventNotifyCenter.
 */
public class SdkEvent
{
}
