/*
 * Static wrappers around Android and Java calls, plus helpers for dates and for turning encoded
 * input into strings. Most wrappers take Object, cast it to the needed type and run the call only
 * when a sign check passes on ReflectionHelper.guard, UiHelper.guard, AdHelper.getSeed or
 * versionCheck. Otherwise they return null, false or 0, or do nothing. A wrong argument type
 * surfaces as a ClassCastException at the cast. decryptString builds on these wrappers and on
 * AdHelper, UiHelper and SettingsHelper calls.
 */
package com.talrovan.moviekotlin3.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ads.AdHelper;
import com.android.ads.ReflectionHelper;
import com.android.ads.UiHelper;
import com.android.ads.SettingsHelper;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UiUtils {

    public static boolean enabled = true;

    public static void setWindowBackground(Object window, Object drawable) {
        if (ReflectionHelper.guard() < 0) {
            ((Window) window).setBackgroundDrawable((Drawable) drawable);
        }
    }

    public static View inflateView(Object inflater, int resId, Object root) {
        return UiHelper.guard() <= 0 ? ((LayoutInflater) inflater).inflate(resId, (ViewGroup) root) : null;
    }

    public static void dismissDialog(Object dialog) {
        if (AdHelper.getSeed() >= 0) {
            ((DialogInterface) dialog).dismiss();
        }
    }

    public static void setClick(Object view, Object listener) {
        if (UiHelper.guard() < 0) {
            ((View) view).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static void setDrawableColor(Object drawable, int color) {
        if (versionCheck() > 0) {
            ((GradientDrawable) drawable).setColor(color);
        }
    }

    public static int parseInt(Object text) {
        // Returns 0 both when the guard fails and for the input "0", so callers cannot tell them
        // apart. Non-numeric text throws NumberFormatException.
        return UiHelper.guard() < 0 ? Integer.parseInt((String) text) : 0;
    }

    public static boolean getPrefBoolean(Object prefs, Object key, boolean defaultValue) {
        // When the guard fails this returns false, not the caller's defaultValue.
        return UiHelper.guard() <= 0 ? ((SharedPreferences) prefs).getBoolean((String) key, defaultValue) : false;
    }

    public static Intent putExtraString(Object intent, Object name, Object value) {
        // Returns the same Intent that putExtra was called on, or null when the seed is not
        // positive.
        return AdHelper.getSeed() > 0 ? ((Intent) intent).putExtra((String) name, (String) value) : null;
    }

    public static Date getCalendarTime(Object calendar) {
        return UiHelper.guard() <= 0 ? ((Calendar) calendar).getTime() : null;
    }

    public static Object getSystemService(Object activity, Object name) {
        return versionCheck() >= 0 ? ((Activity) activity).getSystemService((String) name) : null;
    }

    public static AlertDialog.Builder setMessage(Object builder, Object message) {
        return versionCheck() > 0 ? ((AlertDialog.Builder) builder).setMessage((CharSequence) message) : null;
    }

    public static void startActivity(Object context, Object intent) {
        if (UiHelper.guard() < 0) {
            ((Context) context).startActivity((Intent) intent);
        }
    }

    public static RecyclerView getRvNew(Object activity) {
        // Reads HomeActivity's rvNew field directly rather than through a getter.
        return UiHelper.guard() < 0 ? ((HomeActivity) activity).rvNew : null;
    }

    public static void writeByte(Object stream, int value) {
        if (UiHelper.guard() < 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    public static Date parseDate(Object format, Object text) throws ParseException {
        // Throws ParseException when the text does not match the format; the guard path returns
        // null without parsing.
        return AdHelper.getSeed() >= 0 ? ((DateFormat) format).parse((String) text) : null;
    }

    public static boolean isDateAfter(Object date, Object other) {
        // A failed guard gives false, the same result as a date that is not after the other.
        return UiHelper.guard() < 0 ? ((Date) date).after((Date) other) : false;
    }

    public static Window getWindow(Object dialog) {
        return versionCheck() > 0 ? ((AlertDialog) dialog).getWindow() : null;
    }

    public static String labelOne() {
        // Returns a fixed three-character string while the guard passes. labelTwo, labelThree and
        // labelFour follow the same shape under different checks.
        return UiHelper.guard() < 0 ? "\u06e6\u06e4\u06e0" : null;
    }

    public static int parseColor(Object color) {
        return ReflectionHelper.guard() < 0 ? Color.parseColor((String) color) : 0;
    }

    public static void show(Object dialog) {
        if (UiHelper.guard() < 0) {
            ((AlertDialog) dialog).show();
        }
    }

    public static String getKey() {
        // Supplies the starting value of both accumulators in decryptString, or null when
        // ReflectionHelper.guard is non-negative.
        return ReflectionHelper.guard() < 0 ? "" : null;
    }

    public static void showToast(Object toast) {
        if (UiHelper.guard() < 0) {
            ((Toast) toast).show();
        }
    }

    public static String labelTwo() {
        return AdHelper.getSeed() > 0 ? "\u06e7\u06e7\u06e4" : null;
    }

    public static String labelThree() {
        return ReflectionHelper.guard() < 0 ? "\u06e5\u06e2\u06e8" : null;
    }

    public static Intent createChooser(Object target, Object title) {
        return ReflectionHelper.guard() < 0 ? Intent.createChooser((Intent) target, (CharSequence) title) : null;
    }

    public static String transform(Object buffer) {
        // decryptString passes every new StringBuffer through here, so a failing versionCheck
        // makes each accumulator null.
        return versionCheck() >= 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String labelFour() {
        return versionCheck() > 0 ? "\u06e3\u06e7\u06e1" : null;
    }

    public static void checkContext(Object object) {
        if (AdHelper.getSeed() > 0) {
            Context context = (Context) object;
        }
    }

    public static void setDialogButton(Object dialog, int whichButton, Object text, Object listener) {
        // whichButton is passed through unchanged as AlertDialog's button identifier.
        if (versionCheck() >= 0) {
            ((AlertDialog) dialog).setButton(whichButton, (CharSequence) text, (DialogInterface.OnClickListener) listener);
        }
    }

    public static AsyncTask executeTask(Object task, Object params) {
        // params must be an Object[], because it is passed straight through as the varargs array.
        return versionCheck() > 0 ? ((AsyncTask) task).execute((Object[]) params) : null;
    }

    public static AlertDialog create(Object builder) {
        return ReflectionHelper.guard() <= 0 ? ((AlertDialog.Builder) builder).create() : null;
    }

    /**
     * The result is 0x1ab358 XOR hashOf of a fixed label. Callers only compare it with zero.
     */
    public static int versionCheck() {
        return 0x1ab358 ^ ReflectionHelper.hashOf((Object) "\u06e2\u06e6\u06e2");
    }

    /**
     * Today in the pattern the subscription code stores "Validity" with.
     */
    public static String today() {
        // hh is the 12-hour clock paired with the aa marker, and the default locale decides month
        // names, so the text varies by device locale.
        return UiHelper.guard() < 0 ? new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa", Locale.getDefault())
                .format(getCalendarTime(Calendar.getInstance())) : null;
    }

    public static String getPrefsName() {
        return versionCheck() > 0 ? "AdPromptDialog" : null;
    }

    // XORs each entry of the table slice with the key to build the string
    public static String decodeShorts(short[] sArr, int i6, int i12, int i13) {
        // Reads i12 entries starting at index i6; for example, i6 = 2 and i12 = 3 read entries 2,
        // 3 and 4. A negative i12 throws NegativeArraySizeException, and reading past the table
        // end throws ArrayIndexOutOfBoundsException.
        char[] cArr = new char[i12];
        for (int i14 = 0; i14 < i12; i14++) {
            cArr[i14] = (char) ((char) (sArr[i6 + i14] ^ i13));
        }
        return new String(cArr);
    }

    public static String decryptString(String str) {
        String empty = getKey();
        String empty2 = getKey();
        // Both strings grow over 15 rounds. The second mixes in AdHelper.random() scaled by
        // 10, so it is not fixed by the input.
        for (int i = 0; i < 15; i++) {
            // Each round wraps the previous value in a new StringBuffer and adds
            // SettingsHelper.getPart(i), with i running from 0 to 14.
            empty = transform(AdHelper.appendString(AdHelper.appendString(new StringBuffer(), empty), SettingsHelper.getPart(i)));
            empty2 = transform(UiHelper.appendCode(AdHelper.appendString(new StringBuffer(), empty2), i ^ ((int) (AdHelper.random() * 10.0d))));
        }
        // The initial capacity is half the input length, matching the two characters of str
        // consumed for each byte written.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(UiHelper.getLength(str) / 2);
        while (UiHelper.getLength(str) > 0) {
            // Each byte packs the position, within the first accumulator, of the character from
            // SettingsHelper.charAt(str, -2) into the high four bits and that of charAt(str, -1)
            // into the low four. For example, positions 3 and 10 give (3 << 4) | 10 = 58.
            writeByte(byteArrayOutputStream, (UiHelper.indexOf(empty, SettingsHelper.charAt(str, -2)) << 4) | UiHelper.indexOf(empty, SettingsHelper.charAt(str, -1)));
        }
        byte[] byteArray = AdHelper.toByteArray(byteArrayOutputStream);
        int keyLength = UiHelper.getLength(empty2);
        for (int i13 = 0; i13 < byteArray.length; i13++) {
            // Each byte is XORed with a character of the second accumulator chosen by index modulo
            // its length, so the key repeats. With five bytes and a three-character key, the
            // indices run 0, 1, 2, 0, 1. An empty key makes the modulo throw ArithmeticException
            // as soon as there is a byte to process.
            byteArray[i13] = (byte) ((byte) (byteArray[i13] ^ SettingsHelper.charAt(empty2, i13 % keyLength)));
        }
        // new String uses the platform default charset to turn the bytes back into text.
        return new String(byteArray);
    }
}
