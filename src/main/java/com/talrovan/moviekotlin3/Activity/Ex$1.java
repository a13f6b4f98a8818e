/*
 * Handles a click on a HomeActivity dialog button. It decodes a string from the static table and
 * compares it with two other decoded strings. On a match it opens that string as a Uri through an
 * Intent whose action is also decoded; otherwise it shows a decoded toast. Either way it then
 * shows one more toast and finishes the activity. The activity, its base context, the table, the
 * launch and the finish are all reached through static helpers that act only when a guard passes.
 */
package com.talrovan.moviekotlin3.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.ads.AdHelper;
import com.android.ads.ReflectionHelper;
import com.android.ads.UiHelper;
import com.android.ads.SettingsHelper;

class Ex$1 implements DialogInterface.OnClickListener {
    /**
     * The activity this listener acts on; the static helpers read it back through
     * getActivity(this).
     */
    private final HomeActivity activity;

    Ex$1(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    private static final short[] encodedTable = {
            835, 863, 863, 859, 856, 785, 772, 772, 863, 846, 839, 846, 844, 857, 842, 838, 773, 838, 846, 772, 768, 870, 856, 871, 890, 846, 832, 795, 878, 847,
            866, 835, 839, 882, 838, 870, 794, 1119, 1091, 1091, 1095, 1092, 1037, 1048, 1048, 1091, 1106, 1115, 1106, 1104, 1093, 1110, 1114, 1049, 1114, 1106,
            1048, 1052, 1146, 1092, 1147, 1126, 1106, 1116, 1031, 1138, 1107, 1150, 1119, 1115, 1134, 1114, 1146, 1030, 2381, 2385, 2385, 2389, 2390, 2335, 2314,
            2314, 2736, 2751, 2741, 2723, 2750, 2744, 2741, 2815, 2744, 2751, 2725, 2740, 2751, 2725, 2815, 2736, 2738, 2725, 2744, 2750, 2751, 2815, 2695, 2712,
            2708, 2694, 1464, 1412, 1421, 1417, 1435, 1421, 1480, 1471, 1417, 1409, 1436, 1478, 1478, 1478, 3051, 3020, 3028, 3011, 3022, 3019, 3014, 2946,
            3063, 3024, 3022
    };

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each slot is read exactly once, either as the source of one numeric decode argument or
        // as the source of the final toast duration, always XORed with a literal at the point of
        // use. The slots are filled out of index order.
        Object[] constants = new Object[18];
        constants[3] = new Integer(7647656);
        constants[9] = new Integer(4231101);
        constants[11] = new Integer(7453244);
        constants[7] = new Integer(7248943);
        constants[8] = new Integer(3606562);
        constants[14] = new Integer(1902227);
        constants[13] = new Integer(2122207);
        constants[10] = new Integer(4539758);
        constants[17] = new Integer(9588911);
        constants[6] = new Integer(5005367);
        constants[2] = new Integer(4409482);
        constants[12] = new Integer(6065505);
        constants[0] = new Integer(5394365);
        constants[5] = new Integer(1573182);
        constants[16] = new Integer(8393642);
        constants[15] = new Integer(6710884);
        constants[4] = new Integer(8497555);
        constants[1] = new Integer(6987202);
        int v0 = (int) constants[3];
        int v1 = (int) constants[9];
        // Unlike the other decode calls, the second argument here is the literal 0 rather than a
        // derived value. The result is both the value compared below and, on a match, the Uri that
        // gets opened.
        java.lang.String str = AdHelper.decode(getEncodedTable(), 0x0, v1 ^ 0x408f98, v0 ^ 0x74b283);
        int v2 = (int) constants[7];
        int v3 = (int) constants[8];
        int v4 = (int) constants[11];
        int v6 = (int) constants[13];
        int v7 = (int) constants[10];
        int v8 = (int) constants[14];
        // Either of the two accepted values opens the link; anything else shows a toast
        if (UiHelper.equalsText(str, AdHelper.decode(getEncodedTable(), v2 ^ 0x6e9c0a, v3 ^ 0x370807, v4 ^ 0x71be0b))
                || UiHelper.equalsText(str, AdHelper.decode(getEncodedTable(), v6 ^ 0x206195, v7 ^ 0x454566, v8 ^ 0x1d0fb6))) {
            Uri parse = AdHelper.parseUri(str);
            int v9 = (int) constants[6];
            int v10 = (int) constants[2];
            int v11 = (int) constants[17];
            // The Intent action is decoded too and the parsed Uri becomes its data. Starting it
            // goes through launch, which does nothing when its guard fails.
            launch(getActivity(this), new Intent(AdHelper.decode(getEncodedTable(), v9 ^ 0x4c6065, v10 ^ 0x434890, v11 ^ 0x925a7e), parse));
        } else {
            // The mismatch toast is built on the activity's base context, and its duration
            // argument is the literal 0.
            Context baseContext = baseContextOf(getActivity(this));
            int v12 = (int) constants[4];
            int v13 = (int) constants[1];
            int v18 = (int) constants[15];
            UiUtils.showToast(UiHelper.makeToast(baseContext, AdHelper.decode(getEncodedTable(), v12 ^ 0x81a9e9, v13 ^ 0x6a9dc9, v18 ^ 0x666dc6), 0));
        }
        // Runs after either branch, so a second toast appears whether or not the link was opened.
        Context baseContext2 = baseContextOf(getActivity(this));
        int v14 = (int) constants[12];
        int v15 = (int) constants[0];
        int v16 = (int) constants[5];
        java.lang.String decodeText = AdHelper.decode(getEncodedTable(), v15 ^ 0x524fd1, v16 ^ 0x180130, v14 ^ 0x5c8889);
        int v17 = (int) constants[16];
        // Unlike the mismatch toast, this duration is derived by XOR like the decode arguments.
        UiUtils.showToast(UiHelper.makeToast(baseContext2, decodeText, v17 ^ 0x8013ab));
        finishActivity(getActivity(this));
    }

/**
 * ReflectionHelper.guard must be negative for the field to come back; otherwise null is returned
 * and handed to the next helper.
 */
public static HomeActivity getActivity(Object obj) {
    return ReflectionHelper.guard() < 0 ? ((Ex$1) obj).activity : null;
}

public static Context baseContextOf(Object obj) {
    return UiHelper.guard() <= 0 ? ((HomeActivity) obj).getBaseContext() : null;
}

public static void finishActivity(Object obj) {
    if (UiHelper.guard() < 0) {
        ((HomeActivity) obj).finish();
    }
}

public static void launch(Object obj, Object intent) {
    if (ReflectionHelper.guard() < 0) {
        ((HomeActivity) obj).startActivity((Intent) intent);
    }
}

public static short[] getEncodedTable() {
    return UiHelper.guard() < 0 ? encodedTable : null;
}
}
