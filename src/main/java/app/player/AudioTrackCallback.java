package app.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import java.util.Locale;

/** Names an audio track in the audio chooser by its label, else its language, else its channels. */
public final class AudioTrackCallback implements TrackNameProvider {
    @Override
    public String getTrackName(Format format) {
        if (format.label != null) {
            return format.label;
        }
        if (format.language != null && !"und".equals(format.language)) {
            return new Locale(format.language).getDisplayLanguage();
        }
        return format.channelCount != Format.NO_VALUE ? "Audio " + format.channelCount + "ch" : "Audio";
    }
}
