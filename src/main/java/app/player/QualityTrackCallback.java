package app.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

/** Names a video track in the quality chooser by its height, else its bitrate. */
public final class QualityTrackCallback implements TrackNameProvider {
    @Override
    public String getTrackName(Format format) {
        if (format.height != Format.NO_VALUE) {
            return format.height + "p";
        }
        return format.bitrate != Format.NO_VALUE ? (format.bitrate / 1000) + " kbps" : "Auto";
    }
}
