/*
 * Holds one withdrawal's wallet address, time in milliseconds and amount; WithdrawActivity writes
 * it as Gson JSON into the string list pref_list_payout_history, and PayoutHistory reads that list
 * back.
 */
package com.selretra.c;

/**
 * One withdrawal, kept as JSON in the payout history.
 */
public class Payout
{
    private String address;
    private long time;
    private float satoshi;

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public float getSatoshi()
    {
        return satoshi;
    }

    public void setSatoshi(float satoshi)
    {
        this.satoshi = satoshi;
    }
}
