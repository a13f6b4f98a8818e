package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.context.AppContext

/** The app's screens that listeners hand around; each one records the application context. */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppContext.context = applicationContext
        super.onCreate(savedInstanceState)
    }
}
