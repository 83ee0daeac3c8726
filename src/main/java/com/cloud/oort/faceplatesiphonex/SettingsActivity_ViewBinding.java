/*
 * Connects SettingsActivity's layout to its three view fields and five click methods, and undoes
 * that in unbind. The constructor throws when any id is absent from the layout; each button is
 * kept in a field so that unbind can clear its listener.
 */
package com.cloud.oort.faceplatesiphonex;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewAds;

  private View viewRateApp;

  private View viewShareApp;

  private View viewMoreApps;

  private View viewChangeDpi;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar, banner frame and version label must exist in the layout with these types, or
    // binding fails before any listener is set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'rateApp'");
    viewRateApp = view;
    // Each debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap on rate opens the store only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_dpi, "method 'changeDpi'");
    viewChangeDpi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeDpi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'shareApp'");
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'moreApp'");
    viewMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'promotionAds'");
    viewAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.promotionAds();
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then detaches each of the five listeners, which
   * capture the activity, so the views stop referencing it.
   */
  @Override public void unbind() {
    target.mToolbar = null;
    target.viewBannerAds = null;
    target.tvCurrVersion = null;
    target = null;

    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewChangeDpi.setOnClickListener(null);
    viewChangeDpi = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewMoreApps.setOnClickListener(null);
    viewMoreApps = null;
    viewAds.setOnClickListener(null);
    viewAds = null;
  }

}
