package com.bradetro.sky.control.pullrefresh;

/**
 * Which ends of a PullToRefreshBase may be pulled.
 */
public enum PullMode {
    /** Pull down at the top only (the default). */
    PULL_FROM_START,
    /** Pull up at the bottom only. */
    PULL_FROM_END,
    /** Both ends. */
    BOTH,
    /** No pulling. */
    DISABLED;

    boolean allowsStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean allowsEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
