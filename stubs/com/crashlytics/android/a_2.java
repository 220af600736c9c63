package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit (Crashlytics), a service that is not rebuilt here.
 */
public class a_2
{
}
