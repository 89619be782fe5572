package com.bradetro.sky.control.imagescroll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves a MyImageScroll to its next page when its delayed message comes due.
 */
class ImageScrollHandler extends Handler {
    static final int NEXT = 1;
    final MyImageScroll scroll;

    ImageScrollHandler(MyImageScroll scroll) {
        super(Looper.getMainLooper());
        this.scroll = scroll;
    }

    /** Replaces any pending move by one after delay milliseconds. */
    void schedule(int delay) {
        removeMessages(NEXT);
        sendEmptyMessageDelayed(NEXT, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        scroll.showNext();
    }
}
