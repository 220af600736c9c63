/*
 * Hosts the main screen: a bottom navigation bar whose listener builds one of three fragment
 * types, a satoshi total read from AppPrefs, a banner ad and dialogs driven by remote data. The
 * chosen tab is saved under pref_last_selected_fragment and restored in onCreate through
 * selectTab, which runs the same listener. Each tab switch clears the back stack before
 * showFragment adds the new fragment and records it in currentFragment. The total changes in
 * awardRandomSatoshi, fired by a local broadcast, and in the reward dialog, and
 * updateSatoshiDisplay redraws it. Lifecycle callbacks pair registration with removal: the local
 * receiver in onCreate and onDestroy, the connectivity receiver in onStart and onStop, and the
 * static listener in onResume and onPause.
 */
package com.selretra.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.c.k;
import com.selretra.MintApplication;
import com.selretra.config.AppFlags;
import com.selretra.b.BoosterFragment;
import com.selretra.b.MiningFragment;
import com.selretra.b.VideoListFragment;
import com.selretra.models.RewardInfo;
import com.selretra.service.ConnectivityReceiver;
import com.selretra.service.MyService;
import com.selretra.d.AdManager;
import com.selretra.d.AppPrefs;
import com.selretra.d.ItemRepository;
import com.startapp.android.publish.adsCommon.StartAppAd;

import mehdi.sakout.fancybuttons.FancyButton;

import ripple.free.earning.pool.mining.R;

public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {
    /**
     * The activity itself, stored in onCreate; it is null before that, which updateSatoshiDisplay
     * checks.
     */
    private Context appContext;
    /**
     * Assigned only in showFragment after a successful commit; onBackPressed pops by its toString
     * and does not reassign it.
     */
    protected Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only for the action_random_kh filter in onCreate, so each matching local
            // broadcast credits one random award.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())
                    && intent.getAction().contains("action_random_kh")) {
                MainActivity.this.awardRandomSatoshi();
            }
        }
    };
    FancyButton satoshiButton;
    private StartAppAd startAppAd;
    /**
     * True from onCreate until onDestroy and not reset by onPause or onStop; it gates display
     * updates and the delayed dialogs.
     */
    boolean visible = true;
    /**
     * Set false before each commit and back to true only when the commit returns without throwing.
     */
    boolean commitAllowed = true;
    /**
     * 0 home, 1 videos, 2 others, and -1 until the first selection; saved to prefs whenever the
     * listener gets past its early returns.
     */
    private int selectedTab = -1;
    private boolean navigatingFromMenu = false;
    ProgressBar progressBar;
    BottomNavigationView navigationView;
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Returns true on every path, so the bar shows the item selected even when the tab is already
     * showing and nothing is rebuilt.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment fragment = null;
            Bundle args = null;
            MainActivity.this.navigatingFromMenu = true;
            switch (item.getItemId()) {
                case R.id.navigation_videos:
                    // Returns early only when tab 1 is already selected and its fragment is
                    // showing: a BoosterFragment, or a VideoListFragment while videos are enabled.
                    // Example: with videosEnabled false, selectedTab 1 and a current
                    // BoosterFragment, the inner test is (true && false) = false, so the whole
                    // test is false and nothing is rebuilt; from any other tab the first clause is
                    // true and a new fragment is made.
                    if (MainActivity.this.selectedTab != 1 || ((!AppFlags.videosEnabled || !(MainActivity.this.currentFragment instanceof VideoListFragment)) && !(MainActivity.this.currentFragment instanceof BoosterFragment))) {
                        args = new Bundle();
                        // The list type travels as the enum's ordinal, so its value depends on the
                        // declaration order of ItemType.
                        args.putInt("extra_list_type", ItemRepository.ItemType.VIDEO.ordinal());
                        if (AppFlags.videosEnabled) {
                            fragment = new VideoListFragment();
                        } else {
                            fragment = new BoosterFragment();
                        }
                        MainActivity.this.selectedTab = 1;
                        break;
                    } else {
                        return true;
                    }
                case R.id.navigation_others:
                    // Rebuilt unless tab 2 is selected and a VideoListFragment is showing.
                    if (MainActivity.this.selectedTab != 2 || !(MainActivity.this.currentFragment instanceof VideoListFragment)) {
                        args = new Bundle();
                        args.putInt("extra_list_type", ItemRepository.ItemType.OFFER.ordinal());
                        fragment = new VideoListFragment();
                        MainActivity.this.selectedTab = 2;
                        break;
                    } else {
                        return true;
                    }
                // Unknown item ids make no fragment, but the unchanged selectedTab is still saved
                // below.
                default:
                    break;
                case R.id.navigation_home:
                    if (MainActivity.this.selectedTab != 0 || !(MainActivity.this.currentFragment instanceof MiningFragment)) {
                        fragment = new MiningFragment();
                        MainActivity.this.selectedTab = 0;
                        break;
                    } else {
                        return true;
                    }
            }
            // Saved here, before showFragment, so the stored tab changes even if the commit later
            // fails.
            AppPrefs.getInstance(MainActivity.this.appContext).putInt("pref_last_selected_fragment", MainActivity.this.selectedTab);
            if (fragment != null) {
                if (args == null) {
                    args = new Bundle();
                }
                try {
                    if (MainActivity.this.fragmentManager != null) {
                        // Popping inclusively with a null name clears the whole back
                        // stack, so switching tabs never stacks one tab on another. An
                        // IllegalStateException, thrown once state is saved, is ignored and the
                        // new fragment is shown anyway.
                        MainActivity.this.fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                } catch (IllegalStateException e) {
                }
                // args is never null here; the home tab gets an empty Bundle.
                fragment.setArguments(args);
                MainActivity.this.showFragment(fragment);
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.appContext = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.visible = true;
        this.satoshiButton = (FancyButton) findViewById(R.id.satoshiCount);
        // satoshiButton is looked up just above because updateSatoshiDisplay writes into it.
        updateSatoshiDisplay();
        this.navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        this.navigationView.setOnNavigationItemSelectedListener(this.navigationListener);
        // Without videos, the others tab is removed and the videos tab, retitled, leads to
        // BoosterFragment.
        if (!AppFlags.videosEnabled) {
            this.navigationView.getMenu().removeItem(R.id.navigation_others);
            this.navigationView.getMenu().findItem(R.id.navigation_videos).setTitle(R.string.boost);
        }
        // Must be set before selectTab, because selecting an item runs navigationListener, whose
        // tab switch ends in showFragment, which uses fragmentManager.
        this.fragmentManager = getSupportFragmentManager();
        int selectedTabPos = AppPrefs.getInstance(this).getInt("pref_last_selected_fragment");
        // Restores the saved tab; selectTab maps any value other than 1 or 2 to home.
        selectTab(selectedTabPos);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Unregistered only in onDestroy, so awards can arrive for the whole life of the activity,
        // not only while it is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, new IntentFilter("action_random_kh"));
        // initAdSdks creates startAppAd, which the resume, pause and back handlers then use.
        initAdSdks();
        this.satoshiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WithdrawActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // visible goes false only here; after that, updateSatoshiDisplay and any pending dialogs
        // do nothing.
        this.visible = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both remote checks run on every start, so the update dialog can appear again each time
        // the activity returns to the foreground.
        checkForUpdate();
        checkRewardOffer();
        // Registered on start and removed in onStop; the pair must stay matched, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(this.connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with k.b(this) in onPause.
        k.a(this);
        // The listener field is static; resetting it on every resume makes it point at the
        // activity now in front, and onPause clears it.
        MintApplication.getInstance().setConnectivityListener(this);
        // startAppAd is null until loadBannerAd runs from onCreate.
        if (this.startAppAd != null) {
            this.startAppAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        k.b(this);
        MintApplication.getInstance().setConnectivityListener(null);
        if (this.startAppAd != null) {
            this.startAppAd.onPause();
        }
    }

    /**
     * currentFragment is assigned only after the commit succeeds, so it keeps naming the shown
     * fragment when that call fails. In that case commitAllowed stays false.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            this.commitAllowed = false;
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            if (this.navigatingFromMenu) {
                this.navigatingFromMenu = false;
            }
            // add, not replace: earlier fragments leave the container only through back-stack
            // pops, such as the one the listener makes before calling here. The tag is the class
            // name.
            this.fragmentTransaction.add(R.id.main_container, fragment, fragment.getClass().getName());
            // The entry is named by fragment.toString(), the same string that onBackPressed later
            // passes to popBackStackImmediate.
            this.fragmentTransaction.addToBackStack(fragment.toString());
            try {
                // commit throws IllegalStateException once the activity's state is saved; that
                // case is logged and the fragment is not recorded.
                this.fragmentTransaction.commit();
                this.currentFragment = fragment;
                this.commitAllowed = true;
                this.currentFragment.setHasOptionsMenu(true);
            } catch (IllegalStateException e) {
                Log.d("App", "ex");
            }
        }
    }

    /**
     * Example: 1 selects videos and 2 selects others, while 0, -1 or 7 all select home, since
     * selectedId starts at home.
     */
    public void selectTab(int pos) {
        int selectedId = R.id.navigation_home;
        if (pos == 0) {
            selectedId = R.id.navigation_home;
        } else if (pos == 1) {
            selectedId = R.id.navigation_videos;
        } else if (pos == 2) {
            selectedId = R.id.navigation_others;
        }
        this.navigationView.setSelectedItemId(selectedId);
    }

    public void awardRandomSatoshi() {
        // Example: if randomBetween returns 30, the stored total grows by 30 / 5 = 6, while
        // showMiningState is passed 30.
        float randomSatoshiValue = AppPrefs.randomBetween(20.0f, 40.0f);
        float currentSatoshiCount = AppPrefs.getInstance(MintApplication.getInstance()).getFloat("pref_total_earned_satoshi_count");
        float newSatoshiCount = currentSatoshiCount + (randomSatoshiValue / 5.0f);
        AppPrefs.getInstance(MintApplication.getInstance()).putFloat("pref_total_earned_satoshi_count", newSatoshiCount);
        // The mining view is updated only when it is the current fragment and still attached.
        if (this.currentFragment != null && (this.currentFragment instanceof MiningFragment) && this.currentFragment.isAdded()) {
            ((MiningFragment) this.currentFragment).showMiningState(true, randomSatoshiValue, R.string.mininig_started);
        }
        updateSatoshiDisplay();
    }

    public void updateSatoshiDisplay() {
        // Posted to the UI thread so that it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.appContext != null && MainActivity.this.isActivityVisible()) {
                    float totalSatoshi = AppPrefs.getInstance(MainActivity.this.appContext).getFloat("pref_total_earned_satoshi_count");
                    // %.0f rounds to a whole number: a total of 1234.6 shows as 1235, then a space
                    // and the currency name.
                    MainActivity.this.satoshiButton.setText(String.format("%.0f", totalSatoshi) + " " + MainActivity.this.getString(R.string.currency_name));
                }
            }
        });
    }

    public void popBackStackSafely() {
        try {
            // Never pops the last entry, so at least one fragment stays; popBackStack is queued
            // rather than run at once, and any exception is swallowed.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        // With one entry or none, back finishes the activity instead of popping, after giving
        // startAppAd its back event.
        if (stackCount <= 1) {
            if (this.startAppAd != null) {
                this.startAppAd.onBackPressed();
            }
            finish();
            return;
        }
        boolean isStackPopped = false;
        try {
            if (this.currentFragment != null) {
                // Pops inclusively, removing the current fragment's own entry and anything above
                // it.
                isStackPopped = getSupportFragmentManager().popBackStackImmediate(this.currentFragment.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            // Falls back to a single pop when the named pop finds no entry or there is no current
            // fragment.
            if (!isStackPopped || this.currentFragment == null) {
                popBackStackSafely();
            }
        } catch (Exception e) {
        }
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Acts only on disconnection with an attached MiningFragment showing; reconnecting does
        // nothing here.
        if (!isConnected && this.currentFragment != null && (this.currentFragment instanceof MiningFragment) && this.currentFragment.isAdded()) {
            // Stops MyService, if it is running, before the fragment is told that the network
            // dropped.
            if (AppPrefs.isServiceRunning(this.appContext, MyService.class)) {
                Intent intent = new Intent(this.appContext, MyService.class);
                stopService(intent);
            }
            if (this.currentFragment != null && (this.currentFragment instanceof MiningFragment) && this.currentFragment.isAdded()) {
                ((MiningFragment) this.currentFragment).showMiningState(false, 0.0f, R.string.network_disconnected);
            }
        }
    }

    public boolean isActivityVisible() {
        return this.visible;
    }

    private void initAdSdks() {
        k.a(this, getString(R.string.iron_source_app_key), k.a_2.OFFERWALL, k.a_2.REWARDED_VIDEO);
        AdManager.getInstance().loadInterstitial(this);
        AdManager.getInstance().loadRewarded(this);
        AdManager.getInstance().loadNative(this);
        AdManager.getInstance().loadOffers(this);
        com.offertoro.sdk.sdk.a_2.a().a(this);
        // Runs last; this is where startAppAd is created.
        loadBannerAd();
    }

    private void loadBannerAd() {
        final RelativeLayout container = (RelativeLayout) findViewById(R.id.adParent);
        // Created here, once per onCreate, and used by onResume, onPause and onBackPressed.
        this.startAppAd = new StartAppAd(this);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_app_banner_adid));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        container.addView(adView);
        // The container is shown at once, before the banner loads, and load failures are ignored.
        container.setVisibility(View.VISIBLE);
    }

    // Shows a one-time reward dialog when the remote config enables it.
    private void checkRewardOffer() {
        // The flag is set only in the dialog's button handler, so until that button is pressed the
        // check repeats on every start.
        boolean rewarded = AppPrefs.getInstance(this).getBoolean("pref_already_rewarded", false);
        if (!rewarded) {
            Firebase ref = new Firebase("https://app-backend.example/xrp_mint_auto/reward/");
            // Reads the node once; onCancelled does nothing, so a failed read just shows no
            // dialog.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot != null && snapshot.exists()) {
                        final RewardInfo info = snapshot.getValue(RewardInfo.class);
                        // contains is case-sensitive: a status of Yes or Yes-now enables the
                        // offer, while yes or No does not.
                        if (info != null && !TextUtils.isEmpty(info.getStatus()) && info.getStatus().contains("Yes")) {
                            // postDelayed runs the dialog on the UI thread after getDelaySeconds()
                            // * 1000 ms, so 5 gives 5000. visible is checked again then, because
                            // the activity may have been destroyed in the meantime.
                            MainActivity.this.satoshiButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainActivity.this.visible) {
                                        try {
                                            View headerView = LayoutInflater.from(MainActivity.this.appContext).inflate(R.layout.dialog_header_view, null, false);
                                            ImageView headerImg = (ImageView) headerView.findViewById(R.id.dialg_header_img);
                                            headerImg.setImageResource(R.drawable.icon_medal);
                                            new com.c.a.a_2.a_3(MainActivity.this).a(com.c.a.a_2.e.ALERT).b(info.getTitle()).a(headerView).a(info.getMessage()).a(MainActivity.this.getString(R.string.rate), MainActivity.this.appContext.getResources().getColor(R.color.White), MainActivity.this.appContext.getResources().getColor(R.color.DarkOliveGreen), com.c.a.a_2.d.POSITIVE, com.c.a.a_2.b_2.END, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The flag is written first, before the link opens,
                                                    // so the offer is not shown on later starts.
                                                    AppPrefs.getInstance(MintApplication.getInstance()).putBoolean("pref_already_rewarded", true);
                                                    AppPrefs.openLink(info.getLink(), MainActivity.this);
                                                    float currentSatoshiCount = AppPrefs.getInstance(MintApplication.getInstance()).getFloat("pref_total_earned_satoshi_count");
                                                    // Example: a total of 100 with a reward amount of 50
                                                    // is saved as 150 and then shown.
                                                    float totalSatoshi = currentSatoshiCount + info.getRewardAmount();
                                                    AppPrefs.getInstance(MintApplication.getInstance()).putFloat("pref_total_earned_satoshi_count", totalSatoshi);
                                                    MainActivity.this.updateSatoshiDisplay();
                                                    dialog.dismiss();
                                                }
                                            }).b();
                                        } catch (Exception e) {
                                            // Any failure while building or showing the dialog is
                                            // logged as an event rather than crashing the
                                            // activity.
                                            AppPrefs.logEvent(MainActivity.this.appContext, "rewrd_dialog_er", "", "");
                                        }
                                    }
                                }
                            }, info.getDelaySeconds() * 1000);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError error) {
                }
            });
        }
    }

    // Shows an update dialog when the remote version is newer than this build.
    private void checkForUpdate() {
        Firebase ref = new Firebase("https://app-backend.example/xrp_mint_auto/update/");
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null) {
                    String updateMsg = "";
                    int updatedVersion = 0;
                    String updatePackage = "";
                    // Keeps the last value seen for each of the three keys; other keys are
                    // ignored.
                    for (DataSnapshot child : snapshot.getChildren()) {
                        if (child != null) {
                            if (child.getKey().equals("update_version")) {
                                String version = child.getValue().toString();
                                try {
                                    // A non-numeric version leaves updatedVersion at 0, which
                                    // never passes the check below.
                                    updatedVersion = Integer.parseInt(version);
                                } catch (Exception e) {
                                }
                            } else if (child.getKey().equals("update_msg")) {
                                updateMsg = child.getValue().toString();
                            } else if (child.getKey().equals("update_msg_package")) {
                                updatePackage = child.getValue().toString();
                            }
                        }
                    }
                    // Final copies are needed because the inner Runnable and listener capture
                    // them, and the loop reassigns the original variables.
                    final String message = updateMsg;
                    final String packageName = updatePackage;
                    // The number is compared with the constant 11: a remote version of 12 shows
                    // the dialog after a fixed 2000 ms, while 11 or less shows nothing.
                    if (updatedVersion > 11) {
                        MainActivity.this.satoshiButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MainActivity.this.visible) {
                                    try {
                                        View headerView = LayoutInflater.from(MainActivity.this.appContext).inflate(R.layout.dialog_header_view, null, false);
                                        ImageView headerImg = (ImageView) headerView.findViewById(R.id.dialg_header_img);
                                        headerImg.setImageResource(R.drawable.icon_update);
                                        new com.c.a.a_2.a_3(MainActivity.this).a(com.c.a.a_2.e.ALERT).b(MainActivity.this.getString(R.string.update)).a(headerView).a(message).a(MainActivity.this.getString(R.string.update), MainActivity.this.appContext.getResources().getColor(R.color.White), MainActivity.this.appContext.getResources().getColor(R.color.DarkOliveGreen), com.c.a.a_2.d.POSITIVE, com.c.a.a_2.b_2.END, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the stored package string; nothing records
                                                // that the dialog was shown, so it returns on later
                                                // starts.
                                                AppPrefs.openLink(packageName, MainActivity.this);
                                                dialog.dismiss();
                                            }
                                        }).b();
                                    } catch (Exception e) {
                                        AppPrefs.logEvent(MainActivity.this.appContext, "update_dialog_er", "", "");
                                    }
                                }
                            }
                        }, 2000L);
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
    }
}
