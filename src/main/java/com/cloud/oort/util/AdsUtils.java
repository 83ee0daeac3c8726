/*
 * Builds AdMob banner and interstitial ads that all load with one shared request. createBannerAd
 * and createInterstitialAd each start loading before returning the view or ad.
 * inflateSmartBannerAd sets the container's visibility, creates a banner, empties the container
 * and attaches the banner. It then replaces the banner's listener with one that shows the
 * container once an ad loads and restores the requested visibility if loading fails.
 */
package com.cloud.oort.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 广告单元标识利用Admod后台的“应用和广告位” id
 *
 */
public class AdsUtils {

    /**
     * Built once and reused by every banner and interstitial load in this class.
     */
    public static final AdRequest adRequest = new AdRequest.Builder().build();

    private static AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    };

    private static int counter = 0;

    public static AdView createBannerAd(Context context) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView.setVisibility(View.VISIBLE);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(adListener);
        return mAdView;
    }

    /**
     * Loading begins before the ad is returned, and the callback is invoked on close without a
     * null check, so it must be non-null.
     */
    public static InterstitialAd createInterstitialAd(Context context, final AdCallback callback) {
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.onAdDismissed();
            }
        });

        mInterstitialAd.loadAd(adRequest);
        return mInterstitialAd;
    }


    /**
     * A null context or container returns silently; passing GONE keeps the container hidden until
     * an ad actually loads.
     */
    public static void showSmartBanner(Context mContext, ViewGroup container) {
        if (mContext == null || container == null) {
            return;
        }

        inflateSmartBannerAd(mContext, container, View.GONE);
    }

    public static void inflateSmartBannerAd(final Context mContext,
                                            final ViewGroup container, final int visibility) {
        DebugLog.log("AdsUtils", "inflateSmartBannerAds start");


        // Applied before loading, so the container shows this state until a load callback fires.
        container.setVisibility(visibility);


        AdView adView = createBannerAd(mContext);
        // Dropping earlier children means repeated calls leave only the newest banner in the
        // container.
        container.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Replaces the listener set in createBannerAd, so only these callbacks drive the
        // container's visibility.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Failure puts back the caller's visibility, e.g. GONE when called from
                // showSmartBanner.
                container.setVisibility(visibility);
                DebugLog.log("AdsUtils", "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DebugLog.log("AdsUtils", "onAdLoaded");
                container.setVisibility(View.VISIBLE);
            }
        });
        container.addView(adView);
    }

    public interface AdCallback {
        public void onAdDismissed();
    }

}
