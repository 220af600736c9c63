package com.selretra.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selretra.config.AppFlags;
import com.selretra.activities.WithdrawActivity;
import com.selretra.d.AdManager;
import com.selretra.d.AppPrefs;
import com.selretra.d.ShareHelper;
import com.selretra.service.ConnectivityReceiver;
import com.selretra.service.MyService;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import ripple.free.earning.pool.mining.R;

public class MiningFragment extends Fragment
{
    TextView speedText;
    EasyFlipView flipView;
    FloatingActionButton withdrawButton;
    FloatingActionButton showVideoButton;
    FloatingActionButton shareButton;
    ImageView miningImage;
    Activity activity;

    public MiningFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_mining, container, false);
        flipView = (EasyFlipView)root.findViewById(R.id.miningView);
        speedText = (TextView) root.findViewById(R.id.miningSpeed);
        withdrawButton = (FloatingActionButton)root.findViewById(R.id.widhdrawButton);
        showVideoButton = (FloatingActionButton)root.findViewById(R.id.showVideoButton);
        shareButton = (FloatingActionButton)root.findViewById(R.id.shareButton);
        miningImage = (ImageView)root.findViewById(R.id.miningImgAnim);
        TextView fabDesc = (TextView)root.findViewById(R.id.checkVideoText);
        if(!AppFlags.videosEnabled)
        {
            fabDesc.setVisibility(View.GONE);
        }
        activity = getActivity();
        setupClickListeners();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(AppPrefs.isServiceRunning(activity, MyService.class))
        {
            if(flipView != null && flipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE)
            {
                flipView.flipTheView(false);
                startRotation(miningImage);
            }
        }
    }

    private void setupClickListeners()
    {
        flipView.setFlipOnTouch(false);
        flipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ConnectivityReceiver.isConnected())
                {
                    a.a.a.b_2.a(MiningFragment.this.flipView.getContext(), MiningFragment.this.getString(R.string.err_no_internet), Toast.LENGTH_SHORT, true).show();
                }
                else
                {
                    boolean shown = AdManager.getInstance().showMiningStartAd(activity);
                    if(!shown)
                    {
                        AdManager.getInstance().showMiningStartFallbackAd(activity);
                    }
                    flipView.flipTheView(true);
                    flipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
                        @Override
                        public void onViewFlipped(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                            Intent miningServiceIntent = new Intent(activity, MyService.class);
                            if(newCurrentSide == EasyFlipView.FlipState.BACK_SIDE)
                            {
                                startRotation(miningImage);
                                activity.startService(miningServiceIntent);
                            }
                            else if(newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE)
                            {
                                miningImage.setVisibility(View.GONE);
                                activity.stopService(miningServiceIntent);
                                showMiningState(false, 0, R.string.mining_stopped);
                           }
                        }
                    });
                }
            }
        });

        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent widthdrawIntent = new Intent(activity, WithdrawActivity.class);
                activity.startActivity(widthdrawIntent);
            }
        });

        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                boolean shown = AdManager.getInstance().showAdmobVideo(activity, false);
                if(!shown)
                {
                    AdManager.getInstance().showStartAppVideo(activity, true);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String playUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                ShareHelper.ShareData data = new ShareHelper.ShareData();
                data.setUrl(playUrl);
                data.setMessage(getString(R.string.share_msg));
                ShareHelper.share(data, activity, shareButton);
            }
        });
    }

    private void startRotation(ImageView animImg)
    {
        animImg.setVisibility(View.VISIBLE);
        animImg.setDrawingCacheEnabled(true);
        Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.rotation);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setFillAfter(true);
        animImg.startAnimation(rotation);
        // steps the rotation in 40 discrete increments
        rotation.setInterpolator(new LinearInterpolator() {
            private final int steps = 40;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.floor(input * steps) / steps;
            }
        });
    }

    public void showMiningState(boolean mining, float speed, int reason)
    {
        if(speedText != null)
        {
            if (mining)
            {
                String texttoSet = String.format("%.2f", speed) + " Kh/s";
                speedText.setText(texttoSet);
            }
            else
            {
                a.a.a.b_2.a(speedText.getContext(), MiningFragment.this.getString(reason), Toast.LENGTH_LONG, true).show();
                speedText.setText("0 Kh/s");
                if (flipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE)
                {
                    flipView.flipTheView(true);
                }
            }
        }
    }
}
