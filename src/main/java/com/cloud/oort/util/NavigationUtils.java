/*
 * Manages one shared progress dialog and opens store pages. showLoading looks up a string resource
 * and delegates to showLoadingWithMessage. That method dismisses any earlier dialog before showing
 * a new one, so at most one is tracked. openDeveloperPage tries the market scheme first and falls
 * back to the https page through openUrlPreferringStore. That method targets the store app's
 * activity when it resolves the URL and otherwise sends a plain view intent.
 */
package com.cloud.oort.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cloud.oort.faceplatesiphonex.R;

import java.util.List;

public class NavigationUtils {

    /**
     * Nulled after dismissal, so calling dismissLoading again does nothing.
     */
    private static ProgressDialog progressDialog;

    public static void dismissLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static void showLoading(Context context) {
        String msg = context.getString(R.string.msg_loading);
        showLoadingWithMessage(context, msg);
    }

    public static void showLoadingWithMessage(Context context, String msg) {
        dismissLoading();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        // With both set to false, neither the back button nor a tap outside closes the dialog;
        // only dismissLoading does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void openDeveloperPage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Studio"));
            context.startActivity(intent);
        }catch(ActivityNotFoundException e){
            String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
            NavigationUtils.openUrlPreferringStore(context, url);
        }
    }

    public static void openUrlPreferringStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = context.getPackageManager();
        // Lists every activity able to view the URL, so the loop can check whether one of them
        // belongs to the store app.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        boolean success = false;
        for (ResolveInfo info : resInfo) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            // Prefer the Google Play Store app when it can handle the URL
            if (packageName.equals("com.android.vending")) {
                ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                // NEW_TASK lets the launch work even when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                context.startActivity(intent);
                success = true;
                break;
            }
        }
        // Without a store match, a fresh intent with no component lets the system pick a handler;
        // if none exists, startActivity throws ActivityNotFoundException to the caller.
        if (!success) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
