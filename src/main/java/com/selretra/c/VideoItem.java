/*
 * Immutable row data for the video and offer lists: a display name, a drawable resource id, a
 * button label and a list type, all fixed at construction and read only through the getters.
 */
package com.selretra.c;

/**
 * One row of a video or offer list; type is an ItemRepository.ItemType ordinal.
 */
public class VideoItem
{
    private final String name;
    private final int iconRes;
    private final String buttonText;
    private final int type;

    public VideoItem(String name, int iconRes, String buttonText, int type)
    {
        this.name = name;
        this.iconRes = iconRes;
        this.buttonText = buttonText;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public String getButtonText()
    {
        return buttonText;
    }

    public int getType()
    {
        return type;
    }
}
