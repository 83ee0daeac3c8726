/*
 * Opens SettingsActivity as a user would: MainActivity is launched with the overlay permission,
 * its Settings button is clicked and the activity is built from the intent that click recorded.
 * The controller is kept so a test can drive the lifecycle later. Intents to other apps are never
 * run; they are read back from the shadow activity. offerWebPages registers web viewers with the
 * package manager, and together with checkActivities(true), which makes unresolved starts throw,
 * this exercises the web-page fallbacks.
 */
package com.cloud.oort.faceplatesiphonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

/** The settings screen, opened from the main screen's Settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
  /**
   * Expected both as the rate fallback's data and inside the share text.
   */
  private static final String STORE_PAGE =
      "https://play.google.com/store/apps/details?id=com.cloud.oort.faceplatesiphonex";
  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<SettingsActivity> controller;
  private SettingsActivity activity;

  @Before public void openFromMainScreen() {
    // Cleared so dpi is read from this test's display, as in MainActivityTest.
    DpiHelper.windowManager = null;
    ShadowSettings.setCanDrawOverlays(true);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    main.findViewById(R.id.btn_settings).performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    // setup runs create through resume and visible.
    controller = Robolectric.buildActivity(SettingsActivity.class, started).setup();
    activity = controller.get();
    // Lets work posted during launch, such as the banner's load result, run before any test looks
    // at the screen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void clickButton(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent nextStarted() {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Installs a package whose one activity views web pages. */
  private void offerWebPages(String packageName) {
    ComponentName viewer = new ComponentName(packageName, packageName + ".Viewer");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
    // The DEFAULT category is needed because Android resolves implicit startActivity intents with
    // it. The https scheme lets the viewer take the store web page but not market: links.
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer,
        new IntentFilter(Intent.ACTION_VIEW) {{
          addCategory(Intent.CATEGORY_DEFAULT);
          addDataScheme("https");
        }});
  }

  @Test public void showsToolbarTitleVersionAndBannerAndGoesBack() {
    assertEquals(app.getString(R.string.action_setting), activity.getSupportActionBar().getTitle());
    Toolbar toolbar = activity.findViewById(R.id.tool_bar);
    assertNotNull(toolbar.getNavigationIcon());
    assertEquals(app.getString(R.string.mgs_version_app) + " 1.3",
        ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    ViewGroup banner = activity.findViewById(R.id.view_banner_ads);
    assertEquals(1, banner.getChildCount());
    assertEquals(View.GONE, banner.getVisibility());

    // The navigation icon is an ImageButton child of the toolbar; clicking it goes up, which
    // finishes the activity.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    assertTrue(activity.isFinishing());
  }

  @Test public void changeDpiStoresTypedValuesForTheNextBar() {
    click(R.id.btn_change_dpi);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Not cancelable, so only its buttons close it.
    assertFalse(shadowOf(dialog).isCancelable());
    EditText x = dialog.findViewById(R.id.xdpi);
    EditText y = dialog.findViewById(R.id.ydpi);
    // The fields start with the current values, the 320 floor written as a float string.
    assertEquals("320.0", x.getText().toString());
    assertEquals("320.0", y.getText().toString());

    x.setText("400");
    y.setText("500");
    clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(400f, DpiHelper.getXdpi(), 0f);
    assertEquals(500f, DpiHelper.getYdpi(), 0f);

    OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
    WindowManager.LayoutParams params =
        (WindowManager.LayoutParams) service.overlayView.getLayoutParams();
    // A new service sizes its bar from the stored dpi: 1000 by 96 here, against 640 by 76 at 320.
    assertEquals(1000, params.width);
    assertEquals(96, params.height);
  }

  @Test public void changeDpiCancelOrNoNumberKeepsAndResetRecomputesFromDisplay() {
    DpiHelper.setXdpi(400);
    DpiHelper.setYdpi(500);
    click(R.id.btn_change_dpi);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.xdpi)).setText("100");
    // Negative drops the typed 100, so the stored value stays 400.
    clickButton(dialog, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    assertEquals(400f, DpiHelper.getXdpi(), 0f);

    click(R.id.btn_change_dpi);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.xdpi)).setText("");
    // Positive with an empty x field stores nothing; both values stay at 400 and 500.
    clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(400f, DpiHelper.getXdpi(), 0f);
    assertEquals(500f, DpiHelper.getYdpi(), 0f);

    click(R.id.btn_change_dpi);
    // Neutral recomputes from the display: 160 dpi, raised to the 320 floor.
    clickButton((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
    assertEquals(320f, DpiHelper.getXdpi(), 0f);
    assertEquals(320f, DpiHelper.getYdpi(), 0f);
  }

  @Test public void rateAppOpensStorePageElseWebPageInStoreApp() {
    click(R.id.btn_rate_app);
    // With activity checking off, the market: intent is recorded without being resolved.
    Intent intent = nextStarted();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=com.cloud.oort.faceplatesiphonex", intent.getDataString());

    // Nothing handles market: now; a browser and the store app handle the web page.
    shadowOf(app).checkActivities(true);
    offerWebPages("org.example.browser");
    offerWebPages("com.android.vending");
    click(R.id.btn_rate_app);
    intent = nextStarted();
    assertEquals(STORE_PAGE, intent.getDataString());
    // Both packages can view the page, but the intent is pinned to the store app's package.
    assertEquals("com.android.vending", intent.getComponent().getPackageName());
  }

  @Test public void shareAppOpensChooserAndIgnoresRapidSecondTap() {
    // The clock is moved a second on before the first tap; the second tap, only 400 ms later, must
    // start nothing.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    click(R.id.btn_share_app);
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(app.getString(R.string.title_choose_one),
        chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
    // The send intent travels inside the chooser as EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text.contains(app.getString(R.string.msg_share_app)));
    assertTrue(text.contains(STORE_PAGE));

    ShadowSystemClock.advanceBy(Duration.ofMillis(400));
    click(R.id.btn_share_app);
    assertNull(nextStarted());
  }

  @Test public void moreAppsOpensDeveloperPageElseWebPageInAnyViewer() {
    click(R.id.btn_more_apps);
    Intent intent = nextStarted();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://developer?id=Sample+Studio", intent.getDataString());

    shadowOf(app).checkActivities(true);
    offerWebPages("org.example.browser");
    click(R.id.btn_more_apps);
    intent = nextStarted();
    assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
        intent.getDataString());
    // No component is set, so any web viewer may take it; rate, by contrast, pins the store app.
    assertNull(intent.getComponent());
  }

  @Test public void adsButtonShowsLoadingThenClosesSilently() {
    click(R.id.btn_ads);
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(loading.isShowing());
    // Unlike donate on the main screen, this countdown ends with no toast.
    assertNull(getTextOfLatestToast());
  }

  @Test public void adsButtonOfflineAsksForInternet() {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(null);
    click(R.id.btn_ads);
    assertEquals(app.getString(R.string.msg_please_check_internet_connect), getTextOfLatestToast());
  }

  @Test public void leavingTheScreenCancelsTheCountdown() {
    click(R.id.btn_ads);
    Dialog loading = ShadowDialog.getLatestDialog();
    // Leaves the screen the way a user would, then lets five seconds pass, enough for a running
    // countdown to end.
    controller.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // Only the countdown's end closes the loading dialog.
    assertTrue(loading.isShowing());
  }
}
