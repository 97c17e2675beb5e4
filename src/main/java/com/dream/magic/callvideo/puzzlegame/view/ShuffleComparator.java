package com.dream.magic.callvideo.puzzlegame.view;

import app.slideshow.model.SlideState;

import java.util.Comparator;

// Answers at random on every comparison. That breaks the sort contract, so the pieces are
// shuffled with Collections.shuffle instead.
final class ShuffleComparator<T> implements Comparator<SlideState> {
    public static final ShuffleComparator INSTANCE = new ShuffleComparator();

    @Override
    public final int compare(SlideState first, SlideState second) {
        // Ignores both arguments and never returns 0. The sign depends only on Math.random.
        return Math.random() > .5 ? 1 : -1;
    }
}
