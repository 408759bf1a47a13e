/*
 * Static helpers that launch intents leaving the app: a feedback email prefilled with device and
 * billing details, the store listing, and the pro version's listing. The store helpers catch
 * ActivityNotFoundException and show a toast instead, while the email goes through a chooser.
 */
package unnamed;

import com.zalnerel.fitness.R;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Helper for intents which lead outside this app.
 */
public class AppLinkHelper {

    public static void sendFeedbackEmail(Context context) {
        String versionName = null;
        // The version comes from a fixed package name, not context.getPackageName(). If that
        // package is not found, versionName stays null and the subject falls back from "Feedback
        // MyApp 1.4 android" to "Feedback MyApp  android", with two spaces.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("zz.old.fitness.workout.stretch_12min", 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // ACTION_SENDTO with a mailto URI limits the handlers to email clients.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + context.getString(R.string.app_name) + (versionName == null ? " " : " " + versionName) + " android");

        String extra = "";
        extra += "Android SDK: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")" + "\n";
        extra += "Device Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n";
        extra += "Display language: " + Locale.getDefault().getLanguage() + "\n";
        extra += BillingState.getInstance().isPremium() ? "Premium Version\n" : "Free Version\n";
        extra += BillingState.getInstance().hasSubscription() ? "Has Subscription\n" : "No Subscription\n";

        // The leading blank lines leave room for the user's message above the separator, with the
        // diagnostics below it.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n====================" + " \n" + extra);

        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The is_amazon_market boolean resource selects the amzn scheme URI; otherwise the market
        // scheme is used.
        if (context.getResources().getBoolean(R.bool.is_amazon_market)) {
            intent.setData(Uri.parse("amzn://apps/android?p=zz.old.fitness.workout.stretch_12min"));
        }else{
            intent.setData(Uri.parse("market://details?id=zz.old.fitness.workout.stretch_12min"));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastMaker.make(context, R.string.error_opening_store).show();
        }
    }

    public static void openProVersionPage(Context context) {
        String pro = context.getString(R.string.text_backup_entry);

        // TextUtils.isEmpty treats both null and "" as empty, so a blank resource falls back to
        // the fixed pro package id.
        if (TextUtils.isEmpty(pro)) {
            pro = "zz.old.fitness.workout.stretch_12min.pro";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("amzn://apps/android?p=" + pro));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastMaker.make(context, R.string.error_installing_pro_version).show();
        }

    }

}
