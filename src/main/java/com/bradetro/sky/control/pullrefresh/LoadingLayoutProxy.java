/*
 * Forwards each label change to two LoadingLayout instances, the header first and then the footer,
 * so one call relabels both ends of the pull view; it keeps only those two references.
 */
package com.bradetro.sky.control.pullrefresh;

/**
 * Sets the labels of both the header and the footer of a PullToRefreshBase.
 */
public class LoadingLayoutProxy {
    private final LoadingLayout header;
    private final LoadingLayout footer;

    /**
     * Package-private: PullToRefreshBase builds it from the header and footer it creates and hands
     * it out through getLoadingLayoutProxy.
     */
    LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
        this.header = header;
        this.footer = footer;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setLastUpdatedLabel(label);
        footer.setLastUpdatedLabel(label);
    }

    public void setPullLabel(CharSequence label) {
        header.setPullLabel(label);
        footer.setPullLabel(label);
    }

    public void setReleaseLabel(CharSequence label) {
        header.setReleaseLabel(label);
        footer.setReleaseLabel(label);
    }

    public void setRefreshingLabel(CharSequence label) {
        header.setRefreshingLabel(label);
        footer.setRefreshingLabel(label);
    }
}
