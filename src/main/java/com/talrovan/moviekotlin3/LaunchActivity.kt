package com.talrovan.moviekotlin3

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import app.click.DialogActionListener
import app.click.DialogActionListener2
import app.click.DialogClickListener
import app.click.SheetActionListener
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.HomeActivity
import com.talrovan.moviekotlin3.Activity.VideoStatusListDefault
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import storage.LocalShare
import utils.ApiConfig
import java.io.File

class LaunchActivity : BaseActivity() {
    lateinit var activity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        activity = this
        // The app does not start while developer options are on.
        if (Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.launch_developer_options)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.launch_turn_off, DialogActionListener2(this, 2))
            builder.setNegativeButton(R.string.launch_exit, DialogClickListener(this, 1))
            builder.show()
        } else {
            fetchConfig()
        }
    }

    fun fetchConfig() {
        ConfigTask().execute()
    }

    private fun showSheet(message: Int, button: Int, listener: (BottomSheetDialog) -> View.OnClickListener) {
        val sheet = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.sheet_message, null)
        sheet.setContentView(view)
        view.findViewById<TextView>(R.id.tvSheetMessage).setText(message)
        val btnSheet = view.findViewById<TextView>(R.id.btnSheet)
        btnSheet.setText(button)
        btnSheet.setOnClickListener(listener(sheet))
        sheet.setCancelable(false)
        sheet.show()
    }

    inner class ConfigTask : AsyncTask<Any?, Any?, JSONObject?>() {
        override fun doInBackground(vararg params: Any?): JSONObject? {
            val client = OkHttpClient()
            val config = try {
                client.newCall(Request.Builder().url(ApiConfig.configUrl).build()).execute().use { JSONObject(if (it.isSuccessful) it.body!!.string() else "") }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // CategoryAdapter reads each category image from filesDir/Shobis/<file name>.
            val dir = File(filesDir, "Shobis")
            dir.mkdirs()
            try {
                val categories = JSONArray(ApiConfig.readAsset("categories.json", activity))
                for (i in 0 until categories.length()) {
                    val image = categories.getJSONObject(i).getString("image")
                    val file = File(dir, image.substring(image.lastIndexOf('/') + 1))
                    if (!file.exists()) {
                        client.newCall(Request.Builder().url(image).build()).execute().use {
                            if (it.isSuccessful) file.writeBytes(it.body!!.bytes())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return config
        }

        override fun onPostExecute(config: JSONObject?) {
            if (config == null) {
                showSheet(R.string.launch_failed, R.string.launch_retry) { SheetActionListener(it, this@LaunchActivity, 3) }
                return
            }
            LocalShare(activity)
            LocalShare.editor!!.putString("myPlan", config.optString("myPlan"))
                .putString("upi", config.optString("upi"))
                .putString("twodayupi", config.optString("twodayupi"))
                .putString("UPIFails", config.optString("UPIFails"))
                .putBoolean("isInvoice", config.optBoolean("isInvoice", true))
                .apply()
            ApiConfig.showReview = config.optBoolean("showReview")
            ApiConfig.enabled = config.optBoolean("enabled")
            if (config.optInt("version") > PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))) {
                showSheet(R.string.launch_update, R.string.launch_update_button) { DialogActionListener(it, this@LaunchActivity, 2) }
                return
            }
            // Only India is served (payments are by UPI); elsewhere the status videos are the app.
            val served = config.optString("country").equals("IN", true)
            startActivity(Intent(activity, if (served) HomeActivity::class.java else VideoStatusListDefault::class.java))
            finish()
        }
    }
}
