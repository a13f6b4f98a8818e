package com.talrovan.moviekotlin3

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.RewardBackActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions
import com.talrovan.moviekotlin3.Activity.HomeActivity
import com.talrovan.moviekotlin3.Activity.MyValidation
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import dev.shreyaspatil.easyupipayment.ui.PaymentChooseActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import utils.ApiConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("LocalShare", 0)

    private fun subs(user: Boolean = false, upi: String? = null): ActivitySubscriptions {
        val c = JSONObject(File("stubs/server/config.json").readText())
        val e = prefs().edit()
        for (k in listOf("myPlan", "upi", "twodayupi", "UPIFails")) e.putString(k, c.optString(k))
        e.putBoolean("isInvoice", c.optBoolean("isInvoice", true))
        if (upi != null) e.putString("upi", upi)
        if (user) e.putString("userName", "Asha").putString("userEmail", "asha@example.com").putString("userMobile", "9876543210")
        e.commit()
        ApiConfig.showReview = c.optBoolean("showReview")
        ApiConfig.twoDayUpiActive = false
        val a = Robolectric.buildActivity(ActivitySubscriptions::class.java).setup().get()
        idle()
        return a
    }

    private fun row(a: Activity, i: Int) = a.findViewById<RecyclerView>(R.id.rvPlan).findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun pay(a: Activity): Uri {
        val i = shadowOf(a).nextStartedActivity
        assertEquals(PaymentChooseActivity::class.java.name, i.component!!.className)
        Robolectric.buildActivity(PaymentChooseActivity::class.java, i).create()
        idle()
        return Uri.parse(i.getStringExtra("payment"))
    }

    private fun sheet(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it is BottomSheetDialog && it.isShowing) }

    private fun click(d: Dialog, id: Int) = d.findViewById<View>(id).performClick()

    @After
    fun reset() {
        PaymentChooseActivity.testAnswer = null
    }

    // Plans from the stored config; tap without user info -> info dialog -> UPI payment started
    @Test
    fun plansUserInfoThenUpiPayment() {
        val a = subs()
        assertEquals(3, a.findViewById<RecyclerView>(R.id.rvPlan).adapter!!.itemCount)
        assertEquals("Weekly", text(row(a, 0), R.id.tvPlanName))
        assertEquals("\u20B9 149", text(row(a, 1), R.id.tvMainPrices))
        row(a, 1).performClick()
        val d = a.getAlertDialog()
        assertTrue(d.isShowing)
        d.findViewById<EditText>(R.id.edtName)!!.setText(" Asha ")
        d.findViewById<EditText>(R.id.edtMobile)!!.setText("9876543210")
        d.findViewById<EditText>(R.id.edtEmail)!!.setText("asha@example.com")
        click(d, R.id.btnSubmit)
        assertFalse(d.isShowing)
        assertEquals("Asha", prefs().getString("userName", null))
        assertEquals("asha@example.com", prefs().getString("userEmail", null))
        val i = shadowOf(a).peekNextStartedActivity()
        assertEquals(PaymentChooseActivity::class.java.name, i.component!!.className)
        val req = Uri.parse(i.getStringExtra("payment"))
        assertEquals("webott.pay@okexample", req.getQueryParameter("pa"))
        assertEquals("149.00", req.getQueryParameter("am"))
    }

    // Form checks in order (name, mobile, email, valid email); plans under 100 pay the "twodayupi" id
    @Test
    fun userInfoChecksInOrder() {
        val a = subs()
        row(a, 0).performClick()
        val d = a.getAlertDialog()
        for ((field, value, toast) in listOf(
            Triple(0, "", "Please enter your name"),
            Triple(R.id.edtName, "Asha", "Please enter your mobile number"),
            Triple(R.id.edtMobile, "  ", "Please enter your mobile number"),
            Triple(R.id.edtMobile, "9876543210", "Please enter email address"),
            Triple(R.id.edtEmail, "asha@", "Please enter valid email address"))) {
            if (field != 0) d.findViewById<EditText>(field)!!.setText(value)
            click(d, R.id.btnSubmit)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertTrue(d.isShowing)
            assertNull(shadowOf(a).peekNextStartedActivity())
        }
        d.findViewById<EditText>(R.id.edtEmail)!!.setText(" asha@example.com ")
        click(d, R.id.btnSubmit)
        assertEquals("webott.twoday@okexample", pay(a).getQueryParameter("pa"))
    }

    // Stored user info skips the dialog; no UPI id -> "Payment Method Issue", nothing started
    @Test
    fun noUpiIdShowsPaymentMethodIssue() {
        val a = subs(user = true, upi = "")
        row(a, 1).performClick()
        assertEquals("Payment Method Issue", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertNull(shadowOf(a).peekNextStartedActivity())
    }

    // Unpaid answer -> failure sheet; the UPI id alternates; Try again, Change plan, close
    @Test
    fun unpaidShowsFailureSheetAndAlternatesUpi() {
        val a = subs(user = true)
        row(a, 1).performClick()
        assertEquals("webott.pay@okexample", pay(a).getQueryParameter("pa"))
        val s1 = sheet()
        assertEquals("Monthly", text(s1.window!!.decorView, R.id.tvPlanName))
        assertEquals("\u20B9 149", text(s1.window!!.decorView, R.id.tvMainPrices))
        assertEquals("webott.retry@okexample", ApiConfig.upiId)
        click(s1, R.id.btnTryAgain)
        assertFalse(s1.isShowing)
        assertEquals("webott.retry@okexample", pay(a).getQueryParameter("pa"))
        val s2 = sheet()
        assertEquals("webott.pay@okexample", ApiConfig.upiId)
        click(s2, R.id.btnChangePlan)
        assertFalse(s2.isShowing || a.twoDayUpiEnabled)
        row(a, 0).performClick()
        assertEquals("webott.pay@okexample", pay(a).getQueryParameter("pa"))
        val s3 = sheet()
        click(s3, R.id.ivClose)
        assertFalse(s3.isShowing)
    }

    // Paid answer -> "Validity" (type 0: +plan_time days), server notified with authToken, success sheet
    @Test
    fun paidStoresValidityNotifiesServerAndShowsSuccess() {
        StubServer.start()
        val a = subs(user = true)
        val expected = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis
        PaymentChooseActivity.testAnswer = TransactionStatus.SUCCESS
        row(a, 0).performClick()
        val tid = pay(a).getQueryParameter("tid")
        val validity = prefs().getString("Validity", "")!!
        val at = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa", Locale.getDefault()).parse(validity)!!.time
        assertTrue(validity, Math.abs(at - expected) < 60000)
        assertTrue(prefs().getBoolean("subscribed", false))
        assertEquals("Weekly", prefs().getString("planName", null))
        assertEquals("7 days, all videos", prefs().getString("planProductName", null))
        val end = System.currentTimeMillis() + 20000
        while (ShadowDialog.getLatestDialog() !is BottomSheetDialog && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        val s = sheet()
        val got = File(StubServer.latest("subscribe"), "fields.json").readText()
        assertTrue(got, got.contains("\"tran_id\": \"$tid\"") && got.contains("\"name\": \"Asha\"") && got.contains("\"plan_id\": \"1\""))
        assertEquals("Weekly", text(s.window!!.decorView, R.id.tvPlanName))
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.btnReview).visibility)
        click(s, R.id.btnTryAgain)
        val home = shadowOf(a).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && a.isFinishing)
        click(s, R.id.btnReview)
        val review = shadowOf(a).nextStartedActivity
        assertEquals(RewardBackActivity::class.java.name, review.component!!.className)
        assertTrue(review.getBooleanExtra("HomeGo", false))
    }

    // MyValidation shows plan name, product and expiry; "freepack" or no "Validity" gives the fixed line
    @Test
    fun myValidationShowsPlan() {
        prefs().edit().putString("Validity", "08-Aug-2026 10:15:00 AM").putString("planName", "Monthly")
            .putString("planProductName", "1 month, all videos").commit()
        var v: Activity = Robolectric.buildActivity(MyValidation::class.java).setup().get()
        assertEquals("Monthly", text(v.window.decorView, R.id.tvPlanName))
        assertEquals("1 month, all videos", text(v.window.decorView, R.id.tvPlanProductName))
        assertEquals("Your plan is expired on 08-Aug-2026 10:15:00 AM", text(v.window.decorView, R.id.tvPlanExpire))
        val lines = listOf("freepack", null).map {
            prefs().edit().putString("Validity", it).commit()
            v = Robolectric.buildActivity(MyValidation::class.java).setup().get()
            text(v.window.decorView, R.id.tvPlanExpire)
        }
        assertEquals(lines[0], lines[1])
        assertFalse(lines[0].contains("expired"))
    }
}
