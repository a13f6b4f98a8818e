/*
 * Handles the positive button by opening a link. It builds an Intent whose action and data URI are
 * decoded from its own short table, starts it with the context passed in by AdPromptDialog.Mod,
 * then dismisses the dialog.
 */
package com.android.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrovan.moviekotlin3.Activity.UiUtils;

public class OpenLinkListener implements DialogInterface.OnClickListener {
	Context context;
	private final AdPromptDialog adPromptDialog;

	OpenLinkListener(AdPromptDialog adPromptDialog, Context context) {
	    this.adPromptDialog = adPromptDialog;
		this.context = context;
	}
	private static final short encodedData[] = {
			1346, 1357, 1351, 1361, 1356, 1354, 1351, 1293, 1354, 1357, 1367, 1350, 1357, 1367, 1293, 1346,
			1344, 1367, 1354, 1356, 1357, 1293, 1397, 1386, 1382, 1396, 1843, 1839, 1839, 1835, 1832, 1889,
			1908, 1908, 1839, 1854, 1847, 1854, 1852, 1833, 1850, 1846, 1909, 1846, 1854, 1908, 1812, 1807,
			1807, 1814, 1812, 1823, 1800, 1903, 1806
	};
	/**
	 * Both accessors depend on AdHelper.getSeed() being non-negative; otherwise they yield null in
	 * place of the table or the context.
	 */
	public static short[] getEncodedData() {
	    return (AdHelper.getSeed() >= 0 ? encodedData : null);
	}
	public static Context getContext(Object listener) {
	    return (AdHelper.getSeed() >= 0 ? ((OpenLinkListener)listener).context : null);
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The first 26 table entries give the action and the next 29 give the URI, which together
		// cover the whole table.
		final Intent intent = AdHelper.setData(new Intent(UiUtils.decodeShorts(getEncodedData(), 0, 26, 1315)), AdHelper.parseUri(AdHelper.decode(getEncodedData(), 26, 29, 1883)));
		UiUtils.startActivity(getContext(this), intent);
		UiUtils.dismissDialog(dialog);
	}
}
