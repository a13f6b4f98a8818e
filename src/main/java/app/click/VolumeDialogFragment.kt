package app.click

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.shobis.webottshow.R

class VolumeDialogFragment : DialogFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var audioManager: AudioManager
    private lateinit var tvValue: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_volume, container, false)
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        tvValue = view.findViewById(R.id.tvValue)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        seekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        tvValue.text = "${seekBar.progress * 100 / seekBar.max}%"
        seekBar.setOnSeekBarChangeListener(this)
        view.findViewById<View>(R.id.tvClose).setOnClickListener(ActionClickListener(this, 4))
        return view
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        tvValue.text = "${progress * 100 / seekBar.max}%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
