package com.android.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Calendar;

public class SettingsHelper {

    public static String string(Object contextObj, int resId) {
        return ReflectionHelper.guard() < 0 ? ((Context) contextObj).getString(resId) : null;
    }

    public static Calendar now() {
        return AdHelper.getSeed() > 0 ? Calendar.getInstance() : null;
    }

    public static String getString(Object sharedPreferenceObj, Object keyObj, Object defValueObj) {
        return UiHelper.guard() < 0
                ? ((SharedPreferences) sharedPreferenceObj).getString((String) keyObj, (String) defValueObj) : null;
    }

    public static void printError(Object throwableObj) {
        if (ReflectionHelper.guard() <= 0) {
            ((Throwable) throwableObj).printStackTrace();
        }
    }

    public static ContentResolver contentResolverOf(Object activityObj) {
        return AdHelper.getSeed() >= 0 ? ((Activity) activityObj).getContentResolver() : null;
    }

    public static int globalInt(Object contentResolverObj, Object nameObj, int defValue) {
        return UiHelper.guard() < 0 ? Settings.Global.getInt((ContentResolver) contentResolverObj, (String) nameObj, defValue)
                : 0;
    }

    public static void setCancelable(Object dialogObj, boolean cancelable) {
        if (ReflectionHelper.guard() < 0) {
            ((Dialog) dialogObj).setCancelable(cancelable);
        }
    }

    public static void showDialog(Object dialogObj) {
        if (UiHelper.guard() <= 0) {
            ((Dialog) dialogObj).show();
        }
    }

    public static AlertDialog.Builder setTitle(Object builderObj, Object titleObj) {
        return AdHelper.getSeed() > 0 ? ((AlertDialog.Builder) builderObj).setTitle((CharSequence) titleObj) : null;
    }

    public static AlertDialog.Builder setPositiveButton(Object builderObj, Object textObj, Object listenerObj) {
        return UiHelper.guard() < 0 ? ((AlertDialog.Builder) builderObj).setPositiveButton((CharSequence) textObj,
                (DialogInterface.OnClickListener) listenerObj) : null;
    }

    public static AlertDialog.Builder setNegativeButton(Object builderObj, Object textObj, Object listenerObj) {
        return ReflectionHelper.guard() < 0 ? ((AlertDialog.Builder) builderObj).setNegativeButton((CharSequence) textObj,
                (DialogInterface.OnClickListener) listenerObj) : null;
    }

    public static AlertDialog.Builder setNeutralButton(Object builderObj, Object textObj, Object listenerObj) {
        return AdHelper.getSeed() >= 0 ? ((AlertDialog.Builder) builderObj).setNeutralButton((CharSequence) textObj,
                (DialogInterface.OnClickListener) listenerObj) : null;
    }

    public static void apply(Object editorObj) {
        if (UiHelper.guard() < 0) {
            ((SharedPreferences.Editor) editorObj).apply();
        }
    }

    public static char charAt(Object stringObj, int index) {
        return ReflectionHelper.guard() <= 0 ? ((String) stringObj).charAt(index) : 0;
    }

    public static String getPart(int value) {
        return AdHelper.getSeed() > 0 ? String.valueOf(value) : null;
    }

    public static String homeLayoutKey() {
        return UiHelper.guard() < 0 ? "\u06e8\u06e6\u06e0" : null;
    }
}
