package com.selretra.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selretra.c.Payout;
import com.selretra.d.AppPrefs;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import ripple.free.earning.pool.mining.R;

public class WithdrawActivity extends AppCompatActivity
{

    EditText walletAddressEdit;
    FancyButton withdrawButton;
    FancyButton payoutHistoryButton;
    FancyButton satoshiCountButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.withdraw);
        walletAddressEdit = (EditText)findViewById(R.id.walletAdressEdit);
        payoutHistoryButton = (FancyButton) findViewById(R.id.payoutHistory);
        withdrawButton = (FancyButton)findViewById(R.id.withdraw);
        satoshiCountButton = (FancyButton)findViewById(R.id.satoshiCount);

        // fill fields
        String walletAdress = AppPrefs.getInstance(this).getString("pref_wallet_adress");
        if(!TextUtils.isEmpty(walletAdress))
        {
            walletAddressEdit.setText(walletAdress);
        }
        float eanredSatoshic = AppPrefs.getInstance(this).getFloat("pref_total_earned_satoshi_count");
        satoshiCountButton.setText(String.format("%.0f", eanredSatoshic) + " " + getString(R.string.currency_name));
        setupListeners();
    }

    private void setupListeners()
    {
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String walletAdress = AppPrefs.getInstance(WithdrawActivity.this).getString("pref_wallet_adress");
               if(TextUtils.isEmpty(walletAdress))
               {
                   a.a.a.b_2.a(WithdrawActivity.this.withdrawButton.getContext(), WithdrawActivity.this.getString(R.string.valid_wallet_adress_err), Toast.LENGTH_SHORT, true).show();
               }
               else
               {
                   float earnedSatoshic = AppPrefs.getInstance(WithdrawActivity.this).getFloat("pref_total_earned_satoshi_count");
                   if(earnedSatoshic < 20000000)
                   {
                       float remaining = 20000000 - earnedSatoshic;
                       a.a.a.b_2.d(WithdrawActivity.this.withdrawButton.getContext(),WithdrawActivity.this.getString(R.string.you_need_more) + " " + String.format("%.0f", remaining) + " " + WithdrawActivity.this.getString(R.string.currency_name), Toast.LENGTH_SHORT, true).show();
                   }
                   else
                   {
                       requestWithdrawal(earnedSatoshic, walletAdress);
                   }

               }
            }
        });

        walletAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String walletAdress = editable.toString();
                AppPrefs.getInstance(WithdrawActivity.this).putString("pref_wallet_adress", walletAdress);
            }
        });

        payoutHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent payoutIntent = new Intent(WithdrawActivity.this, PayoutHistory.class);
                WithdrawActivity.this.startActivity(payoutIntent);
            }
        });
    }

    private void requestWithdrawal(float satoshiCount, String walletAdress)
    {
        a.a.a.b_2.c(WithdrawActivity.this.withdrawButton.getContext(), WithdrawActivity.this.getString(R.string.transfer_success), Toast.LENGTH_SHORT, true).show();
        Payout payout = new Payout();
        payout.setSatoshi(satoshiCount);
        payout.setTime(System.currentTimeMillis());
        payout.setAddress(walletAdress);
        ArrayList<String> payoutHistory = AppPrefs.getInstance(this).getStringList("pref_list_payout_history");
        String payoutString = AppPrefs.getGson().toJson(payout, Payout.class);
        if(payoutHistory == null || payoutHistory.size() == 0)
        {
            payoutHistory = new ArrayList<>();
        }
        payoutHistory.add(payoutString);
        AppPrefs.getInstance(this).putStringList("pref_list_payout_history", payoutHistory);
        AppPrefs.getInstance(this).putFloat("pref_total_earned_satoshi_count", 0.0F);
        satoshiCountButton.setText(String.format("%.0f", 0.0F) + " " + getString(R.string.currency_name));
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
