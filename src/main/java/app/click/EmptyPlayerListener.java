package app.click;

import java.util.List;

import player.MediaMetadata;
import player.PlaybackException;
import player.PlaybackParameters;
import player.Player;
import player.Timeline;

import source.TrackGroupArray;

import trackselection.TrackSelectionArray;

/**
 * Implements every Player.EventListener callback with an empty body, so handing it to a player
 * produces no reaction to any event. PlayerEventListener.X passes one to the player just before
 * dropping its reference to it.
 */
public final class EmptyPlayerListener implements Player.EventListener {
    @Override
    public final void B(boolean z) {
    }

    @Override
    public final void C() {
    }

    @Override
    public final void L(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void O(int i) {
    }

    @Override
    public final void P(boolean z, int i) {
    }

    @Override
    public final void S(Timeline timeline, int i) {
    }

    @Override
    public final void V(boolean z) {
    }

    @Override
    public final void X(PlaybackException error) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c0(Player.Commands commands) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void g() {
    }

    @Override
    public final void k(int i) {
    }

    @Override
    public final void l(boolean z, int i) {
    }

    @Override
    public final void m0(boolean z) {
    }

    @Override
    public final void n(int i) {
    }

    @Override
    public final void r(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void u(List list) {
    }

    @Override
    public final void w(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void x(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void z(int i) {
    }
}
