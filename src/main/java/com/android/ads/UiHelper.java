package com.android.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.talrovan.moviekotlin3.Activity.HomeActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class UiHelper {

    // Value derived from a fixed string's hash; used as a guard by the other helpers.
    public static int guard() {
        return 0xffe545cb ^ ReflectionHelper.hashOf("\u06e4\u06e2\u06e6");
    }

    public static android.app.Activity hostActivity(Object homeActivityObj) {
        return guard() < 0 ? ((HomeActivity) homeActivityObj).activity : null;
    }

    public static ImageView bannerView(Object homeActivityObj) {
        return guard() < 0 ? ((HomeActivity) homeActivityObj).imgBackdrop : null;
    }

    public static ImageView drawer(Object homeActivityObj) {
        return guard() <= 0 ? ((HomeActivity) homeActivityObj).imgHeader : null;
    }

    public static View findView(Object viewObj, int id) {
        return AdHelper.getSeed() > 0 ? ((View) viewObj).findViewById(id) : null;
    }

    public static Window windowOf(Object dialogObj) {
        return guard() < 0 ? ((Dialog) dialogObj).getWindow() : null;
    }

    public static void setCanceledOnTouchOutside(Object dialogObj, boolean cancel) {
        if (ReflectionHelper.guard() < 0) {
            ((Dialog) dialogObj).setCanceledOnTouchOutside(cancel);
        }
    }

    public static void setDialogTitle(Object alertDialogObj, Object title) {
        if (guard() < 0) {
            ((AlertDialog) alertDialogObj).setTitle((CharSequence) title);
        }
    }

    public static void setDialogMessage(Object alertDialogObj, Object message) {
        if (AdHelper.getSeed() >= 0) {
            ((AlertDialog) alertDialogObj).setMessage((CharSequence) message);
        }
    }

    public static Locale defaultLocale() {
        return guard() <= 0 ? Locale.getDefault() : null;
    }

    public static String format(Object dateFormatObj, Object dateObj) {
        return guard() < 0 ? ((DateFormat) dateFormatObj).format((Date) dateObj) : null;
    }

    public static boolean equalsText(Object stringObj, Object otherObj) {
        return ReflectionHelper.guard() <= 0 ? ((String) stringObj).equals(otherObj) : false;
    }

    public static Toast makeToast(Object contextObj, Object textObj, int duration) {
        return guard() < 0 ? Toast.makeText((Context) contextObj, (CharSequence) textObj, duration) : null;
    }

    public static int getInt(Object sharedPreferenceObj, Object keyObj, int defValue) {
        return AdHelper.getSeed() > 0 ? ((SharedPreferences) sharedPreferenceObj).getInt((String) keyObj, defValue) : 0;
    }

    public static CharSequence toCharSequence(Object stringObj) {
        return guard() < 0 ? Html.fromHtml((String) stringObj) : null;
    }

    public static Intent setExtraText(Object intentObj, Object typeObj) {
        return guard() <= 0 ? ((Intent) intentObj).setType((String) typeObj) : null;
    }

    public static StringBuffer appendCode(Object stringBufferObj, int value) {
        return ReflectionHelper.guard() < 0 ? ((StringBuffer) stringBufferObj).append(value) : null;
    }

    public static int getLength(Object stringObj) {
        return guard() < 0 ? ((String) stringObj).length() : 0;
    }

    public static int indexOf(Object stringObj, int ch) {
        return AdHelper.getSeed() >= 0 ? ((String) stringObj).indexOf(ch) : 0;
    }

    /**
     * The getters below return fixed text or null depending on their guard; callers must handle
     * null.
     */
    public static String freeListKey() {
        return guard() < 0 ? "\u06e1\u06df\u06e6" : null;
    }

    public static String sharedIdKey() {
        return ReflectionHelper.guard() <= 0 ? "\u06e3\u06e5\u06e0" : null;
    }

    public static String extraListKey() {
        return AdHelper.getSeed() > 0 ? "\u06e2\u06e8\u06df" : null;
    }

    public static String backdropMask() {
        return guard() <= 0 ? "\u06e6\u06e1\u06e5" : null;
    }

    public static String okButtonKey() {
        return guard() < 0 ? "\u06e8\u06e3\u06e2" : null;
    }

    public static String searchButtonMask() {
        return AdHelper.getSeed() >= 0 ? "\u06df\u06e4\u06e6" : null;
    }

    public static String allButtonKey() {
        return ReflectionHelper.guard() < 0 ? "\u06e4\u06e0\u06e3" : null;
    }

    public static String exitButtonKey() {
        return guard() < 0 ? "\u06e7\u06e2\u06df" : null;
    }

    public static String continueButtonMask() {
        return AdHelper.getSeed() > 0 ? "\u06e5\u06e8\u06e4" : null;
    }
}
