/*
 * Settings screen with a back arrow in the toolbar, a version label, a banner, and buttons to
 * change the dpi, open the developer page, rate, share and show a promotional interstitial.
 * promotionAds uses the same load-and-poll flow as MainActivity, with one five-second timer in
 * countDownTimer that cancelTimer clears before each new one and in onDestroy.
 */
package com.cloud.oort.faceplatesiphonex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.oort.util.AdsUtils;
import com.cloud.oort.util.ClickGuard;
import com.cloud.oort.util.DebugLog;
import com.cloud.oort.util.NavigationUtils;
import com.cloud.oort.util.NetworkUtils;
import com.cloud.oort.util.StringUtils;
import com.cloud.oort.util.TimeUtils;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends BaseActivity {
  @BindView(R.id.tool_bar)
  Toolbar mToolbar;
  @BindView(R.id.tv_version)
  TextView tvCurrVersion;
  @BindView(R.id.view_banner_ads)
  FrameLayout viewBannerAds;

  private InterstitialAd interstitialAd;
  private CountDownTimer countDownTimer;

  private void cancelTimer() {
    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @OnClick(R.id.btn_change_dpi)
  void changeDpi() {
    DpiHelper.showDpiDialog(this);
  }

  @OnClick(R.id.btn_more_apps)
  void moreApp() {
    NavigationUtils.openDeveloperPage(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);
    // Installs the toolbar as the action bar, which getSupportActionBar() below returns.
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back arrow behaves like the system back key.
        onBackPressed();
      }
    });
    getSupportActionBar().setTitle(getString(R.string.action_setting));

    showBannerAd(viewBannerAds);

    interstitialAd = AdsUtils.createInterstitialAd(this, new AdsUtils.AdCallback() {
      @Override
      public void onAdDismissed() {
      }
    });
    // The label text followed by the fixed version string 1.3.
    tvCurrVersion.setText(
        StringUtils.joinWithSpaces(getString(R.string.mgs_version_app), "1.3"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    cancelTimer();
  }

  /**
   * Shows a loaded ad at once; otherwise it loads one behind a loading view and waits up to five
   * seconds. Unlike MainActivity.donate, no message appears when the ad never arrives.
   */
  @OnClick(R.id.btn_ads)
  void promotionAds() {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else if (NetworkUtils.isNetworkAvailable(this)) {
      NavigationUtils.showLoading(this);
      interstitialAd.loadAd(AdsUtils.adRequest);
      cancelTimer();
      countDownTimer = new CountDownTimer(TimeUtils.toMillis(5), TimeUtils.toMillis(1)) {

        @Override
        public void onTick(long millisUntilFinished) {
          if (interstitialAd.isLoaded()) {
            // Stopping the timer first means onFinish runs only once, from here, instead of again
            // at the five-second mark.
            cancel();
            onFinish();
          }
        }

        @Override
        public void onFinish() {
          NavigationUtils.dismissLoading();
          if (interstitialAd.isLoaded()) {
            interstitialAd.show();
          }
        }
      };
      countDownTimer.start();
    } else {
      showToast(getString(R.string.msg_please_check_internet_connect));
    }

  }

  @OnClick(R.id.btn_rate_app)
  void rateApp() {
    try {
      // The market scheme opens the store app directly. If startActivity throws, for example when
      // no app handles that scheme, the web store address is opened instead.
      DebugLog.log(className, "rateApp: " + "market://details?id=com.cloud.oort.faceplatesiphonex");
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("market://details?id=com.cloud.oort.faceplatesiphonex"));
      startActivity(intent);
    } catch (Exception e) {
      NavigationUtils.openUrlPreferringStore(this,
          "https://play.google.com/store/apps/details?id=com.cloud.oort.faceplatesiphonex");
    }
  }

  @OnClick(R.id.btn_share_app)
  void shareApp() {
    // When ClickGuard reports a rapid click, nothing happens.
    if (!ClickGuard.isRapidClick()) {
      try {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The text is the share message followed by the store link, each padded with newlines.
        String strShare = "\n" + getString(R.string.msg_share_app) + "\n\n";
        intent.putExtra(Intent.EXTRA_TEXT,
            strShare + "https://play.google.com/store/apps/details?id=com.cloud.oort.faceplatesiphonex\n\n");
        // Any failure while starting the chooser is caught, and the screen stays as it was.
        startActivity(Intent.createChooser(intent, getString(R.string.title_choose_one)));
      } catch (Exception e) {
      }
    }
  }

}
