package com.google.android.gms.common;

/**
 * Stand-in for Play services' error when they are missing (see AdvertisingIdClient).
 */
public class GooglePlayServicesNotAvailableException extends Exception
{
}
