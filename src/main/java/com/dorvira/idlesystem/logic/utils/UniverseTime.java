package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;

import java.util.TimerTask;

/**
 * One game tick: each run of the timer calls back timeElapsed.
 */
public class UniverseTime extends TimerTask {

    private ITimeTaskCallback callback;

    public UniverseTime(ITimeTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.timeElapsed();
    }
}
