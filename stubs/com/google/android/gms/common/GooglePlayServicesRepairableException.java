package com.google.android.gms.common;

/**
 * Stand-in for Play services' error when they need an update (see AdvertisingIdClient).
 */
public class GooglePlayServicesRepairableException extends Exception
{
}
