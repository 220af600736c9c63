/*
 * A plain holder of the reward offer's fields. RemoteConfigTest shows how they are used: a status
 * of Yes lets MainActivity show a dialog with title and message, and its button adds rewardAmount
 * to the balance, opens link and marks the reward as paid.
 */
package com.selretra.models;

/**
 * The reward offer as the backend keeps it under /xrp_mint_auto/reward/; the backend client fills it.
 */
public class RewardInfo
{
    /**
     * RemoteConfigTest shows that a value of No shows no reward dialog.
     */
    private String status;
    private String title;
    private String message;
    private String link;
    private float rewardAmount;
    /**
     * The tests use 0, which lets the dialog appear without waiting.
     */
    private int delaySeconds;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public float getRewardAmount()
    {
        return rewardAmount;
    }

    public void setRewardAmount(float rewardAmount)
    {
        this.rewardAmount = rewardAmount;
    }

    public int getDelaySeconds()
    {
        return delaySeconds;
    }

    public void setDelaySeconds(int delaySeconds)
    {
        this.delaySeconds = delaySeconds;
    }
}
