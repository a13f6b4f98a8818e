/*
 * Lists subscription plans parsed from the JSON array stored under "myPlan" and, when one is
 * picked, chooses a UPI payee id, makes sure name, email and mobile are on file (collecting them
 * in a dialog if not), then starts a UPI payment. The result arrives through the listener placed
 * in PaymentCallbackHolder. Success stores the subscription end date and plan names in LocalShare
 * and runs SubscribeTask, which posts the purchase to ApiConfig.apiUrl and then shows a completion
 * sheet. Failure or cancel shows a retry sheet that also switches the payee id. subscribePlan,
 * planType, planDuration, planId and transactionId are set before payment and read later by the
 * callback and the task, so a plan must be selected before either runs.
 */
package com.talrovan.moviekotlin3.Activity

import app.adapter.PlanAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talrovan.moviekotlin3.Model.SubscriptionModelShobis
import com.shobis.webottshow.R
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import dev.shreyaspatil.easyupipayment.ui.PaymentChooseActivity
import listeners.BackButtonListener
import app.click.ActionClickListener
import app.click.DismissDialogListener
import app.click.SheetActionListener
import app.click.SubscribeClickListener
import app.click.SubscriptionCancelListener
import app.click.SubscriptionSheetClickListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import payment.PaymentCallbackHolder
import storage.LocalShare
import utils.ApiConfig
import utils.AppState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ActivitySubscriptions : base.BaseActivity() {
    /**
     * Returns the activity assigned in onCreate; reading it before that assignment throws, because
     * the backing field is lateinit.
     */
    val activity: Activity get() = hostActivity
    private lateinit var hostActivity: Activity
    private lateinit var planRecyclerView: RecyclerView
    private lateinit var planAdapter: PlanAdapter
    private lateinit var sharedPrefs: LocalShare
    /**
     * Plan last picked in the list, set only in onPlanSelected; the failure and completion sheets
     * read its name and price, so they rely on a selection having been made first.
     */
    private lateinit var subscribePlan: SubscriptionModelShobis
    fun getSubscribePlan() = subscribePlan

    val subscribeSharedPrefs: LocalShare get() = sharedPrefs
    val subscribePlanValue: SubscriptionModelShobis get() = subscribePlan

    /**
     * Decides how the end date is computed on success: 0 adds planDuration as days, 1 and any
     * other value add months, and 2 stores "freepack" instead of a date.
     */
    private var planType = 0
    /**
     * Number of days or months added to the current time on success; replaced by the chosen plan's
     * planTime.
     */
    @JvmField var planDuration = 7
    /**
     * Sent as plan_id by SubscribeTask; copied from the selected plan's id.
     */
    @JvmField var planId = 0
    private var upiPayment: EasyUpiPayment? = null
    private val plans = ArrayList<SubscriptionModelShobis>()
    private lateinit var alertDialog: AlertDialog
    fun getAlertDialog() = alertDialog
    private var transactionId = ""

    /**
     * While true, plans priced below 100 pay to the "twodayupi" id instead of "upi".
     */
    @JvmField var twoDayUpiEnabled = true

    fun showFailurePopup(activity: Activity) {
        val bottomSheetDialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_fails_popup, null)
        bottomSheetDialog.setContentView(view)

        val tvPlanName = view.findViewById<TextView>(R.id.tvPlanName)
        val tvMainPrice = view.findViewById<TextView>(R.id.tvMainPrices)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val btnTryAgain = view.findViewById<AppCompatButton>(R.id.btnTryAgain)

        // Prefer the stored "UPIFails" id, fall back to the default one
        var upiAccount: String? = "payee.000000000000@okexample"

        // An empty stored "UPIFails" value is skipped and the default is kept; a missing key also
        // yields the default, so upiAccount is non-null after this check.
        if (!sharedPrefs.preferences!!.getString("UPIFails", "payee.000000000000@okexample").equals("", true)) {
            upiAccount = sharedPrefs.preferences!!.getString("UPIFails", "payee.000000000000@okexample")
        }

        // Alternate between the fallback id and the regular "upi" id on each failure
        if (!ApiConfig.twoDayUpiActive) {
            // Example: with twoDayUpiActive false, the first failure sets it true and pays to the
            // "UPIFails" id; the next failure sets it false and goes back to "upi", the one after
            // returns to "UPIFails", and so on.
            ApiConfig.twoDayUpiActive = true
            ApiConfig.upiId = upiAccount!!
        } else {
            ApiConfig.twoDayUpiActive = false
            // A missing "upi" key gives an empty id; startUpiPayment shows its "Payment Method
            // Issue" dialog instead of paying whenever it is called with an empty id.
            ApiConfig.upiId = sharedPrefs.preferences!!.getString("upi", "")!!
        }

        tvPlanName.text = subscribePlan.name
        // The price is shown after a rupee sign, for example "₹ 49".
        tvMainPrice.text = "\u20b9 " + subscribePlan.price

        btnTryAgain.setOnClickListener(SubscriptionSheetClickListener(bottomSheetDialog, this, 1))
        ivClose.setOnClickListener(ActionClickListener(bottomSheetDialog, 2))
        view.findViewById<View>(R.id.btnChangePlan)
            .setOnClickListener(SubscriptionSheetClickListener(this, bottomSheetDialog))

        bottomSheetDialog.show()
    }

    /**
     * Builds the plan list and wires the selection handler that leads into payment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions)
        // This must happen before LocalShare(activity) below, because the activity getter reads
        // hostActivity.
        hostActivity = this
        planRecyclerView = findViewById(R.id.rvPlan)

        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener(ActionClickListener(this, 1))

        // The VPN notice has no buttons and cannot be cancelled, but the rest of setup still runs
        // behind it.
        if (AppState.isVpnOn()) {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setMessage("Please turn off vpn")
            builder.setCancelable(false)
            builder.show()
        }

        planRecyclerView.layoutManager = GridLayoutManager(this, 1)
        sharedPrefs = LocalShare(activity)
        // If "myPlan" is missing, the empty string makes JSONArray throw; the catch logs it and
        // the list stays empty.
        val plansJson = sharedPrefs.preferences!!.getString("myPlan", "")
        try {
            val jsonArray = JSONArray(plansJson)
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                // Each element is turned back into text and parsed by Gson into a plan; a
                // malformed element ends the loop, and the plans added before it are kept.
                val plan: SubscriptionModelShobis = Gson().fromJson(
                    jsonArray.getJSONObject(i).toString(),
                    SubscriptionModelShobis::class.java
                )
                plans.add(plan)
                i++
            }
        } catch (exception: Exception) {
            Log.e("ErrorOnFireBase", exception.message!!)
        }
        // The adapter gets the same plans list, which is already filled by this point.
        planAdapter = PlanAdapter(this, plans)
        planRecyclerView.adapter = planAdapter
        planAdapter.listener = object : PlanAdapter.PlanClickListener {
            override fun onPlanSelected(selectedPlan: SubscriptionModelShobis) {
                // Copies planTime, type and id into the fields that the payment callback and
                // SubscribeTask read later.
                subscribePlan = selectedPlan!!
                planDuration = subscribePlan.planTime!!
                planType = subscribePlan.type!!
                planId = selectedPlan.id!!

                val userInfoPref = LocalShare(activity)

                val userName = userInfoPref.preferences!!.getString("userName", "")
                val userEmail = userInfoPref.preferences!!.getString("userEmail", "")
                val userMobile = userInfoPref.preferences!!.getString("userMobile", "")

                // Plans under 100 use the "twodayupi" id while it is enabled
                if (subscribePlan.price!! < 100 && twoDayUpiEnabled) {
                    // Example: a plan priced 49 pays to "twodayupi" while twoDayUpiEnabled is
                    // true; a plan priced exactly 100 pays to "upi", because the test is strictly
                    // below 100.
                    ApiConfig.upiId = sharedPrefs.preferences!!
                        .getString("twodayupi", "payee.000000000000@okexample")!!
                } else {
                    ApiConfig.upiId = sharedPrefs.preferences!!.getString("upi", "")!!
                }

                // When "isInvoice" is true or missing, payment starts only if name, email and
                // mobile are all non-blank; otherwise a dialog collects them first.
                if (userInfoPref.preferences!!.getBoolean("isInvoice", true)) {
                    if (!userName.isNullOrBlank() && !userEmail.isNullOrBlank() && !userMobile.isNullOrBlank()) {
                        startUpiPayment(
                            ApiConfig.upiId, subscribePlan.price!!.toString(),
                            subscribePlan.type!!, subscribePlan.productName!!
                        )
                    } else {
                        // The dialog cannot be cancelled, so it closes only through its close or
                        // submit handlers; it is kept in alertDialog so those handlers can reach
                        // it through getAlertDialog or alertDialogValue.
                        val dialogBuilder = AlertDialog.Builder(activity)
                        val inflater = activity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_userinfo, null)

                        val edtName = dialogView.findViewById<EditText>(R.id.edtName)
                        val edtMobile = dialogView.findViewById<EditText>(R.id.edtMobile)
                        val edtEmail = dialogView.findViewById<EditText>(R.id.edtEmail)
                        val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)

                        edtName.setText("")
                        // Close button
                        ivClose.setOnClickListener(BackButtonListener(this@ActivitySubscriptions, 2))
                        dialogView.findViewById<AppCompatButton>(R.id.btnSubmit)
                            .setOnClickListener(SubscribeClickListener(
                                this@ActivitySubscriptions, edtName, edtMobile, edtEmail
                            ))
                        dialogBuilder.setView(dialogView)
                        alertDialog = dialogBuilder.create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.setCancelable(false)
                        // A transparent window background lets the layout's own background show
                        // instead of the dialog frame.
                        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        alertDialog.show()
                    }
                } else {
                    // With "isInvoice" false, payment starts without checking the user details.
                    startUpiPayment(
                        ApiConfig.upiId, subscribePlan.price!!.toString(),
                        subscribePlan.type!!, subscribePlan.productName!!
                    )
                }
            }
        }
    }

    /**
     * Gives outside code read and write access to alertDialog; reading it before any dialog has
     * been created throws, because the field is lateinit.
     */
    var alertDialogValue: AlertDialog
        get() = alertDialog
        set(dialog) {
            alertDialog = dialog
        }

    @SuppressLint("NonConstantResourceId")
    fun startUpiPayment(upiId: String?, price: String, type: Int, description: String) {
        if (upiId != null && !upiId.equals("", true) && !price.equals("", true)) {
            var finalAmount = price
            // A price without a decimal point gets ".00" appended, so "49" becomes "49.00", while
            // "49.5" is passed unchanged.
            if (!price.contains(".")) {
                finalAmount = price + ".00"
            }
            planType = type
            // Built from the current time in milliseconds and kept in the field so that
            // SubscribeTask can send the same value as tran_id.
            transactionId = "TID" + System.currentTimeMillis()

            val builder = EasyUpiPayment.Builder(this).apply {
                b = PaymentApp.ALL
                c = ApiConfig.upiId
                d = "Default"
                f = this@ActivitySubscriptions.transactionId
                g = this@ActivitySubscriptions.transactionId
                e = ""
                h = description
                i = finalAmount
            }

            try {
                val payment = builder.a()
                upiPayment = payment
                // Assigning the holder replaces any listener from an earlier attempt, so only the
                // latest payment's outcome is handled here.
                PaymentCallbackHolder.listener = object : PaymentStatusListener {
                    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
                        when (transactionDetails.transactionStatus) {
                            TransactionStatus.SUCCESS -> {
                                // The end date is now plus planDuration: type 0 with planDuration
                                // 7 gives a date seven days ahead, and type 1 with planDuration 3
                                // gives a date three months ahead.
                                val time = Calendar.getInstance().time
                                val calendar = Calendar.getInstance()
                                calendar.time = time
                                if (planType == 1) {
                                    calendar.add(Calendar.MONTH, planDuration)
                                } else if (planType == 0) {
                                    calendar.add(Calendar.DAY_OF_MONTH, planDuration)
                                } else {
                                    calendar.add(Calendar.MONTH, planDuration)
                                }
                                val format = SimpleDateFormat(
                                    "dd-MMM-yyyy hh:mm:ss aa",
                                    Locale.getDefault()
                                )
                                val localShare = LocalShare(activity)
                                // Type 2 plans store "freepack" in place of a formatted end date.
                                if (planType == 2) {
                                    localShare.setSubscribed(true, "freepack")
                                } else {
                                    localShare.setSubscribed(true, format.format(calendar.time))
                                }

                                // The plan name and product name are saved next to the
                                // subscription flag, each with its own apply call.
                                LocalShare.editor!!
                                    .putString("planName", subscribePlan.name)
                                    .apply()

                                LocalShare.editor!!
                                    .putString("planProductName", subscribePlan.productName)
                                    .apply()

                                // The server is told only about successful payments; the task's
                                // onPostExecute then shows the completion sheet.
                                SubscribeTask().execute()
                            }
                            TransactionStatus.FAILURE -> {
                                // Both failure and cancellation show the retry sheet, which also
                                // switches the payee id.
                                showFailurePopup(activity)
                            }
                            else -> {}
                        }
                    }

                    override fun onTransactionCancelled() {
                        showFailurePopup(activity)
                    }
                }

                val melon = Intent(payment.a, PaymentChooseActivity::class.java)
                melon.putExtra("payment", payment.b)
                // The chooser screen is started from payment.a, with payment.b passed under the
                // "payment" extra.
                payment.a.startActivity(melon)

            } catch (exception: Exception) {
                // Errors while building or launching the payment are only logged, and the user
                // sees no message.
                exception.printStackTrace()
            }
        } else {
            // Reached when the id or the price is empty, and shown instead of starting payment.
            val alertDialog = android.app.AlertDialog.Builder(this@ActivitySubscriptions)
            alertDialog.setTitle("Payment Method Issue")
            alertDialog.setMessage("A problem has been detected with the plan here so please choose another plan or try closing and reopening the app")
            alertDialog.setPositiveButton("Ok Try", DismissDialogListener.dismissSubscriptions)
            alertDialog.show()
        }
    }

    /**
     * Posts the completed purchase to ApiConfig.apiUrl on a background thread, then shows the
     * completion sheet whatever the server answered.
     */
    inner class SubscribeTask : AsyncTask<Any?, Any?, Any?>() {
        lateinit var authToken:String
        override fun onPreExecute() {
            super.onPreExecute()
            // The token places the current time in seconds between the configured ApiConfig parts;
            // it is built in onPreExecute, just before the request is sent.
            authToken = "${ApiConfig.authPrefix}${ApiConfig.authSeparator}${System.currentTimeMillis() / 1000}${ApiConfig.authMiddle}${ApiConfig.authSuffix}"
        }

        override fun doInBackground(vararg params: Any?): Any? {
            val localShare = LocalShare(activity)
            // Reads the device's ANDROID_ID secure setting, which is sent as device_id.
            val deviceId: String? = Settings.Secure.getString(
                contentResolver,
                "android_id"
            )

            val okHttpClient = OkHttpClient().newBuilder().build()
            val mediaType = "application/json".toMediaTypeOrNull()

            // User input is quoted so it cannot break the JSON body
            val userName = JSONObject.quote(localShare.preferences!!.getString("userName", "").toString())
            val userEmail = JSONObject.quote(localShare.preferences!!.getString("userEmail", "").toString())
            val userMobile = JSONObject.quote(localShare.preferences!!.getString("userMobile", "").toString())

            // Name, email and mobile already carry their own quotes from JSONObject.quote, so they
            // are inserted bare; planId, upiId, deviceId and transactionId sit inside quotes
            // written in the template.
            val jsonBody = """
    {
        "package_name": "com.shobis.webottshow",
        "payment_status": "1",
        "plan_id": "$planId",
        "upi_id": "${ApiConfig.upiId}",
        "device_id":"$deviceId",
        "name":$userName,
        "email":$userEmail,
        "mobile":$userMobile,
        "tran_id": "$transactionId"}
""".trimIndent()

            val requestBody = jsonBody.toRequestBody(mediaType)

            val request = Request.Builder()
                .url(ApiConfig.apiUrl)
                .method("POST", requestBody)
                .addHeader("content-type", "application/json")
                .addHeader("authToken", authToken)
                .build()

            try {
                // The response is neither read nor checked; only a thrown exception counts as
                // failure, and it is reported with a toast posted to the UI thread.
                okHttpClient.newCall(request).execute()
            } catch (e: Exception) {
                e.printStackTrace()
                this@ActivitySubscriptions.runOnUiThread { Toast.makeText(this@ActivitySubscriptions, "Could not reach the server", Toast.LENGTH_SHORT).show() }
            }
            // Always returns an empty string, which onPostExecute casts to String?.
            return ""
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result as String?)
            val activity: Activity = this@ActivitySubscriptions.activity
            val bottom = BottomSheetDialog(activity)
            val bottomSheet = LayoutInflater.from(
                activity
            ).inflate(R.layout.dialog_done_popup, null)
            bottom.setContentView(bottomSheet)
            bottom.setCanceledOnTouchOutside(true)
            val planName =
                bottomSheet.findViewById<TextView>(R.id.tvPlanName)
            val mainPrice =
                bottomSheet.findViewById<TextView>(R.id.tvMainPrices)
            val button =
                bottomSheet.findViewById<AppCompatButton>(R.id.btnTryAgain)
            val mLayout =
                bottomSheet.findViewById<LinearLayout>(R.id.btnReview)
            // The review button is shown only when ApiConfig.showReview is set.
            if (ApiConfig.showReview) {
                mLayout.visibility = View.VISIBLE
            } else {
                mLayout.visibility = View.GONE
            }
            planName.text = subscribePlan.name
            mainPrice.text = "\u20b9 " + subscribePlan.price
            // The review button and Try Again are handled by listener classes that receive both
            // this sheet and the activity.
            mLayout.setOnClickListener(SheetActionListener(bottom, this@ActivitySubscriptions, 0))
            button.setOnClickListener(
                SubscriptionSheetClickListener(
                    bottom, this@ActivitySubscriptions, 0
                )
            )
            // Cancelling the sheet with back or an outside tap, which is enabled above, goes to
            // SubscriptionCancelListener.
            bottom.setOnCancelListener(SubscriptionCancelListener(this@ActivitySubscriptions))
            bottom.show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
