package app.click

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import util.FilePathResolver
import java.io.File

class ReviewUploadActivity : BaseActivity() {
    @JvmField var imageFile: File? = null
    lateinit var nameInput: EditText
    lateinit var emailInput: EditText
    lateinit var mobileInput: EditText
    lateinit var upiInput: EditText
    private lateinit var tvImageName: TextView
    lateinit var activity: Activity
    val PICK_IMAGE_REQUEST_CODE = 2

    @JvmField var storagePermissions = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    @JvmField var mediaPermissions = arrayOf<String>(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_upload)
        activity = this
        nameInput = findViewById(R.id.edtName)
        emailInput = findViewById(R.id.edtEmail)
        mobileInput = findViewById(R.id.edtMobile)
        upiInput = findViewById(R.id.edUpi)
        tvImageName = findViewById(R.id.tvImageName)
        findViewById<View>(R.id.ivBack).setOnClickListener(PermissionClickListener(this, 0))
        findViewById<View>(R.id.btnUpload).setOnClickListener(PermissionClickListener(this, 1))
        findViewById<View>(R.id.btnSubmit).setOnClickListener(ActionClickListener(this, 7))
    }

    fun onStoragePermissionGranted() {
        try {
            val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
            chooseFile.setType("image/*")
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityIfNeeded(Intent.createChooser(chooseFile, "Select a file"), PICK_IMAGE_REQUEST_CODE)
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.review_permission, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            try {
                val file = File(FilePathResolver.getPath(activity, data!!.data))
                imageFile = file
                tvImageName.text = file.name
            } catch (e: Exception) {
                Toast.makeText(activity, R.string.review_try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionGranted()
            } else {
                Toast.makeText(activity, R.string.review_permission, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showSuccessDialog() {
        val dialog = BottomSheetDialog(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_help_done, null)
        dialog.setContentView(dialogView)
        // Both buttons lead home with "review" stored.
        val listener = SheetActionListener(dialog, this, 1)
        dialogView.findViewById<View>(R.id.ivClose).setOnClickListener(listener)
        dialogView.findViewById<View>(R.id.tvDone).setOnClickListener(listener)
        dialog.setCancelable(false)
        dialog.show()
    }
}
