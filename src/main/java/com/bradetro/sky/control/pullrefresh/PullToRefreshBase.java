package com.bradetro.sky.control.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container around a refreshable view: a pull down at its top or a pull up at its
 * bottom, released past a threshold, starts a refresh and calls the listener for that end. The
 * refresh lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    final T refreshableView;
    final LoadingLayout header;
    final LoadingLayout footer;
    private final LoadingLayoutProxy proxy;
    private final int touchSlop;
    private final int threshold;
    private PullMode mode = PullMode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float initialY;
    /** The end being pulled (PULL_FROM_START or PULL_FROM_END), or null. */
    private PullMode pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context);
        header = new LoadingLayout(context, true);
        footer = new LoadingLayout(context, false);
        proxy = new LoadingLayoutProxy(header, footer);
        addHeader(header);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the refreshable view shows its top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the header above the refreshable view; a list carries it as its header row. */
    void addHeader(LoadingLayout header) {
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children from a layout file go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setMode(PullMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /** Ends the refresh and hides the header and footer. */
    public void onRefreshComplete() {
        refreshing = false;
        header.setState(LoadingLayout.HIDDEN);
        footer.setState(LoadingLayout.HIDDEN);
    }

    private void startRefresh(PullMode end) {
        refreshing = true;
        (end == PullMode.PULL_FROM_START ? header : footer).setState(LoadingLayout.REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null && end == PullMode.PULL_FROM_START) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    /**
     * Follows a gesture: a move past the touch slop away from an end that shows starts a pull, the
     * header or footer shows how far it went, and a release past the threshold starts a refresh.
     * Returns whether a pull is under way.
     */
    private boolean track(MotionEvent event) {
        if (mode == PullMode.DISABLED || refreshing) {
            return false;
        }
        float dy = event.getY() - initialY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null && dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulling = PullMode.PULL_FROM_START;
                } else if (pulling == null && -dy > touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulling = PullMode.PULL_FROM_END;
                }
                if (pulling == PullMode.PULL_FROM_START) {
                    header.setState(dy > threshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                } else if (pulling == PullMode.PULL_FROM_END) {
                    footer.setState(-dy > threshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == null) {
                    break;
                }
                PullMode end = pulling;
                pulling = null;
                onRefreshComplete();
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && (end == PullMode.PULL_FROM_START ? dy : -dy) > threshold) {
                    startRefresh(end);
                }
                return true;
        }
        return pulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return track(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN && mode != PullMode.DISABLED;
    }
}
