/*
 * Handles the negative button by offering a share. It fills an Intent with an action, one named
 * string extra and a text extra, all decoded from its table. It then wraps the Intent in a system
 * chooser with no title and starts that with the stored context.
 */
package com.android.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrovan.moviekotlin3.Activity.UiUtils;

class ShareClickListener implements DialogInterface.OnClickListener {
		Context context;
	private final AdPromptDialog adPromptDialog;

	ShareClickListener(AdPromptDialog adPromptDialog, Context context) {
	    this.adPromptDialog = adPromptDialog;
		this.context = context;
	}
	/**
	 * Returns the stored context only when ReflectionHelper.guard() is zero or below, while
	 * getEncodedData depends on a different check, UiHelper.guard() being below zero.
	 */
	public static Context getContext(Object listener) {
	    return (ReflectionHelper.guard() <= 0 ? ((ShareClickListener)listener).context : null);
    }
	private static final short encodedData[] = {
			1234, 1245, 1239, 1217, 1244, 1242, 1239, 1181, 1242, 1245, 1223, 1238, 1245, 1223, 1181, 1234,
			1232, 1223, 1242, 1244, 1245, 1181, 1248, 1270, 1277, 1271, 2324, 2331, 2321, 2311, 2330, 2332,
			2321, 2395, 2332, 2331, 2305, 2320, 2331, 2305, 2395, 2320, 2317, 2305, 2311, 2324, 2395, 2337,
			2352, 2349, 2337, 3139, 3167, 3167, 3163, 3160, 3089, 3076, 3076, 3167, 3150, 3143, 3150, 3148,
			3161, 3146, 3142, 3077, 3142, 3150, 3076, 3172, 3199, 3199, 3174, 3172, 3183, 3192, 3103, 3198,
			1621, 1604, 1625, 1621, 1550, 1617, 1613, 1600, 1608, 1615
	};
	public static short[] getEncodedData() {
	    return (UiHelper.guard() < 0 ? encodedData : null);
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent sendIntent = new Intent();
		AdHelper.setAction(sendIntent, UiUtils.decodeShorts(getEncodedData(), 0, 26, 1203));
		// Slices run 0 to 26 for the action, 26 to 51 for the extra name, 51 to 80 for its value
		// and 80 to 90 for the text, and the last slice ends the table.
		UiUtils.putExtraString(sendIntent, AdHelper.decode(getEncodedData(), 26, 25, 2421), AdHelper.decode(getEncodedData(), 51, 29, 3115));
		UiHelper.setExtraText(sendIntent, AdHelper.decode(getEncodedData(), 80, 10, 1569));
		// The chooser makes the user pick the receiving app on each share, and a null title leaves
		// the chooser's default heading.
		Intent share = UiUtils.createChooser(sendIntent, null);
		UiUtils.startActivity(getContext(this), share);
	}
}
