/*
 * Handles a dialog click on HomeActivity by showing a toast whose text is decoded from a
 * four-entry table, then finishing the activity. The activity, context and table come from static
 * helpers gated on ReflectionHelper.guard or AdHelper.getSeed, which return null when their check
 * fails.
 */
package com.talrovan.moviekotlin3.Activity;

import android.content.Context;
import android.content.DialogInterface;

import com.android.ads.AdHelper;
import com.android.ads.ReflectionHelper;
import com.android.ads.UiHelper;
import com.android.ads.SettingsHelper;

class Ex$2 implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    Ex$2(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Only source for the toast text; getEncodedTable hands it out while AdHelper.getSeed is
     * non-negative.
     */
    private static final short[] encodedTable = {2400, 2397, 2380, 2385};

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Object[] constants = new Object[3];
        constants[2] = new Integer(2267452);
        constants[1] = new Integer(4262733);
        constants[0] = new Integer(7623694);
        Context baseContext = baseContextOf(getActivity(this));
        int v1 = (int) constants[2];
        int v2 = (int) constants[1];
        int v3 = (int) constants[0];
        // The three numeric decode arguments and the toast duration each come from an array
        // constant XORed with a literal.
        UiUtils.showToast(UiHelper.makeToast(baseContext, AdHelper.decode(getEncodedTable(), 0x0, v2 ^ 0x410b49, v1 ^ 0x229019), v3 ^ 0x74540f));
        finishActivity(getActivity(this));
    }

    public static HomeActivity getActivity(Object obj) {
        return ReflectionHelper.guard() <= 0 ? ((Ex$2) obj).activity : null;
    }

    public static Context baseContextOf(Object obj) {
        return AdHelper.getSeed() > 0 ? ((HomeActivity) obj).getBaseContext() : null;
    }

    public static void finishActivity(Object obj) {
        if (ReflectionHelper.guard() <= 0) {
            ((HomeActivity) obj).finish();
        }
    }

    public static short[] getEncodedTable() {
        return AdHelper.getSeed() >= 0 ? encodedTable : null;
    }
}
