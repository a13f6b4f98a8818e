package app.click

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.HomeActivity

class RewardBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_back)
        findViewById<View>(R.id.ivBack).setOnClickListener(BackClickListener(this, 0))
        findViewById<View>(R.id.btnUpload).setOnClickListener(BackClickListener(this, 1))
        findViewById<View>(R.id.btnRate).setOnClickListener(ActionClickListener(this, 6))
    }

    override fun onBackPressed() {
        // Opened from the subscription success sheet, which finished itself: back leads home.
        if (intent.getBooleanExtra("HomeGo", false)) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        super.onBackPressed()
    }
}
