package com.selretra.b;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selretra.d.AdManager;

import ripple.free.earning.pool.mining.R;

public class BoosterFragment extends Fragment implements View.OnClickListener
{
    Button offerButton1;
    Button offerButton2;
    Button offerButton3;
    Button offerButton4;
    Button offerButton5;
    Button offerButton6;
    Button offerButton7;
    Button offerButton8;

    Activity activity;

    public BoosterFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_booster, container, false);

        offerButton1 = (Button) root.findViewById(R.id.btn1);
        offerButton2 = (Button) root.findViewById(R.id.btn2);
        offerButton3 = (Button) root.findViewById(R.id.btn3);
        offerButton4 = (Button) root.findViewById(R.id.btn4);
        offerButton5 = (Button) root.findViewById(R.id.btn5);
        offerButton6 = (Button) root.findViewById(R.id.btn6);
        offerButton7 = (Button) root.findViewById(R.id.btn7);
        offerButton8 = (Button) root.findViewById(R.id.btn8);

        for(int index = 1; index < 9; index++)
        {
            String buttonText = getString(R.string.offer);
            buttonText += " " + index + " \n+" + 1500.0F + " " + getString(R.string.currency_name);
            if(index == 1)
            {
                offerButton1.setText(buttonText);
            }
            else if(index == 2)
            {
                offerButton2.setText(buttonText);
            }
            else if(index == 3)
            {
                offerButton3.setText(buttonText);
            }
            else if(index == 4)
            {
                offerButton4.setText(buttonText);
            }
            else if(index == 5)
            {
                offerButton5.setText(buttonText);
            }
            else if(index == 6)
            {
                offerButton6.setText(buttonText);
            }
            else if(index == 7)
            {
                offerButton7.setText(buttonText);
            }
            else if(index == 8)
            {
                offerButton8.setText(buttonText);
            }
        }
        activity = getActivity();
        offerButton1.setOnClickListener(this);
        offerButton2.setOnClickListener(this);
        offerButton3.setOnClickListener(this);
        offerButton4.setOnClickListener(this);
        offerButton5.setOnClickListener(this);
        offerButton6.setOnClickListener(this);
        offerButton7.setOnClickListener(this);
        offerButton8.setOnClickListener(this);

        return root;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
                showAd(activity);
                break;
            default:
                break;
        }
    }

    private void showAd(Activity activity)
    {
        boolean shown = AdManager.getInstance().showAdmobVideo(activity, false);
        if(!shown)
        {
            AdManager.getInstance().showStartAppVideo(activity, true);
        }
    }

}
