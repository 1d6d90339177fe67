package com.brireria.zookeeper.concurrent;

import java.util.concurrent.TimeUnit;

/**
 * Interface for .Net's ManualResetEvent wrapper
 * Features:
 * - one or many waiters
 * - reset method
 *
 */
public interface IResetEvent {
    void set();

    /**
     * Clears the signal, so later waitOne calls block again until set is called.
     */
    void reset();

    void waitOne() throws InterruptedException;

    boolean waitOne(int millisecondsTimeout, TimeUnit milliseconds) throws InterruptedException;

    boolean isSignalled();
}
