package com.selretra.b;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selretra.c.VideoItem;
import com.selretra.d.AdManager;
import com.selretra.d.ItemRepository;

import java.util.ArrayList;

import ripple.free.earning.pool.mining.R;

public class VideoListFragment extends Fragment {

    RecyclerView videoList;
    Context context;
    ArrayList<VideoItem> items;
    public VideoListFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_videos, container, false);
       videoList = (RecyclerView)root.findViewById(R.id.video_list);
       context = getActivity();
       items = new ArrayList<>();

       if(getArguments() != null)
       {
          int type = getArguments().getInt("extra_list_type");
           if(type == ItemRepository.ItemType.VIDEO.ordinal())
           {
               items = ItemRepository.getVideoItems();
           }
           else if(type == ItemRepository.ItemType.OFFER.ordinal())
           {
               items = ItemRepository.getOfferItems();
           }
       }

        if(items != null && items.size() > 0)
        {
            LinearLayoutManager livm = new LinearLayoutManager(getActivity());
            livm.setOrientation(LinearLayoutManager.VERTICAL);
            videoList.setLayoutManager(livm);
            videoList.setAdapter(new VideoAdapter(items));
        }
        else
        {
            root.findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
        }

       return root;
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder>
    {
        ArrayList<VideoItem> items;

        public VideoAdapter(ArrayList<VideoItem> items)
        {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public VideoViewHolder inflateHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater from = LayoutInflater.from(context);
            View itemView = from.inflate(R.layout.generic_item_view, parent, false);
            VideoViewHolder gvh = new VideoViewHolder(itemView);
            return gvh;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public void bindHolder(VideoViewHolder holder, int position)
        {
           final VideoItem item = items.get(position);
            Glide.with(context).load(item.getIconRes()).thumbnail(0.3f).into(holder.icon);
            holder.nameText.setText(item.getName());
            holder.actionButton.setText(item.getButtonText());
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if(item.getType() == ItemRepository.ItemType.VIDEO.ordinal())
                    {
                        if(item.getName().contains("StartApp"))
                        {
                            AdManager.getInstance().showStartAppVideo(VideoListFragment.this.getActivity(), true);
                        }
                        else if(item.getName().contains("Admob"))
                        {
                            AdManager.getInstance().showAdmobVideo(VideoListFragment.this.getActivity(), true);
                        }
                        else if(item.getName().contains("Offertoro"))
                        {
                            boolean shown = AdManager.getInstance().showAdmobVideo(VideoListFragment.this.getActivity(), true);
                            if(!shown)
                            {

                            }
                            AdManager.getInstance().showOffertoroVideo(VideoListFragment.this.getActivity());
                        }
                        else if(item.getName().contains("IronSource"))
                        {
                            boolean shown = AdManager.getInstance().showStartAppVideo(VideoListFragment.this.getActivity(), false);
                            if(!shown)
                            {
                                AdManager.getInstance().showIronSourceVideo(VideoListFragment.this.getActivity());
                            }
                        }
                        else if(item.getName().contains("Persona.ly"))
                        {
                            boolean shown = AdManager.getInstance().showAdmobVideo(VideoListFragment.this.getActivity(), false);
                            if(!shown)
                            {
                                AdManager.getInstance().showPersonalyVideo(VideoListFragment.this.getActivity());
                            }
                        }
                    }
                    else if(item.getType() == ItemRepository.ItemType.OFFER.ordinal())
                    {
                        if(item.getName().contains("Offertoro"))
                        {
                            AdManager.getInstance().showOffertoroOffers(VideoListFragment.this.getActivity());
                        }
                        else if(item.getName().contains("IronSource"))
                        {
                            AdManager.getInstance().showIronSourceOffers(VideoListFragment.this.getActivity());
                        }
                        else if(item.getName().contains("Persona.ly"))
                        {
                            AdManager.getInstance().showPersonalyOffers(VideoListFragment.this.getActivity());
                        }
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            bindHolder(holder, position);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameText;
        ImageView icon;
        Button actionButton;
        public VideoViewHolder(View item)
        {
            super(item);
            icon = (ImageView)item.findViewById(R.id.icon_img);
            nameText = (TextView)item.findViewById(R.id.nameText);
            actionButton = (Button)item.findViewById(R.id.btn);
        }
    }
}
