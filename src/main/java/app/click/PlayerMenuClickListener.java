/*
 * Implements IconAdapter's click callback for the player menu of ExoCustomePlayerActivity, turning
 * each list position into an action on that activity's public fields. Position 0 expands or
 * collapses the list. Positions 1 and 5 toggle the night overlay and mute. The other positions
 * enter picture-in-picture, show an equalizer, rotate, open volume, brightness or speed dialogs,
 * or open track pickers for quality and audio. The flags menuExpanded, nightMode and muted live on
 * the activity and have to stay in step with the labels in menuItems. Each toggle updates both and
 * then calls notifyDataSetChanged on menuAdapter.
 */
package app.click;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.adapter.IconAdapter;
import app.model.MenuItem;
import app.player.AudioTrackCallback;
import app.player.QualityTrackCallback;
import com.bullhead.equalizer.EqualizerFragment;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.talrovan.moviekotlin3.Activity.ExoCustomePlayerActivity;
import com.shobis.webottshow.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class PlayerMenuClickListener implements IconAdapter.IconClickListener {
    /**
     * The listener holds no state of its own. All menu state lives on this activity, so it
     * persists across taps and across instances of the listener.
     */
    public final ExoCustomePlayerActivity activity;

    public PlayerMenuClickListener(ExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIconClick(int position) {
        // Each position is tested in its own if rather than an else chain, but position is a
        // single value, so at most one branch runs per tap.
        if (position == 0) {
            // Collapse rebuilds the list from scratch down to the five base entries. This drops
            // positions 5 to 10; position 1 keeps the label of the night overlay's state.
            if (this.activity.menuExpanded) {
                // Clearing and re-adding, rather than trimming the tail, also resets index 0 to
                // the right arrow, the icon that marks the menu as collapsed.
                this.activity.menuItems.clear();
                this.activity.menuItems.add(new MenuItem(R.drawable.ic_right_prime, ""));
                this.activity.menuItems.add(new MenuItem(R.drawable.ic_night_mode_prime, "Night"));
                this.activity.menuItems.add(new MenuItem(R.drawable.ic_pip_mode_prime, "Popup"));
                this.activity.menuItems.add(new MenuItem(R.drawable.ic_equalizer_prime, "Equalizer"));
                this.activity.menuItems.add(new MenuItem(R.drawable.ic_rotate_prime, "Rotate"));
                if (this.activity.nightMode) {
                    this.activity.menuItems.set(1, new MenuItem(R.drawable.ic_night_mode_prime, "Day"));
                }
                // The whole list is redrawn because items were both removed and replaced.
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.menuExpanded = false;
            } else {
                // The size check stops a second expand from appending the six entries again. The
                // list holds 5 items when collapsed and 11 when expanded.
                if (this.activity.menuItems.size() == 5) {
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_volume_off_prime, "Mute"));
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_volume_prime, "Volume"));
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_brightness_prime, "Brightness"));
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_speed_prime, "Speed"));
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_quality_prime, "Quality"));
                    this.activity.menuItems.add(new MenuItem(R.drawable.ic_music_select_prime, "Audio"));
                    // The mute entry is the first one appended, at index 5, so its label is set
                    // here to match a muted flag carried over from before the last collapse.
                    if (this.activity.muted) {
                        this.activity.menuItems.set(5, new MenuItem(R.drawable.ic_volume_prime, "unMute"));
                    }
                }
                // Here position is 0, so the toggle entry switches to the left arrow.
                this.activity.menuItems.set(position, new MenuItem(R.drawable.ic_left_prime, ""));
                // menuExpanded is only flipped after the list and adapter agree, so the next tap
                // on position 0 takes the collapse path.
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.menuExpanded = true;
            }
        }
        if (position == 1) {
            // nightMode is true while the overlay is shown and the item reads Day.
            if (this.activity.nightMode) {
                this.activity.nightModeView.setVisibility(View.GONE);
                this.activity.menuItems.set(position, new MenuItem(R.drawable.ic_night_mode_prime, "Night"));
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.nightMode = false;
            } else {
                this.activity.nightModeView.setVisibility(View.VISIBLE);
                this.activity.menuItems.set(position, new MenuItem(R.drawable.ic_night_mode_prime, "Day"));
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.nightMode = true;
            }
        }
        if (position == 2) {
            // Picture-in-picture parameters need API 26 (Oreo). On older versions this branch only
            // logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The window is asked for a 16:9 ratio whatever the video's own shape.
                Rational rational = new Rational(16, 9);
                this.activity.pipParamsBuilder.setAspectRatio(rational);
                this.activity.enterPictureInPictureMode(this.activity.pipParamsBuilder.build());
            } else {
                Log.wtf("not oreo", "yes");
            }
        }
        if (position == 3) {
            // The frame is shown if hidden, but this branch never hides it, so later taps find it
            // already visible.
            if (this.activity.equalizerFrame.getVisibility() == View.GONE) {
                this.activity.equalizerFrame.setVisibility(View.VISIBLE);
            }
            // The equalizer is bound to the player's current audio session through the
            // audio_session_id argument. The player must be non-null here, or this call throws.
            int audioSessionId = this.activity.player.getAudioSessionId();
            // accentColor is set through the class, so the colour applies to every
            // EqualizerFragment created afterwards.
            EqualizerFragment.accentColor = Color.parseColor("#1A78F2");
            Bundle bundle = new Bundle();
            bundle.putInt("audio_session_id", audioSessionId);
            Fragment equalizerFragment = new EqualizerFragment();
            equalizerFragment.setArguments(bundle);
            // replace swaps out any equalizer already in eqFrame, so repeated taps leave one
            // fragment rather than stacking them.
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.eqFrame, equalizerFragment);
            transaction.commit();
            this.activity.menuAdapter.notifyDataSetChanged();
        }
        if (position == 4) {
            // Portrait turns to landscape and back. Any other orientation value leaves the screen
            // untouched.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // A fixed orientation is requested, and it stays locked against sensor rotation
                // until it is requested again.
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.activity.menuAdapter.notifyDataSetChanged();
            } else if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.activity.menuAdapter.notifyDataSetChanged();
            }
        }
        // Positions 5 to 10 exist only while the list is expanded, so these branches run only
        // after an expand.
        if (position == 5) {
            // muted is true while the item reads unMute. Each tap flips the flag and the
            // label together.
            if (this.activity.muted) {
                this.activity.player.setVolume(100.0f);
                this.activity.menuItems.set(position, new MenuItem(R.drawable.ic_volume_off_prime, "Mute"));
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.muted = false;
            } else {
                // Muting sets the volume to 0 and doesn't keep the previous level. Unmuting sets a
                // fixed value instead of restoring a saved one.
                this.activity.player.setVolume(0.0f);
                this.activity.menuItems.set(position, new MenuItem(R.drawable.ic_volume_prime, "unMute"));
                this.activity.menuAdapter.notifyDataSetChanged();
                this.activity.muted = true;
            }
        }
        if (position == 6) {
            // Shown on the activity's fragment manager under the tag dialog. The following refresh
            // redraws the menu, though no item changed.
            new VolumeDialogFragment().show(this.activity.getSupportFragmentManager(), "dialog");
            this.activity.menuAdapter.notifyDataSetChanged();
        }
        if (position == 7) {
            // Uses the same tag, dialog, as the volume fragment.
            new BrightnessDialogFragment().show(this.activity.getSupportFragmentManager(), "dialog");
            this.activity.menuAdapter.notifyDataSetChanged();
        }
        if (position == 8) {
            // A new dialog is built on each tap. Its OK button has no listener, so pressing it
            // only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Select Playback Speed").setPositiveButton("OK", null);
            final String[] speedLabels = {"0.5x", "1x Normal Speed", "1.25x", "1.5x", "2x"};
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The row index maps in speedLabels order to 0.5, 1.0, 1.25, 1.5 and 2.0. The speed
                    // is kept in playbackSpeed, and a new PlaybackParameters is built from it. Any
                    // other index changes nothing.
                    if (which == 0) {
                        PlayerMenuClickListener.this.activity.playbackSpeed = 0.5f;
                        PlayerMenuClickListener.this.activity.playbackParameters = new PlaybackParameters(PlayerMenuClickListener.this.activity.playbackSpeed);
                        PlayerMenuClickListener.this.activity.player.setPlaybackParameters(PlayerMenuClickListener.this.activity.playbackParameters);
                    } else if (which == 1) {
                        PlayerMenuClickListener.this.activity.playbackSpeed = 1.0f;
                        PlayerMenuClickListener.this.activity.playbackParameters = new PlaybackParameters(PlayerMenuClickListener.this.activity.playbackSpeed);
                        PlayerMenuClickListener.this.activity.player.setPlaybackParameters(PlayerMenuClickListener.this.activity.playbackParameters);
                    } else if (which == 2) {
                        PlayerMenuClickListener.this.activity.playbackSpeed = 1.25f;
                        PlayerMenuClickListener.this.activity.playbackParameters = new PlaybackParameters(PlayerMenuClickListener.this.activity.playbackSpeed);
                        PlayerMenuClickListener.this.activity.player.setPlaybackParameters(PlayerMenuClickListener.this.activity.playbackParameters);
                    } else if (which == 3) {
                        PlayerMenuClickListener.this.activity.playbackSpeed = 1.5f;
                        PlayerMenuClickListener.this.activity.playbackParameters = new PlaybackParameters(PlayerMenuClickListener.this.activity.playbackSpeed);
                        PlayerMenuClickListener.this.activity.player.setPlaybackParameters(PlayerMenuClickListener.this.activity.playbackParameters);
                    } else if (which == 4) {
                        PlayerMenuClickListener.this.activity.playbackSpeed = 2.0f;
                        PlayerMenuClickListener.this.activity.playbackParameters = new PlaybackParameters(PlayerMenuClickListener.this.activity.playbackSpeed);
                        PlayerMenuClickListener.this.activity.player.setPlaybackParameters(PlayerMenuClickListener.this.activity.playbackParameters);
                    }
                }
            };
            // Single-choice list with no item preselected
            builder.setSingleChoiceItems(speedLabels, -1, onClickListener);
            // Picking a row applies the speed at once, and a single-choice list doesn't close on
            // selection, so the dialog stays open until OK is pressed.
            builder.create().show();
        }
        if (position == 9) {
            // A null mapping, or no matching renderer, shows a short "Not Found" toast instead of
            // a dialog.
            MappingTrackSelector.MappedTrackInfo trackInfo = this.activity.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo == null) {
                Toast.makeText(this.activity, "Not Found", Toast.LENGTH_SHORT).show();
            } else {
                // Starts at -1, the not-found marker checked below. Example: renderers typed
                // video, audio, video, all with tracks, set the index to 0 and then 2, so 2 is
                // used.
                int rendererIndex = -1;
                // Last video renderer that has tracks
                for (int i = 0; i < trackInfo.getRendererCount(); i++) {
                    if (trackInfo.getTrackGroups(i).length != 0 && C.TRACK_TYPE_VIDEO == trackInfo.getRendererType(i)) {
                        rendererIndex = i;
                    }
                }
                if (rendererIndex == -1) {
                    Toast.makeText(this.activity, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    // The builder lists the tracks of that renderer and applies the user's choice
                    // to trackSelector.
                    TrackSelectionDialogBuilder dialogBuilder = new TrackSelectionDialogBuilder(this.activity, "Select Quality", this.activity.trackSelector, rendererIndex);
                    // QualityTrackCallback supplies the label for each row in place of the default
                    // track names.
                    dialogBuilder.setTrackNameProvider(new QualityTrackCallback());
                    dialogBuilder.build().show();
                }
            }
        }
        if (position == 10) {
            // Same lookup as for quality, but for audio. Because this is the last branch,
            // returning early skips nothing.
            MappingTrackSelector.MappedTrackInfo trackInfo = this.activity.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo == null) {
                Toast.makeText(this.activity, "Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            // -1 marks that no audio renderer was found. As with quality, a later match overwrites
            // an earlier one.
            int rendererIndex = -1;
            // Last audio renderer that has tracks
            for (int i = 0; i < trackInfo.getRendererCount(); i++) {
                if (trackInfo.getTrackGroups(i).length != 0 && C.TRACK_TYPE_AUDIO == trackInfo.getRendererType(i)) {
                    rendererIndex = i;
                }
            }
            if (rendererIndex == -1) {
                Toast.makeText(this.activity, "Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            // Same builder as for quality, pointed at the audio renderer and titled for audio.
            TrackSelectionDialogBuilder dialogBuilder = new TrackSelectionDialogBuilder(this.activity, "Select Audio", this.activity.trackSelector, rendererIndex);
            // AudioTrackCallback supplies the label for each audio row.
            dialogBuilder.setTrackNameProvider(new AudioTrackCallback());
            dialogBuilder.build().show();
        }
    }
}
