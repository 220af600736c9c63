/*
 * Builds new lists on each call, in the order the rows appear. Every row gets the ordinal of
 * ItemType as its int type, and the list screens read that int back to tell videos from offers.
 */
package com.selretra.d;

import com.selretra.c.VideoItem;

import java.util.ArrayList;

import ripple.free.earning.pool.mining.R;

/**
 * The networks listed on the video and offer tabs. VideoListFragment dispatches on the network's
 * word in each name.
 */
public class ItemRepository
{
    public enum ItemType
    {
        /**
         * VideoItem stores ordinal(), so inserting a constant before VIDEO or OFFER would change
         * what each stored type means.
         */
        VIDEO, OFFER
    }

    public static ArrayList<VideoItem> getVideoItems()
    {
        int type = ItemType.VIDEO.ordinal();
        ArrayList<VideoItem> items = new ArrayList<>();
        // The network word in each name is what the dispatch matches, so renaming a row changes
        // which network it opens.
        items.add(new VideoItem("StartApp Video", R.drawable.icon_startapp, "Watch", type));
        items.add(new VideoItem("Admob Video", R.drawable.icon_admob, "Watch", type));
        items.add(new VideoItem("Offertoro Video", R.drawable.icon_offertoro, "Watch", type));
        items.add(new VideoItem("IronSource Video", R.drawable.icon_ironsource, "Watch", type));
        items.add(new VideoItem("Persona.ly Video", R.drawable.icon_personaly, "Watch", type));
        return items;
    }

    public static ArrayList<VideoItem> getOfferItems()
    {
        int type = ItemType.OFFER.ordinal();
        ArrayList<VideoItem> items = new ArrayList<>();
        items.add(new VideoItem("Offertoro Offers", R.drawable.icon_offertoro, "Open", type));
        items.add(new VideoItem("IronSource Offers", R.drawable.icon_ironsource, "Open", type));
        items.add(new VideoItem("Persona.ly Offers", R.drawable.icon_personaly, "Open", type));
        return items;
    }
}
