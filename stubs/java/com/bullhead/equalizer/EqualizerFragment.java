package com.bullhead.equalizer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the equalizer library's fragment (not served here): one SeekBar per band of an
 * android.media.audiofx.Equalizer on the "audio_session_id" argument, tinted with accentColor;
 * moving a bar sets that band's level.
 */
public final class EqualizerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /** Accent colour of the sliders. */
    public static int accentColor = Color.WHITE;
    private Equalizer equalizer;
    private short minLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        try {
            equalizer = new Equalizer(0, requireArguments().getInt("audio_session_id"));
            equalizer.setEnabled(true);
        } catch (RuntimeException e) {
            // No equalizer effect for this session: the panel shows no bands
            equalizer = null;
            return layout;
        }
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];
        short[] levels = equalizer.getProperties().bandLevels;
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            SeekBar bar = new SeekBar(context);
            bar.setTag(band);
            bar.setMax(range[1] - range[0]);
            bar.setProgress(levels[band] - range[0]);
            bar.setProgressTintList(ColorStateList.valueOf(accentColor));
            bar.setThumbTintList(ColorStateList.valueOf(accentColor));
            bar.setOnSeekBarChangeListener(this);
            layout.addView(label);
            layout.addView(bar);
        }
        return layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        equalizer.setBandLevel((Short) seekBar.getTag(), (short) (progress + minLevel));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }
}
