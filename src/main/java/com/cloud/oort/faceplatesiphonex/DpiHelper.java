/*
 * Holds the screen density as static fields shared by the settings dialog and the overlay service.
 * initDisplay reads the default display through a stored WindowManager and raises each axis to at
 * least 320 dpi. The dialog lets the user overwrite both values or reset them through initDisplay.
 * OverlayService multiplies these values by lengths in inches to size its window.
 */
package com.cloud.oort.faceplatesiphonex;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class DpiHelper {

  /**
   * Both values stay 0 until initDisplay or the dialog sets them; OverlayService calls initDisplay
   * when it is created while one is 0.
   */
  public static float xdpi = 0.0F ;
  public static float ydpi = 0.0F;
  /**
   * Set only by the first initDisplay call and then kept for the process; the clamped getters
   * dereference it, so initDisplay must run before them.
   */
  public static WindowManager windowManager = null;

  public static float getXdpi() {
    return xdpi;
  }

  public static void setXdpi(float xdpi) {
    DpiHelper.xdpi = xdpi;
  }

  /**
   * Changes only the static fields; a running overlay keeps its size until OverlayService adds its
   * view again, on a start command or an orientation change.
   */
  public static void showDpiDialog(final Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View diagLay = inflater.inflate(R.layout.changedpidialog, null);
    AlertDialog.Builder diaBuild = new AlertDialog.Builder(context);
    diaBuild.setView(diagLay);
    final EditText xdpiInput = diagLay.findViewById(R.id.xdpi);
    final EditText ydpiInput = diagLay.findViewById(R.id.ydpi);
    // The inputs show the current values as floats, for example 320.0 for a clamped density.
    xdpiInput.setText("" + DpiHelper.xdpi);
    ydpiInput.setText(""+ydpi);
    diaBuild.setCancelable(false)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Entered values are stored as typed, without the 320 floor. A field that holds no
            // number keeps both values as they were.
            try {
              float newXdpi = Float.parseFloat(String.valueOf(xdpiInput.getText()));
              float newYdpi = Float.parseFloat(String.valueOf(ydpiInput.getText()));
              xdpi = newXdpi;
              ydpi = newYdpi;
            } catch (NumberFormatException e) {
            }
          }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        })
        .setNeutralButton("Reset Default DPI", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // initDisplay keeps the WindowManager it already holds, so the one fetched here is
            // used only when none was stored.
            DpiHelper.initDisplay((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
          }

        });
    AlertDialog dialog = diaBuild.create();
    dialog.show();
  }

  public static void initDisplay(WindowManager wm) {
    if (windowManager == null) windowManager = wm;
    setYdpi(getClampedYdpi());
    setXdpi(getClampedXdpi());
  }

  public static float getYdpi() {
    return ydpi;
  }

  public static void setYdpi(float ydpi) {
    DpiHelper.ydpi = ydpi;
  }

  /**
   * Reads the default display's horizontal dpi afresh on each call; a reading of 280 returns 320,
   * and a reading of 400 stays 400.
   */
  public static float getClampedXdpi(){
    DisplayMetrics displaymetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displaymetrics);
    float xdpi = displaymetrics.xdpi;
    if(xdpi<320)  xdpi=320;
    return xdpi;
  }

  public static float getClampedYdpi(){
    DisplayMetrics displaymetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displaymetrics);
    float ydpi = displaymetrics.ydpi;
    if(ydpi<320) ydpi=320;
    return ydpi;
  }
}
