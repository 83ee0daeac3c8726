/*
 * Keeps one overlay view from the bump layouts floating over other apps, sized from DpiHelper's
 * densities. In portrait the strip sits at the top center; in landscape it sits along the starting
 * edge with width and height swapped. onCreate and each start command add the portrait view, and
 * orientation changes remove the current view before adding the matching one.
 */
package com.cloud.oort.faceplatesiphonex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class OverlayService extends Service {

  WindowManager windowManager;
  View overlayView;

  /**
   * Sizes in inches; multiplied by a dpi value they give pixels. With 320 dpi on both axes the
   * portrait window is 640 by 76 pixels, since 320 × 0.24 = 76.8 is cut to 76 by the int cast.
   */
  final double lengthInches = 2;
  final double thicknessInches = 0.24;

  public OverlayService() {
  }

  public void addPortraitOverlay() {
    // TYPE_APPLICATION_OVERLAY is required from Android O onward; older releases use the
    // system-overlay type.
    int overlayFlag =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    overlayView = layoutInflater.inflate(R.layout.bump,null);

    // Not focusable and not touch-modal, so key input goes to the app below and touches outside
    // the strip reach other windows.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        (int)(DpiHelper.getYdpi()*lengthInches),
        (int)(DpiHelper.getXdpi()*thicknessInches),
        overlayFlag,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;

    windowManager.addView(overlayView,params);
  }

  public void addLandscapeOverlay() {
    int overlayFlag =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    overlayView = layoutInflater.inflate(R.layout.bump_l,null);

    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        (int)(DpiHelper.getYdpi()*thicknessInches),
        (int)(DpiHelper.getXdpi()*lengthInches),
        overlayFlag,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.START;

    windowManager.addView(overlayView,params);
  }

  public void removeOverlay() {
    if (overlayView != null && windowManager != null) windowManager.removeView(overlayView);
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Any other orientation value leaves the current view in place.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
      removeOverlay();
      addLandscapeOverlay();
    }
    else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
      removeOverlay();
      addPortraitOverlay();
    }
  }

  @Override public void onCreate() {
    super.onCreate();

    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // A service that the system recreates in a new process runs before MainActivity sets the dpi.
    if (DpiHelper.getXdpi() == 0 || DpiHelper.getYdpi() == 0) DpiHelper.initDisplay(windowManager);

    addPortraitOverlay();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    removeOverlay();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    removeOverlay();
    addPortraitOverlay();

    // START_STICKY lets the system recreate the service after it is killed.
    return START_STICKY;
  }
}
