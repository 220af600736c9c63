/*
 * Sets up the process at start: it records the single application instance, initialises Firebase
 * and the ad libraries, and supplies the advertising id to three receivers. A cached id is read
 * from AppPrefs. Otherwise fetchAdvertisingId looks it up on a background thread, then caches it
 * and passes it on, so on first launch the receivers get it only after onCreate has returned.
 * Activities use setConnectivityListener to swap the static listener that ConnectivityReceiver
 * reports to.
 */
package com.selretra;

import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import b.a.a.a.c;

import com.crashlytics.android.a_2;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.c.k;
import com.offertoro.sdk.c_2;
import com.selretra.service.ConnectivityReceiver;
import com.selretra.d.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

import ly.persona.sdk.f;

import ripple.free.earning.pool.mining.R;

public class MintApplication extends MultiDexApplication {
    /**
     * Set in onCreate and never cleared; getInstance returns null if called before this onCreate
     * has run.
     */
    private static MintApplication instance;
    private FirebaseAnalytics analytics;

    public static MintApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code reached from the calls below can already
        // use getInstance.
        instance = this;
        Firebase.setAndroidContext(this);
        c.a(this, new a_2());
        StartAppSDK.init(this, getString(R.string.startapp_app_id), false);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // An empty or absent cached id sends control to fetchAdvertisingId; a stored id goes
        // straight to the three receivers without a new lookup.
        String gaId = AppPrefs.getInstance(this).getString("pref_google_ad_id");
        if (!TextUtils.isEmpty(gaId)) {
            c_2.a().a(getString(R.string.offertoro_app_id), getString(R.string.offertoro_app_secret_key), gaId);
            k.a(gaId);
            f.a.b(gaId);
        } else {
            fetchAdvertisingId();
        }
        this.analytics = FirebaseAnalytics.getInstance(this);
        f.a(this, getString(R.string.personaly_app_key));
    }

    /**
     * Writes a static field, so the whole process holds only one listener; passing null detaches
     * it.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        ConnectivityReceiver.listener = listener;
    }

    // Looks up the advertising id off the main thread, caches it and hands it to the ad SDKs.
    public void fetchAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Stays null when any of the three caught exceptions is thrown.
                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(MintApplication.this.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String advertId = null;
                // When the lookup failed, idInfo is null and getId throws NullPointerException,
                // which is caught, so the task returns null.
                try {
                    advertId = idInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                // Runs on the main thread; a null or empty id stores nothing, so the next launch
                // tries the lookup again.
                if (!TextUtils.isEmpty(advertId)) {
                    AppPrefs.getInstance(MintApplication.getInstance()).putString("pref_google_ad_id", advertId);
                    c_2.a().a(MintApplication.this.getString(R.string.offertoro_app_id), MintApplication.this.getString(R.string.offertoro_app_secret_key), advertId);
                    k.a(advertId);
                    f.a.b(advertId);
                }
            }
        }.execute();
    }
}
