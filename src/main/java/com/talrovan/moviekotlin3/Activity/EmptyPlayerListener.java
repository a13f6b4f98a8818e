/*
 * Supplies a Player.EventListener whose nine overridden callbacks all have empty bodies, so an
 * instance can be given to player code that expects a listener without causing any side effect
 * when events arrive.
 */
package com.talrovan.moviekotlin3.Activity;

import java.util.List;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Every Player.EventListener callback has an empty body, so an instance reacts to no event.
 * ExoCustomePlayerActivity.onDestroy creates one and passes it to the player's removeListener()
 * just before calling release().
 */
public final class EmptyPlayerListener implements Player.EventListener {
    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem item, int reason) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * onEvents reports, in one call, the events that the individual callbacks also deliver, so it
     * is left empty too and the listener reacts to no path.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }
}
