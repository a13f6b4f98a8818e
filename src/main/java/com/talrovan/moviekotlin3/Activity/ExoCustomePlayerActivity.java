/*
 * Runs a full-screen video player screen. onCreate reads a title and a URL from the launching
 * Intent, builds a SimpleExoPlayer around a size-capped DefaultTrackSelector, queues one MediaItem
 * and starts playback. Touches on the player view drive vertical swipes for screen brightness
 * (left half) and music-stream volume (right half), and are fed to a scale detector whose
 * PinchZoomListener scales the zoom layout. Three click listeners hand the scaling button on to
 * each other to rotate the resize mode. The lifecycle callbacks share the player field: onResume
 * and onPause toggle playWhenReady, and the back button, onBackPressed, onStop (in
 * picture-in-picture) and onDestroy release it.
 */
package com.talrovan.moviekotlin3.Activity;

import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.shobis.webottshow.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.click.GestureTouchListener;
import app.click.PlayerEventListener;
import app.click.PlayerMenuClickListener;

import app.adapter.IconAdapter;

import app.model.IconModel;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.C;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Implements View.OnClickListener so that the back, lock and unlock views share one onClick that
 * dispatches on view id. The scaling button uses the rotating listener fields instead.
 */
public class ExoCustomePlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public String videoTitle;
    public boolean menuExpanded = false;
    public boolean nightMode = false;
    public static final int RESIZE_MODE_FIT = 0;
    public boolean muted = false;
    /**
     * Starts as an empty string, but onCreate overwrites it with the "url" extra. That extra is
     * null when the Intent lacks it, and the MediaItem builder then gets a null Uri.
     */
    public String videoUrl = "";
    public PlaybackParameters playbackParameters;
    /**
     * Pixel size of the default display, read once in onCreate. The width splits the screen into
     * brightness and volume halves, and the height scales the volume swipe.
     */
    public int screenHeight;
    public int screenWidth;
    public TextView titleView;
    public ImageView backButton;
    public ImageView lockButton;
    public ImageView unlockButton;
    public ImageView scalingButton;
    public RelativeLayout rootLayout;
    public View nightModeView;
    public RecyclerView iconRecycler;
    public FrameLayout equalizerFrame;
    //Seekbar swipe
    public TextView volumeText;
    public TextView brightnessText;
    public ProgressBar volumeProgress;
    public ProgressBar brightnessProgress;
    public LinearLayout volumeProgressContainer;
    public LinearLayout volumeTextContainer;
    public LinearLayout brightnessProgressContainer;
    public LinearLayout brightnessTextContainer;
    public ImageView volumeIcon;
    public ImageView brightnessIcon;
    /**
     * Position of the ACTION_DOWN that began the current gesture. ACTION_MOVE measures deltaX and
     * deltaY from it, not from the previous move event.
     */
    public float touchStartY;
    public float touchStartX;
    public long deltaX;
    public long deltaY;
    /**
     * Set on ACTION_DOWN to choose which control a vertical swipe drives. A touch exactly on the
     * centre line changes neither flag, so the previous choice remains.
     */
    public boolean brightnessSwipe;
    public boolean volumeSwipe;
    /**
     * System SCREEN_BRIGHTNESS as read on the current move event, before the swipe offset is
     * subtracted.
     */
    public int originalBrightness;
    public ContentResolver contentResolver;
    public Window window;
    public AudioManager audioManager;
    /**
     * Limits the write-settings prompt to one per activity instance. No code shown here resets it
     * to false.
     */
    public boolean writeSettingsPrompted = false;
    /**
     * Music-stream volume as read on the current move event, before the swipe offset is applied.
     */
    public int originalVolume;

    //zoom action
    public RelativeLayout zoomLayout;
    /**
     * Created only on API 26 and above, so it stays null on older devices.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;
    public RelativeLayout zoomContainer;
    public TextView zoomPercentage;
    /**
     * Cumulative pinch scale applied to zoomLayout. PinchZoomListener keeps it between 0.5 and
     * 6.0.
     */
    public float zoomLevel = 1.0f;
    public ScaleGestureDetector scaleDetector;

    /**
     * Menu entries shown by iconRecycler in insertion order. onCreate fills the list once.
     */
    public ArrayList<IconModel> menuItems = new ArrayList<>();
    public IconAdapter menuAdapter;
    public float playbackSpeed;
    /**
     * Holds the last value passed to onPictureInPictureModeChanged on API 26 and above. onStop
     * reads it to decide whether to release and finish.
     */
    public boolean inPipMode;

    public enum LockMode {
        LOCK, FULLSCREEN
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature has to be requested before setContentView; the content view is set
        // only after the window flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_exo_player);
        // Immersive sticky mode hides the navigation bar. An edge swipe shows the bar only
        // briefly, without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        playerView = findViewById(R.id.exoplayer_view);
        // Both extras are read with getStringExtra, so either may be null. A null title simply
        // leaves titleView empty.
        videoTitle = getIntent().getStringExtra("video_title");
        videoUrl = getIntent().getStringExtra("url");
        titleView = findViewById(R.id.video_title);
        backButton = findViewById(R.id.video_back);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        scalingButton = findViewById(R.id.scaling);
        rootLayout = findViewById(R.id.root_layout);
        nightModeView = findViewById(R.id.night_mode);
        iconRecycler = findViewById(R.id.recyclerview_icon);
        equalizerFrame = findViewById(R.id.eqFrame);

        volumeText = findViewById(R.id.vol_text);
        brightnessText = findViewById(R.id.brt_text);
        volumeProgress = findViewById(R.id.vol_progress);
        brightnessProgress = findViewById(R.id.brt_progress);
        volumeProgressContainer = findViewById(R.id.vol_progress_container);
        brightnessProgressContainer = findViewById(R.id.brt_progress_container);
        volumeTextContainer = findViewById(R.id.vol_text_container);
        brightnessTextContainer = findViewById(R.id.brt_text_container);
        volumeIcon = findViewById(R.id.vol_icon);
        brightnessIcon = findViewById(R.id.brt_icon);

        zoomLayout = findViewById(R.id.zoom_layout);
        zoomPercentage = findViewById(R.id.zoom_percentage);
        zoomContainer = findViewById(R.id.zoom_container);
        PinchZoomListener scaleListener = new PinchZoomListener();
        scaleDetector = new ScaleGestureDetector(this, scaleListener);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        titleView.setText(videoTitle);

        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        // The scaling button starts on fullScreenClickListener, so the first tap switches to FILL.
        // Each listener then installs the next one, giving the cycle fill, zoom, fit, fill.
        scalingButton.setOnClickListener(fullScreenClickListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        }

        // A local of the same name is created and then copied into the field, so later code
        // reaches the same selector through this.trackSelector.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        this.trackSelector = trackSelector;
        // Parameters objects are immutable, so the new settings go through buildUpon and are
        // applied with setParameters. Mixed MIME type adaptiveness lets adaptive playback switch
        // between video tracks of different formats.
        DefaultTrackSelector.Parameters currentParameters = trackSelector.getParameters();
        // Rebuild the selector settings from the current ones, capped at 1279x719
        trackSelector.setParameters(currentParameters.buildUpon().setMaxVideoSize(1279, 719).setAllowVideoMixedMimeTypeAdaptiveness(true));

        // The player is built with this selector, so the size cap applies to every video track it
        // chooses.
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        builder.setTrackSelector(trackSelector);
        this.player = builder.build();
        String url = this.videoUrl;
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(url == null ? null : Uri.parse(url));
        MediaItem mediaItem = itemBuilder.build();
        // If the package lookup fails, the version in the user agent stays "?".
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String androidRelease = Build.VERSION.RELEASE;
        // The result has the form app-name/<versionName> (Linux;Android <release>)
        // ExoPlayerLib/2.14.1.
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("app-name");
        userAgent.append("/");
        userAgent.append(versionName);
        userAgent.append(" (Linux;Android ");
        userAgent.append(androidRelease).append(") ").append("ExoPlayerLib/2.14.1");
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent.toString());
        new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        playerView.setPlayer(this.player);
        playerView.setKeepScreenOn(true);
        this.player.setPlaybackParameters(playbackParameters);

        // The player receives exactly one item, so the current window index used by the seek below
        // is 0.
        player.setMediaItems(Collections.singletonList(mediaItem));

        this.player.prepare();
        // Seeking with C.TIME_UNSET moves to the default start position of that window rather than
        // to a fixed time.
        this.player.seekTo(this.player.getCurrentWindowIndex(), C.TIME_UNSET);
        // PlayerEventListener is given this activity and is registered before playWhenReady is
        // set.
        PlayerEventListener eventListener = new PlayerEventListener(this);
        player.addListener(eventListener);
        this.player.setPlayWhenReady(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // The override runs the swipe logic first, then passes the event to the scale detector. It
        // returns GestureTouchListener's own result, so the superclass decides whether the touch
        // is consumed.
        playerView.setOnTouchListener(new GestureTouchListener(this) {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        playerView.showController();
                        // screenWidth / 2 uses integer division. On a 1080-pixel-wide screen, a
                        // touch at x = 300 starts a brightness swipe and one at x = 800 a volume
                        // swipe.
                        if (motionEvent.getX() < screenWidth / 2) {
                            brightnessSwipe = true;
                            volumeSwipe = false;
                        } else if (motionEvent.getX() > screenWidth/2) {
                            brightnessSwipe = false;
                            volumeSwipe = true;
                        }
                        touchStartX = motionEvent.getX();
                        touchStartY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // ceil rounds the float difference up: a drag from y = 200 to y = 450.4
                        // gives deltaY = 251. A positive deltaY means the finger moved down.
                        deltaX = (long) Math.ceil((motionEvent.getX()) - touchStartX);
                        deltaY = (long) Math.ceil((motionEvent.getY()) - touchStartY);
                        // A move acts only after more than 100 px of vertical travel, and only
                        // when it is more vertical than horizontal. Settings.System.canWrite needs
                        // API 23, so on older devices the swipe controls do nothing.
                        if (Math.abs(deltaY) > 100) {
                            if (Math.abs(deltaY) > Math.abs(deltaX) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                boolean canWrite = Settings.System.canWrite(getApplicationContext());
                                if (canWrite) {
                                    double delta;
                                    if (brightnessSwipe) {
                                        contentResolver = getContentResolver();
                                        window = getWindow();
                                        try {
                                            // Switching to manual mode keeps automatic brightness
                                            // from overriding the value written further down.
                                            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                                            originalBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                                        } catch (Settings.SettingNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // Dragging down lowers brightness by one step per 100 px.
                                        // For example, deltaY = 300 gives a delta of 3.0, so 128
                                        // becomes 125. The result is then clamped to 1..250.
                                        delta = (deltaY * 0.01);
                                        int brightness = (int) (originalBrightness - delta);
                                        if (brightness > 250) {
                                            brightness = 250;
                                        } else if (brightness < 1) {
                                            brightness = 1;
                                        }
                                        // Progress is a percentage of 250. For example, 125 gives
                                        // ceil(50.0) = 50, which picks the moderate icon. At
                                        // exactly 30 or 80 none of the icon branches match, and
                                        // the previous icon stays.
                                        double progress = Math.ceil(((double)brightness /250) * 100);
                                        brightnessProgressContainer.setVisibility(View.VISIBLE);
                                        brightnessTextContainer.setVisibility(View.VISIBLE);
                                        brightnessProgress.setProgress((int) progress);
                                        if(progress < 30) {
                                            brightnessIcon.setImageResource(R.drawable.ic_brightness_low_prime);}
                                        else if(progress > 30 && progress < 80) {
                                            brightnessIcon.setImageResource(R.drawable.ic_brightness_moderate_prime);
                                        } else if(progress > 80) {
                                            brightnessIcon.setImageResource(R.drawable.ic_brightness_prime);
                                        }
                                        brightnessText.setText(" " + (int) progress + "%");
                                        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                                        // The window's screenBrightness is a 0..1 fraction. Here
                                        // it is computed from originalBrightness, the value read
                                        // before this event's change.
                                        layoutParams.screenBrightness = originalBrightness / 255.0f;
                                        window.setAttributes(layoutParams);
                                    } else if (volumeSwipe) {
                                        volumeTextContainer.setVisibility(View.VISIBLE);
                                        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                        // With maxVolume 15 and screenHeight 1080, an upward drag
                                        // of deltaY = -500 gives delta ≈ -3.47. The int cast
                                        // truncates this to -3, so a volume of 7 becomes 10.
                                        delta = (maxVolume / (screenHeight * 2 - 0.01)) * deltaY;
                                        int newVolume = originalVolume - (int) delta;
                                        // Values above the maximum are capped. Anything below 1
                                        // becomes 0, which mutes the stream.
                                        if (newVolume > maxVolume) {
                                            newVolume = maxVolume;
                                        } else {
                                            if(newVolume < 1){
                                                newVolume = 0;
                                            }
                                        }
                                        // FLAG_REMOVE_SOUND_AND_VIBRATE asks the system not to
                                        // play its sound or vibration for this change.
                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                        // For example, 10 of 15 gives ceil(66.67) = 67 percent.
                                        // vol is below 1 only when newVolume is 0, because any
                                        // positive volume rounds up to at least 1.
                                        double vol = Math.ceil(((double) newVolume/maxVolume) * 100);
                                        volumeText.setText(" " + (int)vol + "%");
                                        if (vol < 1) {
                                            volumeIcon.setImageResource(R.drawable.ic_volume_off_prime);
                                            volumeText.setVisibility(View.VISIBLE);
                                            volumeText.setText("Off");
                                        } else if (vol >= 1) {
                                            volumeIcon.setImageResource(R.drawable.ic_volume_prime);
                                            volumeText.setVisibility(View.VISIBLE);
                                        }
                                        volumeProgressContainer.setVisibility(View.VISIBLE);
                                        volumeProgress.setProgress((int) vol);
                                    }
                                } else if (!writeSettingsPrompted) {
                                    writeSettingsPrompted = true;
                                    Toast.makeText(getApplicationContext(), "Allow write settings for swipe controls", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 111);
                                }
                            }
                        }
                        break;
                    // Lifting the finger hides all four swipe overlays, whichever control was
                    // active.
                    case MotionEvent.ACTION_UP:
                        volumeProgressContainer.setVisibility(View.GONE);
                        brightnessProgressContainer.setVisibility(View.GONE);
                        volumeTextContainer.setVisibility(View.GONE);
                        brightnessTextContainer.setVisibility(View.GONE);
                        break;
                }
                // Every event reaches the detector, so it sees the complete pointer sequence it
                // needs to recognise a pinch.
                scaleDetector.onTouchEvent(motionEvent);
                return super.onTouch(view, motionEvent);
            }
        });

        // There are five entries, each an icon with a label; the first has an empty label. Because
        // the horizontal layout is reversed, item 0 is placed at the end side, which is the right
        // in a left-to-right layout.
        menuItems.add(new IconModel(R.drawable.ic_right_prime, ""));
        menuItems.add(new IconModel(R.drawable.ic_night_mode_prime, "Night"));
        menuItems.add(new IconModel(R.drawable.ic_pip_mode_prime, "Popup"));
        menuItems.add(new IconModel(R.drawable.ic_equalizer_prime, "Equalizer"));
        menuItems.add(new IconModel(R.drawable.ic_rotate_prime, "Rotate"));
        menuAdapter = new IconAdapter(menuItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        iconRecycler.setLayoutManager(layoutManager);
        iconRecycler.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        // PlayerMenuClickListener is given this activity, so menu taps can act on its public
        // fields and views.
        menuAdapter.setListener(new PlayerMenuClickListener(this));

    }

    /**
     * Multiplies the zoom by each scale step and shows the percentage while pinching. It hides the
     * brightness and volume overlays so the two kinds of feedback are not shown together.
     */
    public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Starting from 1.0, a factor of 1.2 gives 1.2, or 120%. From 5.5 the same factor
            // gives 6.6, which is clamped to 6.0, or 600%.
            zoomLevel *= detector.getScaleFactor();
            zoomLevel = Math.max(0.5f, Math.min(zoomLevel, 6.0f));
            zoomLayout.setScaleX(zoomLevel);
            zoomLayout.setScaleY(zoomLevel);
            // The int cast truncates: a zoom of 1.257 is shown as 125%.
            int percent = (int) (zoomLevel * 100);
            zoomPercentage.setText(" " + percent + "%");
            zoomContainer.setVisibility(View.VISIBLE);
            brightnessTextContainer.setVisibility(View.GONE);
            volumeTextContainer.setVisibility(View.GONE);
            brightnessProgressContainer.setVisibility(View.GONE);
            volumeProgressContainer.setVisibility(View.GONE);
            // Returning true tells the detector that the factor was used. The next factor is then
            // measured from the current span, which keeps the product cumulative.
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            zoomContainer.setVisibility(View.GONE);
            super.onScaleEnd(detector);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Not Granted", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, config);
            inPipMode = isInPictureInPictureMode;
            if (inPipMode) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }
    }

    public View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // FILL stretches the video to the view and ignores its aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            scalingButton.setImageResource(R.drawable.fullscreen_prime);
            Toast.makeText(ExoCustomePlayerActivity.this, "Full Screen", Toast.LENGTH_SHORT).show();
            scalingButton.setOnClickListener(zoomClickListener);
        }
    };
    public View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ZOOM keeps the aspect ratio and crops the video so that it covers the whole view.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            scalingButton.setImageResource(R.drawable.zoom_prime);
            Toast.makeText(ExoCustomePlayerActivity.this, "Zoom", Toast.LENGTH_SHORT).show();
            scalingButton.setOnClickListener(fitClickListener);
        }
    };
    public View.OnClickListener fitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // FIT keeps the aspect ratio and fits the whole video inside the view, leaving bars
            // where the ratios differ.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            scalingButton.setImageResource(R.drawable.fit_prime);
            Toast.makeText(ExoCustomePlayerActivity.this, "Fit", Toast.LENGTH_SHORT).show();
            scalingButton.setOnClickListener(fullScreenClickListener);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_back:
                if (player != null) {
                    // The player is released before finish() so that playback stops at once rather
                    // than at destruction.
                    player.release();
                }
                finish();
                break;
            case R.id.lock:
                LockMode mode = LockMode.FULLSCREEN;
                rootLayout.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.INVISIBLE);
                Toast.makeText(ExoCustomePlayerActivity.this, "unLocked", Toast.LENGTH_SHORT).show();
                break;
            case R.id.unlock:
                LockMode mode2 = LockMode.LOCK;
                rootLayout.setVisibility(View.INVISIBLE);
                lockButton.setVisibility(View.VISIBLE);
                Toast.makeText(ExoCustomePlayerActivity.this, "Locked", Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception here is logged and swallowed so that destruction still completes. The
        // EmptyPlayerListener is passed to removeListener() before release() is called.
        try {
            if (this.player != null) {
                this.player.removeListener(new EmptyPlayerListener());
                this.player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SimpleExoPlayer exoPlayImpl = this.player;
        if (exoPlayImpl != null) {
            exoPlayImpl.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SimpleExoPlayer exoPlayImpl = this.player;
        if (exoPlayImpl != null) {
            // Pausing first means that below API 24, where the picture-in-picture check is
            // skipped, playback stays paused.
            exoPlayImpl.setPlayWhenReady(false);
            try {
                // isInPictureInPictureMode exists from API 24. An activity in picture-in-picture
                // is paused but still on screen, so there the setPlayWhenReady(false) above is
                // undone with setPlayWhenReady(true).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInPictureInPictureMode()) {
                        this.player.setPlayWhenReady(true);
                    } else {
                        this.player.setPlayWhenReady(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        SimpleExoPlayer exoPlayImpl = this.player;
        // Closing the picture-in-picture window stops the activity while inPipMode is still true.
        // release() is then called and the activity finishes instead of staying in the background.
        if (exoPlayImpl != null && inPipMode) {
            exoPlayImpl.release();
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        Fragment equalizerFragment = getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        // Back first closes a visible equalizer panel. It leaves the player only when eqFrame is
        // GONE, or when the fragment's view is detached from a window or not VISIBLE; in that last
        // case release() is called before leaving.
        if (equalizerFrame.getVisibility() == View.GONE) {
            // Default back handling runs here without a direct release; any release then comes
            // from onDestroy.
            super.onBackPressed();
        } else {
            boolean equalizerVisible = false;
            // The fragment counts as visible only when it is added and not hidden, and its view
            // exists, is attached to a window and is VISIBLE.
            if (equalizerFragment.isAdded() && !equalizerFragment.isHidden()) {
                View view = equalizerFragment.getView();
                if (view != null && view.getWindowToken() != null && equalizerFragment.getView().getVisibility() == View.VISIBLE) {
                    equalizerVisible = true;
                }
            }
            if (equalizerVisible && equalizerFrame.getVisibility() == View.VISIBLE) {
                // Hiding eqFrame uses up this press and leaves the player running. The next back
                // press finds eqFrame GONE and takes the first branch.
                equalizerFrame.setVisibility(View.GONE);
            } else {
                SimpleExoPlayer exoPlayImpl = this.player;
                if (exoPlayImpl != null) {
                    exoPlayImpl.release();
                }
                super.onBackPressed();
            }
        }
    }
}
