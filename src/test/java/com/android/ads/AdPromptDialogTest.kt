package com.android.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdPromptDialogTest {
    // The dialog shows up to its count; its buttons open the link / share it
    @Test fun modShowsUpToCountAndButtonsAct() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        repeat(12) { AdPromptDialog.Mod(a) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getShownDialogs()
        assertEquals(10, shown.size)
        val d = shown.last() as AlertDialog
        assertTrue(d.isShowing)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertNotNull(open.data)
        (shown.first() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.action)
    }
}
