/*
 * Helpers the screens share: the connection check, the interstitial, sharing and rating the app,
 * and the flag of a team.
 */
package com.telsavel.realscore.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;
import com.telsavel.realscore.R;

/**
 * Holds only static helpers. All of them except getFlagId and showInterstatial need a Context.
 */
public class Global {

    /**
     * Returns false when there is no active network at all. It returns true only when the active
     * network reports itself as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the interstitial only when one has loaded.
     */
    public static void showInterstatial(InterstitialAd interstitialAd) {
        // Does nothing when no ad has loaded yet, and does not try again later.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // share_text is a format string filled with the store page link for this app's package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, storePage(context)));
        // A chooser is shown, so the user picks the sharing app each time.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void showRateusDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page with ACTION_VIEW. The later button has a null
                        // listener, so it only closes the dialog.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /**
     * Built from the installed package name, so the link follows whatever package the app runs
     * under.
     */
    private static String storePage(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * The flag of a team by name, ignoring case; any other team, or none, gets the default flag.
     */
    public static int getFlagId(String team) {
        // Null is checked first because toLowerCase would throw on it.
        if (team == null) {
            return R.drawable.flag_default;
        }
        // Lowercasing lets "India", "INDIA" and "india" all give flag_india. Spaces are not
        // trimmed, so " India" falls through to the default flag.
        switch (team.toLowerCase()) {
            case "india":
                return R.drawable.flag_india;
            case "england":
                return R.drawable.flag_england;
            case "australia":
                return R.drawable.flag_australia;
            case "pakistan":
                return R.drawable.flag_pakistan;
            case "south africa":
                return R.drawable.flag_south_africa;
            case "new zealand":
                return R.drawable.flag_new_zealand;
            default:
                return R.drawable.flag_default;
        }
    }
}
