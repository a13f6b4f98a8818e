/*
 * Drives the support, privacy policy, reward-back and review-upload screens with clicks and typed
 * text under Robolectric. Each click idles the main looper, so handlers and toasts are settled
 * before the next check. submit reads the latest toast to check which validation fired. pickImage
 * covers the permission prompt, the grant and a file result, and returns the image bytes.
 * submitAndAwait then posts the form to StubServer and compares what the server stored with those
 * bytes before closing the success sheet.
 */
package app.click

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.HomeActivity
import com.talrovan.moviekotlin3.Activity.PrivacyPolicyActivity
import com.talrovan.moviekotlin3.Activity.SupportActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FormScreensTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : Activity> start(c: Class<T>, i: Intent? = null) = Robolectric.buildActivity(c, i).setup().get()
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * Robolectric only delivers onItemSelected for setSelection when this property is set. The 100
     * ms idle lets the posted selection callback run.
     */
    private fun Activity.issue(p: Int) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        findViewById<Spinner>(R.id.spIssue).setSelection(p)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    private fun Activity.submit(toast: String) { click(R.id.btnSubmit); assertEquals(toast, ShadowToast.getTextOfLatestToast()) }
    /**
     * This is null when the latest dialog is not a bottom sheet, so the wait loop keeps polling.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as? BottomSheetDialog

    /**
     * The first upload click must request only READ_MEDIA_IMAGES, the media list chosen on API 33
     * and above by BackButtonListener mode 7. After the grant, the second click opens the picker
     * without a toast. The result comes back on request code 2 with a file Uri. FilePathResolver
     * returns a file Uri's path directly, so the shown name is the file's own name, "shot.png".
     */
    private fun pickImage(a: Activity): ByteArray {
        a.click(R.id.btnUpload)
        assertArrayEquals(arrayOf(READ_MEDIA_IMAGES), shadowOf(a).lastRequestedPermission.requestedPermissions)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES)
        a.click(R.id.btnUpload)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The same bytes are returned to the caller, so the uploaded copy can be compared byte for
        // byte.
        val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)
        val file = File(a.cacheDir, "shot.png").apply { writeBytes(bytes) }
        shadowOf(a).callOnActivityResult(2, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals("shot.png", a.findViewById<TextView>(R.id.tvImageName).text.toString())
        return bytes
    }

    private fun submitAndAwait(a: Activity, kind: String, bytes: ByteArray) {
        StubServer.start()
        // nanoTime makes the name unique, so finding it in fields.json ties the stored submission
        // to this run.
        val name = "T5 $kind ${System.nanoTime()}"
        a.type(R.id.edtName, name)
        a.type(R.id.edtEmail, "t5@example.com")
        // Mobile uses 12 digits here, and that passes every check. reviewChecksFieldsInOrder shows
        // a 10-digit number being stopped once an image is attached.
        a.type(R.id.edtMobile, "919876543210")
        a.type(R.id.edUpi, "t5@upi")
        a.click(R.id.btnSubmit)
        val end = System.currentTimeMillis() + 20000
        // The upload runs off the main thread, so the loop sleeps and idles until the sheet shows,
        // failing after 20 seconds.
        while (sheet()?.isShowing != true) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(50); idle() }
        val dir = StubServer.latest(kind)
        assertTrue(File(dir, "fields.json").readText().contains(name))
        assertArrayEquals(bytes, File(dir, "shot.png").readBytes())
        // Tapping done on the sheet must finish the form's activity.
        sheet()!!.findViewById<View>(R.id.tvDone)!!.performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    // The picked issue shows/hides UPI, screenshot attached, form posted, success sheet, back
    @Test fun supportPostsFormAndShowsSheet() {
        val a = start(SupportActivity::class.java)
        val upi = a.findViewById<View>(R.id.llUpiId)
        // Issue position 4 hides the UPI row, and position 1 shows it.
        a.issue(4)
        assertEquals(View.GONE, upi.visibility)
        // a selection reported before its row view exists (view null)
        a.findViewById<Spinner>(R.id.spIssue).run { onItemSelectedListener!!.onItemSelected(this, null, 1, 1L) }
        assertEquals(View.VISIBLE, upi.visibility)
        a.issue(1)
        assertEquals(View.VISIBLE, upi.visibility)
        submitAndAwait(a, "support", pickImage(a))
        // A fresh instance checks that back finishes the screen.
        start(SupportActivity::class.java).apply { click(R.id.ivBack); assertTrue(isFinishing) }
    }

    /**
     * The support form checks fields in this order: issue, name, mobile, email, email format, UPI,
     * screenshot. Each submit fixes one field and expects the next message.
     */
    @Test fun supportChecksFieldsInOrder() {
        val a = start(SupportActivity::class.java)
        a.submit("Please select issue")
        a.issue(1)
        a.submit("Please enter your name")
        a.type(R.id.edtName, "N")
        a.submit("Please enter your mobile number")
        a.type(R.id.edtMobile, "9876543210")
        a.submit("Please enter your email address")
        a.type(R.id.edtEmail, "bad@")
        a.submit("Please enter valid email address")
        a.type(R.id.edtEmail, "a@b.co")
        a.submit("Please enter upi id")
        a.type(R.id.edUpi, "x@upi")
        a.submit("please select screenshot")
        // With UPI cleared and issue 4 picked, the UPI check is skipped, so the screenshot message
        // comes next.
        a.type(R.id.edUpi, "")
        a.issue(4)
        a.submit("please select screenshot")
    }

    // The asset page loads; back
    @Test fun privacyPolicyLoadsAssetPage() {
        val a = start(PrivacyPolicyActivity::class.java)
        // The policy page is loaded from the app's assets, and the asset must contain markup.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertTrue(a.assets.open("privacypolicy.html").reader().readText().contains("</"))
        a.click(R.id.ivBack)
        assertTrue(a.isFinishing)
    }

    // Rate opens the store link, upload opens the review screen, back (home with HomeGo)
    @Test fun rewardBackRateUploadBack() {
        // Rate opens a market link for this package. Upload starts ReviewUploadActivity. Back
        // without the HomeGo extra finishes and starts nothing; with HomeGo, back starts
        // HomeActivity.
        val a = start(RewardBackActivity::class.java)
        a.click(R.id.btnRate)
        val rate = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=" + a.packageName, rate.dataString)
        a.click(R.id.btnUpload)
        assertEquals(ReviewUploadActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.click(R.id.ivBack)
        assertTrue(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
        val b = start(RewardBackActivity::class.java, Intent().putExtra("HomeGo", true))
        b.click(R.id.ivBack)
        assertEquals(HomeActivity::class.java.name, shadowOf(b).nextStartedActivity.component!!.className)
    }

    // Review form with screenshot posted, success sheet leads home with "review" stored
    @Test fun reviewUploadPostsAndGoesHome() {
        val r = start(RewardBackActivity::class.java)
        r.click(R.id.btnUpload)
        // The review screen is built from the intent the reward screen started, so any extras it
        // carries are kept.
        val a = start(ReviewUploadActivity::class.java, shadowOf(r).nextStartedActivity)
        submitAndAwait(a, "review", pickImage(a))
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // A successful review sets "review" to true in the "DataAgree" preferences before going
        // home.
        assertTrue(a.getSharedPreferences("DataAgree", 0).getBoolean("review", false))
    }

    /**
     * The review form uses a different order from support: name, email, email format, mobile, UPI,
     * screenshot.
     */
    @Test fun reviewChecksFieldsInOrder() {
        val a = start(ReviewUploadActivity::class.java)
        a.submit("Please enter your name")
        a.type(R.id.edtName, "N")
        a.submit("Please enter your email address")
        a.type(R.id.edtEmail, "bad@")
        a.submit("Please enter valid email address")
        a.type(R.id.edtEmail, "a@b.co")
        a.submit("Please enter your mobile number")
        a.type(R.id.edtMobile, "9876543210")
        a.submit("Please enter upi id")
        a.type(R.id.edUpi, "x@upi")
        a.submit("please select screenshot")
        // Setting imageFile directly skips the picker. With an image present, the 10-digit mobile
        // that passed the earlier empty check is rejected, and no dialog opens.
        a.imageFile = File(a.cacheDir, "s.png").apply { writeBytes(byteArrayOf(1)) }
        a.submit("Please enter your mobile number")
        assertNull(ShadowDialog.getLatestDialog())
    }
}
