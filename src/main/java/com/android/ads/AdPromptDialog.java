/*
 * Shows a prompt dialog whose texts, preference keys and colours are all decoded from the packed
 * short table, and only while UiUtils.versionCheck passes. Mod reads a stored int and, only when
 * it differs from getShowTime, bumps a counter in the same preference file. It then builds an
 * AlertDialog with a title, a message and three buttons. The positive and negative buttons hand
 * the caller's context to OpenLinkListener and ShareClickListener, and the neutral button is given
 * no listener.
 */
package com.android.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;

import com.talrovan.moviekotlin3.Activity.UiUtils;

public class AdPromptDialog {

	/**
	 * Packed character data for every string used in Mod. Each decode call takes a start index and
	 * a length, and the calls chain so that start plus length gives the next start (0+7=7,
	 * 21+58=79, and so on up to 332+7=339).
	 */
	private static final short encodedData[] = {
		2863, 2838, 2833, 2839, 2828, 2826, 2821, 1148, 1093, 1090, 1092, 1119, 1113, 1110, 3094, 3119,
		3112, 3118, 3125, 3123, 3132, 3232, 3326, 3234, 3232, 3322, 3315, 3314, 3304, 3260, 3327, 3315,
		3312, 3315, 3310, 3233, 3260, 3263, 3237, 3243, 3246, 3246, 3290, 3290, 3234, -11103, -12231, 3260,
		3281, 4499, 4505, 4505, 4507, 4505, 3260, 3294, 3603, 3260, 3292, 3283, 3272, 3272, 3281, 3283,
		3288, 3279, 3240, 3273, 3232, 3251, 3322, 3315, 3314, 3304, 3234, 3232, 3251, 3326, 3234, 1311,
		1349, 1356, 1357, 1367, 1283, 1344, 1356, 1359, 1356, 1361, 1310, 1283, 1280, 1381, 1381, 1303,
		1299, 1307, 1298, 1309, 1399, 1983, 1865, 1360, 1283, 1378, 6203, 6203, 1283, 1386, 1360, 1283,
		1311, 1345, 1309, 1390, 6188, 6182, 6182, 6180, 6182, 1283, 1377, 1964, 1283, 1379, 1388, 1399,
		1399, 1390, 1388, 1383, 1392, 1303, 1398, 1293, 1311, 1292, 1345, 1309, 1283, 1385, 6188, 1865,
		1879, 1283, 1388, 6207, 1955, 1283, 1399, 6180, 1980, 6180, 1857, 1955, 6179, 6190, 1283, 1376,
		1983, 6179, 1879, 1879, 6180, 1980, 1283, 1381, 6188, 1955, 1283, 1390, 6188, 1955, 6180, 1283,
		1390, 6188, 6182, 6182, 6180, 6182, 1295, 1283, 1395, 1955, 6180, 6190, 1865, 6207, 6190, 1283,
		1378, 1879, 6182, 1283, 1382, 1371, 6183, 1980, 6207, 1360, 1865,6147, 6180, 1283, 1378, 6203,
		6203, 1360, 1293, 1311, 1292, 1349, 1356, 1357, 1367, 1309, 1314, 1400, 1393, 1392, 1386, 1342,
		1405, 1393, 1394, 1393, 1388, 1315, 1342, 1341, 1368, 1368, 1325, 1370, 1368, 1368, 1312, 1364,
		1393, 1399, 1392, 1342, 1360, 1393, 1385, 1314, 1329, 1400, 1393, 1392, 1386, 1312, 3033, 2947,
		2954, 2955, 2961, 3013, 2950, 2954, 2953, 2954, 2967, 3032, 3013, 3014, 3024, 3024, 2979, 2979,
		3025, 2979, 3035, 2998, 2957, 2948, 2967, 2944, 3013, 2987, 2954, 2962, 3033, 3018, 2947, 2954,
		2955, 2961, 3035, 1968, 2026, 2019, 2018, 2040, 1964, 2031, 2019, 2016, 2019, 2046, 1969, 1964,
		1967, 1980, 1980, 1980, 1980, 1980, 1980, 1970, 1999, 2029, 2018, 2031, 2025, 2016, 1968, 1955,
		2026, 2019, 2018, 2040, 1970, 833, 854, 850, 801, 804, 849, 806, 577, 548, 548, 548, 548, 548, 548
	};

	/**
	 * Target value for the comparison at the top of Mod: the dialog is built whenever the stored
	 * preference is not equal to this number.
	 */
	private static int showTime = 10;

	// Returns the encoded string table only while the status check passes
	public static short[] getEncodedData() {
	    return (UiUtils.versionCheck() > 0 ? encodedData : null);
    }

	/**
	 * Falls back to 0 when the status check fails, which shifts the comparison in Mod so that a
	 * stored 0 then suppresses the dialog.
	 */
	public static int getShowTime() {
	    return (UiUtils.versionCheck() > 0 ? showTime : 0);
    }

	/**
	 * The same context is used to read preferences, to build the dialog and, through the
	 * listeners, to start activities, so it must be able to host a dialog.
	 */
	public static void Mod(final Context context) {
		final SharedPreferences prefs = AdHelper.getSharedPreferences(context, UiUtils.getPrefsName(), Context.MODE_PRIVATE);
		// An equal stored value skips everything below, including the counter update.
		if (UiHelper.getInt(prefs, AdHelper.decode(getEncodedData(), 0, 7, 2916), 0) != getShowTime()) {
			SharedPreferences.Editor editor = AdHelper.edit(AdHelper.getSharedPreferences(context, UiUtils.getPrefsName(), Context.MODE_PRIVATE));
			final String countPref = AdHelper.decode(getEncodedData(), 7, 7, 1079);
			// Reads the int under the third decoded key (fallback argument 0), adds one and writes
			// it under the second key, so a stored 4 becomes 5. The write is applied before any
			// dialog is built.
			SettingsHelper.apply(AdHelper.putInt(editor, countPref, UiHelper.getInt(AdHelper.getSharedPreferences(context, UiUtils.getPrefsName(), Context.MODE_PRIVATE), AdHelper.decode(getEncodedData(), 14, 7, 3165), 0) + 1));

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			{
				final String title = AdHelper.decode(getEncodedData(), 21, 58, 3228);
				SettingsHelper.setTitle(builder, UiHelper.toCharSequence(title));
			}
			{
				final String message = AdHelper.decode(getEncodedData(), 79, 139, 1315);
				UiUtils.setMessage(builder, UiHelper.toCharSequence(message));
			}
			{
				final String ok = AdHelper.decode(getEncodedData(), 218, 36, 1310);
				// Each listener gets a fresh AdPromptDialog instance plus the caller's context,
				// and its click handler reaches the context through its static getContext.
				SettingsHelper.setPositiveButton(builder, UiHelper.toCharSequence(ok), new OpenLinkListener(new AdPromptDialog(), context));
			}
			{
				final String close = AdHelper.decode(getEncodedData(), 254, 37, 3045);
				SettingsHelper.setNegativeButton(builder, UiHelper.toCharSequence(close), new ShareClickListener(new AdPromptDialog(), context));
			}
			{
				final String ignore = UiUtils.decodeShorts(getEncodedData(), 291, 34, 1932);
				SettingsHelper.setNeutralButton(builder, UiHelper.toCharSequence(ignore), null);
			}

			// Background shape: stroke width 7 and corner radius 25 on a GradientDrawable, with
			// both colours parsed from decoded strings.
			int strokeWidth = 7;
			int roundRadius = 25;
			int strokeColor = UiUtils.parseColor(UiUtils.decodeShorts(getEncodedData(), 325, 7, 866));
			int fillColor = UiUtils.parseColor(AdHelper.decode(getEncodedData(), 332, 7, 610));
			GradientDrawable gradientDrawable = new GradientDrawable();
			UiUtils.setDrawableColor(gradientDrawable, fillColor);
			AdHelper.setStroke(gradientDrawable, strokeWidth, strokeColor);
			AdHelper.setCornerRadius(gradientDrawable, roundRadius);

			// The window background can only be set once create has returned a dialog. Making it
			// non-cancelable means back presses and outside taps don't close it, which leaves the
			// three buttons as the way out.
			AlertDialog dialog = UiUtils.create(builder);
			UiUtils.setWindowBackground(UiUtils.getWindow(dialog), gradientDrawable);
			SettingsHelper.setCancelable(dialog, false);
			UiUtils.show(dialog);
		}
	}
}
