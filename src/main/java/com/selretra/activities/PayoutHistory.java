package com.selretra.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.c.Payout;
import com.selretra.d.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ripple.free.earning.pool.mining.R;

public class PayoutHistory extends AppCompatActivity
{
    Context context;
    RecyclerView recyclerView;
    ArrayList<Payout> payouts;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.payout_history);
        this.context = this;

        recyclerView = (RecyclerView)findViewById(R.id.payoutHistoryList);
        LinearLayoutManager livm = new LinearLayoutManager(this);
        livm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(livm);
        payouts = new ArrayList<>();
        ArrayList<String> payoutHistory = AppPrefs.getInstance(this).getStringList("pref_list_payout_history");

        if(payoutHistory == null || payoutHistory.size() <= 0)
        {
            findViewById(R.id.noHistoryText).setVisibility(View.VISIBLE);
        }
        else
        {
            for(String item: payoutHistory)
            {
                Payout pi = AppPrefs.getGson().fromJson(item, Payout.class);
                payouts.add(pi);
            }
            recyclerView.setAdapter(new PayoutAdapter(payouts));
        }

    }

    class PayoutAdapter extends RecyclerView.Adapter<PayoutViewHolder>
    {
        ArrayList<Payout> payouts;

        public PayoutAdapter(ArrayList<Payout> payouts)
        {
            this.payouts = payouts;
        }

        @Override
        public int getItemCount() {
            return payouts.size();
        }

        public PayoutViewHolder inflateHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater from = LayoutInflater.from(context);
            View itemView = from.inflate(R.layout.payout_history_item, parent, false);
            PayoutViewHolder holder = new PayoutViewHolder(itemView);
            return holder;
        }

        @Override
        public PayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public void bindHolder(PayoutViewHolder holder, int position)
        {
            Payout p = payouts.get(position);
            holder.addressText.setText(p.getAddress());
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyy, hh:mm a");
            holder.timeText.setText(sdf.format(new Date(p.getTime())));
            float satoshi = p.getSatoshi() / 1000000.0f;
            holder.satoshiText.setText(String.format("%.8f", satoshi) + " " + PayoutHistory.this.getString(R.string.mined_currency));
        }

        @Override
        public void onBindViewHolder(PayoutViewHolder holder, int position) {
            bindHolder(holder, position);
        }
    }

    class PayoutViewHolder extends RecyclerView.ViewHolder
    {
        TextView addressText;
        TextView satoshiText;
        TextView timeText;
        public PayoutViewHolder(View root)
        {
            super(root);
            addressText = (TextView)root.findViewById(R.id.adress);
            satoshiText = (TextView)root.findViewById(R.id.satoshi);
            timeText = (TextView)root.findViewById(R.id.time);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
