/*
 * Drives MainActivity under Robolectric, setting the overlay permission through ShadowSettings
 * before each launch. Clicks are always followed by draining the main looper, so dialogs, toasts
 * and posted tasks exist before the assertions. Robolectric only records startService, so
 * runStartedService builds OverlayService from the recorded intent. overlays() then reads the bars
 * the service added to the shadow window manager. DpiHelper keeps static state, so it is cleared
 * before every test, and network state is set on the shared ConnectivityManager shadow.
 */
package com.cloud.oort.faceplatesiphonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.cloud.oort.util.NetworkUtils;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The main screen, the overlay service it starts and its ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Shared by the tests. A network set on this manager's shadow is what the activity and
   * NetworkUtils see.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final ConnectivityManager connectivity =
      (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

  /**
   * Without this reset, the xxhdpi test could read dpi through a window manager left from an
   * earlier test.
   */
  @Before public void resetDpi() {
    // DpiHelper keeps the first window manager it is given across tests.
    DpiHelper.windowManager = null;
  }

  private static MainActivity launch(boolean canDrawOverlays) {
    // The permission must be set before setup, because the activity checks it while launching: the
    // permission dialog appears with no click.
    ShadowSettings.setCanDrawOverlays(canDrawOverlays);
    return Robolectric.setupActivity(MainActivity.class);
  }

  private static void click(MainActivity activity, int id) {
    // Idling afterwards lets work posted by the click, such as a dialog, toast or countdown step,
    // run before the caller asserts.
    activity.findViewById(id).performClick();
    idle();
  }

  private static void idle() {
    // Runs only tasks that are due now. Delayed tasks, like countdown steps, wait for idleFor to
    // advance the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts OverlayService from the intent the activity handed to Android, as Android does. */
  private ServiceController<OverlayService> runStartedService() {
    // Each call consumes one recorded start, so a second call sees only later starts.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
    // Create, then a first start command with startId 1, as Android does when it starts a service
    // that is not running.
    return Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
  }

  /**
   * Keeps only TYPE_APPLICATION_OVERLAY windows, so the activity's own windows and dialogs are not
   * counted as bars.
   */
  private List<LayoutParams> overlays() {
    ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
    List<LayoutParams> overlays = new ArrayList<>();
    for (View view : wm.getViews()) {
      LayoutParams params = (LayoutParams) view.getLayoutParams();
      if (params.type == LayoutParams.TYPE_APPLICATION_OVERLAY) overlays.add(params);
    }
    return overlays;
  }

  /** A running countdown (startAdTimer or donate) keeps a task scheduled on the main looper. */
  private static boolean countdownRunning() {
    idle();
    // A paused looper reports Duration.ZERO when nothing is queued. After idling, any other value
    // means a delayed task is still waiting.
    return !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
  }

  @Test public void launchShowsButtonsInPortraitAndTakesDpiFromDisplay() {
    MainActivity activity = launch(true);
    // Confirms that the application class named in the manifest was the one created.
    assertTrue(app instanceof BaseAppLication);
    for (int id : new int[] {R.id.btn_start, R.id.btn_stop, R.id.btn_donate, R.id.btn_settings}) {
      assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    // The default display reports 160 dpi, below the 320 floor.
    assertEquals(320f, DpiHelper.getXdpi(), 0f);
    assertEquals(320f, DpiHelper.getYdpi(), 0f);
  }

  @Test @Config(qualifiers = "xxhdpi")
  public void dpiAboveTheFloorIsKept() {
    launch(true);
    // The xxhdpi qualifier gives 480 dpi, above the 320 floor, so it is kept as is. A delta of 1
    // allows float drift.
    assertEquals(480f, DpiHelper.getXdpi(), 1f);
    assertEquals(480f, DpiHelper.getYdpi(), 1f);
  }

  @Test public void withoutPermissionLaunchAndStartAskAndOkOpensOverlaySettings() {
    MainActivity activity = launch(false);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(app.getString(R.string.need_permission),
        ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    assertEquals(app.getString(R.string.msg_draw_permission),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

    // The launch dialog is dismissed first, so a dialog found after the click must have been shown
    // by Start.
    dialog.dismiss();
    click(activity, R.id.btn_start);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Without the permission, Start only asks; no service intent is recorded.
    assertNull(shadowOf(app).getNextStartedService());

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
    assertEquals("package:com.cloud.oort.faceplatesiphonex", request.intent.getDataString());
    // The activity must use this request code to recognise the result when it returns from the
    // settings screen.
    assertEquals(1001, request.requestCode);
    assertFalse(dialog.isShowing());
  }

  @Test public void withoutOverlaySettingsScreenOkShowsToast() {
    launch(false);
    // With activity checking on, starting an intent that nothing resolves throws
    // ActivityNotFoundException. No overlay settings screen is registered, so OK falls back to the
    // toast.
    shadowOf(app).checkActivities(true);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(app.getString(R.string.not_foud_drawer_over_app_setting), getTextOfLatestToast());
  }

  @Test public void startAddsOneBarAtTopCentre() {
    MainActivity activity = launch(true);
    click(activity, R.id.btn_start);
    assertEquals(app.getString(R.string.msg_add_success), getTextOfLatestToast());
    ServiceController<OverlayService> service = runStartedService();

    assertEquals(1, overlays().size());
    LayoutParams params = overlays().get(0);
    // At the default 320 dpi, the portrait bar is 640 by 76.
    assertEquals(640, params.width);
    assertEquals(76, params.height);
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);

    click(activity, R.id.btn_start);
    // A second start reaches the same running service with startId 2 and still leaves one bar, not
    // two.
    service.startCommand(0, 2);
    assertEquals(1, overlays().size());
  }

  @Test public void serviceRecreatedInANewProcessSizesTheBarFromTheDisplay() {
    // Zero dpi, as in a process where DpiHelper was never filled. The service must then read the
    // display itself: 160 dpi, raised to the 320 floor, gives the same 640 by 76.
    DpiHelper.setXdpi(0);
    DpiHelper.setYdpi(0);
    Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
    assertEquals(1, overlays().size());
    assertEquals(640, overlays().get(0).width);
    assertEquals(76, overlays().get(0).height);
  }

  @Test public void rotationSwapsTheBar() {
    MainActivity activity = launch(true);
    click(activity, R.id.btn_start);
    OverlayService service = runStartedService().get();
    // Changes are made to a copy, leaving the application's own configuration untouched.
    Configuration config = new Configuration(app.getResources().getConfiguration());

    config.orientation = Configuration.ORIENTATION_LANDSCAPE;
    service.onConfigurationChanged(config);
    assertEquals(1, overlays().size());
    LayoutParams params = overlays().get(0);
    assertEquals(76, params.width);
    assertEquals(640, params.height);
    // Landscape swaps the bar to 76 by 640 and moves it to the start edge.
    assertEquals(Gravity.START, params.gravity);

    config.orientation = Configuration.ORIENTATION_UNDEFINED;
    service.onConfigurationChanged(config);
    // An undefined orientation leaves the bar exactly as it was.
    assertEquals(params, overlays().get(0));

    config.orientation = Configuration.ORIENTATION_PORTRAIT;
    service.onConfigurationChanged(config);
    assertEquals(1, overlays().size());
    assertEquals(640, overlays().get(0).width);
  }

  @Test public void stopRemovesBarAndRunsAdTimerOnOddStops() {
    MainActivity activity = launch(true);
    click(activity, R.id.btn_start);
    ServiceController<OverlayService> service = runStartedService();

    click(activity, R.id.btn_stop);
    assertEquals(OverlayService.class.getName(),
        shadowOf(app).getNextStoppedService().getComponent().getClassName());
    // Robolectric only records the stop, so the service is destroyed by hand; destroying it
    // removes the bar.
    service.destroy();
    assertTrue(overlays().isEmpty());
    assertEquals(app.getString(R.string.msg_remove_success), getTextOfLatestToast());
    assertTrue(countdownRunning());

    // Five seconds lets the countdown from the first stop finish. The second stop then starts none
    // and the third starts one again, so stops 1 and 3 run the timer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    click(activity, R.id.btn_stop);
    assertFalse(countdownRunning());
    click(activity, R.id.btn_stop);
    assertTrue(countdownRunning());
  }

  @Test public void donateOnlineShowsLoadingThenThanks() {
    MainActivity activity = launch(true);
    click(activity, R.id.btn_donate);
    ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    assertEquals(app.getString(R.string.msg_loading), shadowOf(loading).getMessage());

    // The countdown's end closes the loading dialog and shows the thanks toast.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(loading.isShowing());
    assertEquals(app.getString(R.string.msg_thank_your_donate), getTextOfLatestToast());
  }

  @Test public void bannerOnlineHoldsHiddenAdView() {
    ViewGroup banner = launch(true).findViewById(R.id.view_banner_ads);
    idle();
    assertEquals(1, banner.getChildCount());
    assertTrue(banner.getChildAt(0) instanceof AdView);
    // An AdView is added but the banner stays GONE, since no ad is loaded.
    assertEquals(View.GONE, banner.getVisibility());
  }

  @Test public void offlineNoBannerAndDonateAsksForInternet() {
    // A null active network counts as offline.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    MainActivity activity = launch(true);
    click(activity, R.id.btn_donate);
    assertEquals(0, ((ViewGroup) activity.findViewById(R.id.view_banner_ads)).getChildCount());
    // Offline, donate shows no loading dialog, only the toast.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(app.getString(R.string.msg_please_check_internet_connect), getTextOfLatestToast());
  }

  @Test public void onlyWifiAndMobileCountAsOnline() {
    // A connected ethernet network still counts as offline, while a connected wifi network counts
    // as online.
    for (int type : new int[] {ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_WIFI}) {
      shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
          NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
      assertEquals(type == ConnectivityManager.TYPE_WIFI, NetworkUtils.isNetworkAvailable(app));
    }
  }
}
