package com.talrovan.moviekotlin3.Activity;

import java.util.List;

import o5.h_2;

import s3.h0_2;
import s3.i0_2;
import s3.n_2;
import s3.s0_2;
import s3.u0_2;

import u4.j0_2;

/**
 * Every u0_2.b_2 callback has an empty body, so an instance reacts to no event.
 * ExoCustomePlayerActivity.onDestroy creates one and passes it to the player's o() just before
 * calling U().
 */
public final class EmptyPlayerListener implements u0_2.b_2 {
    @Override
    public final void B(boolean flag) {
    }

    @Override
    public final void C() {
    }

    @Override
    public final void L(j0_2 trackGroups, h_2 trackSelections) {
    }

    @Override
    public final void O(int value) {
    }

    @Override
    public final void P(boolean flag, int value) {
    }

    @Override
    public final void S(h0_2 item, int reason) {
    }

    @Override
    public final void V(boolean flag) {
    }

    @Override
    public final void X(n_2 error) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c0(u0_2.c_2 events) {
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
    public final void k(int value) {
    }

    @Override
    public final void l(boolean flag, int value) {
    }

    @Override
    public final void m0(boolean flag) {
    }

    @Override
    public final void n(int value) {
    }

    @Override
    public final void r(i0_2 metadata) {
    }

    @Override
    public final void u(List list) {
    }

    @Override
    public final void w(u0_2.e oldPosition, u0_2.e newPosition, int reason) {
    }

    @Override
    public final void x(s0_2 parameters) {
    }

    @Override
    public final void z(int value) {
    }
}
