/*
 * Connects MainActivity's layout to its banner field and four click methods, and undoes that in
 * unbind. The constructor looks up each view, throws when an id is absent from the layout, and
 * keeps each button in a field so that unbind can clear its listener.
 */
package com.cloud.oort.faceplatesiphonex;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewStop;

  private View viewDonate;

  private View viewStart;

  private View viewSettings;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'start'");
    viewStart = view;
    // The debouncing listener ignores any click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap calls start only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'stop'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_donate, "method 'donate'");
    viewDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.donate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'startSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startSettings();
      }
    });
  }

  /**
   * Removes each listener, since each one captures the activity, and nulls every reference, so the
   * views no longer keep the activity alive.
   */
  @Override public void unbind() {
    target.viewBannerAds = null;
    target = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewDonate.setOnClickListener(null);
    viewDonate = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }

}
