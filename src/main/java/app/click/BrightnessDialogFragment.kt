package app.click

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.shobis.webottshow.R

class BrightnessDialogFragment : DialogFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var tvValue: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_brightness, container, false)
        tvValue = view.findViewById(R.id.tvValue)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        seekBar.max = 100
        // A negative window brightness follows the system setting (0..255).
        val brightness = requireActivity().window.attributes.screenBrightness
        seekBar.progress = if (brightness < 0) Settings.System.getInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255 else (brightness * 100).toInt()
        tvValue.text = "${seekBar.progress}%"
        seekBar.setOnSeekBarChangeListener(this)
        view.findViewById<View>(R.id.tvClose).setOnClickListener { dismiss() }
        return view
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val window = requireActivity().window
        val layoutParams = window.attributes
        // 0 would turn the screen black, so the lowest step stays just visible.
        layoutParams.screenBrightness = progress.coerceAtLeast(1) / 100f
        window.attributes = layoutParams
        tvValue.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
