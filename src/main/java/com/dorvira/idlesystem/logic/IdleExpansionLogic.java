/*
 * Runs the idle game's clock and purchases. A java.util.Timer runs a UniverseTask built on this
 * object at a fixed rate, and each call to timeElapsed grows the player's amounts, notifies change
 * and time listeners, advances the restoration service and saves periodically. Adding a time
 * listener while the clock is stopped starts it; removing the last one stops it and saves the
 * player. buyUniversePart and timeWarp change player state outside ticks, then recalculate income
 * and notify listeners. Timer callbacks run on the timer's own thread, and both listener lists are
 * Vectors.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.UniverseTime;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.orhanobut.logger.Logger;

import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

public abstract class IdleExpansionLogic implements ITimeTaskCallback, IExpansionLogic {
    // Resources section
    protected IPlayerLogic playerLogic;
    protected IStateProvider stateProvider;

    // Restoration etc operations
    protected IRestorationService restorationService;

    // Time and tick section
    private Timer universeTime;
    /**
     * The registration methods ignore duplicates, so a listener appears in its list at most once.
     */
    private Vector<ITimeListener> timeListeners;
    private Vector<IUniverseChangeListener> changeListeners;
    /**
     * Set when a timer is scheduled and cleared only when a live timer is cancelled;
     * addTimeListener reads it to decide whether to start the clock.
     */
    private boolean timeRunning;

    // to avoid a lot of writes to storage we quicksave time in x time units
    private int quickSaveCounter = 0;

    // init
    public IdleExpansionLogic(IPlayerLogic playerLogic, IStateProvider stateProvider, IRestorationService restorationService) {
        this.playerLogic = playerLogic;
        this.stateProvider = stateProvider;
        this.restorationService = restorationService;

        playerLogic.getPlayer();
    }

    // Methods
    @Override
    public void timeElapsed() {
        // quick hack if player was somehow destroyed we don't process this tick
        if (playerLogic.getPlayer() == null) return;

        // Change listeners are told only when this returns true, and always before the time
        // listeners.
        Boolean changed = playerLogic.getPlayer().incrementPlayerAmount();

        if (changed) {
            informChangeListeners();
        }

        informTimeListeners();

        restorationService.timeElapsed();

        // A save happens on the tick where the counter equals the configured quick-save time, and
        // the counter then restarts; with a value of 10, every tenth tick saves. A configured
        // value of zero or less is never matched.
        quickSaveCounter += 1;
        if (quickSaveCounter == Constants.INSTANCE.getQuickSaveTime()) {
            Logger.d("Quicksave");
            stateProvider.savePlayerState(playerLogic.getPlayer(), false);
            quickSaveCounter = 0;
        }

    }

    public void addTimeListener(ITimeListener timeListener) {
        if (timeListeners == null)
            timeListeners = new Vector<>();
        // Duplicates are ignored, and any add while the clock is stopped starts it, so the first
        // listener starts the timer.
        if (!timeListeners.contains(timeListener)) {
            timeListeners.addElement(timeListener);
        }
        if (!timeRunning) startUniverseTime();
    }

    public void removeTimeListener(ITimeListener timeListener) {
        if (timeListeners != null) {
            timeListeners.remove(timeListener);
        }

        // The clock is also stopped when no listener list was ever created, so a remove before any
        // add still saves the player.
        if (timeListeners == null || (timeListeners != null && timeListeners.size() == 0))
            stopUniverseTime();
    }

    public void addUniverseChangeListener(IUniverseChangeListener changeListener) {
        if (changeListeners == null)
            changeListeners = new Vector<>();
        if (!changeListeners.contains(changeListener)) {
            changeListeners.addElement(changeListener);
        }
    }

    public void removeUniverseChangeListener(IUniverseChangeListener universeChangeListener) {
        if (changeListeners != null) {
            changeListeners.remove(universeChangeListener);
        }
    }

    @Override
    public void informTimeListeners() {
        if (timeListeners == null || timeListeners.isEmpty())
            return;
        Enumeration<ITimeListener> listeners = timeListeners.elements();
        while (listeners.hasMoreElements()) {
            // Exceptions are caught per listener, so one failing listener does not stop later ones
            // from being notified; informChangeListeners has no such guard and stops at the first
            // exception.
            try {
                ITimeListener item = listeners.nextElement();
                if (item != null) {
                    item.timeElapsed();
                }
            } catch (Exception e) {
                Logger.e("Inform time listneres exception " + e.getMessage(), e);
            }
        }

    }

    @Override
    public void informChangeListeners() {
        if (changeListeners == null || changeListeners.isEmpty())
            return;
        Enumeration<IUniverseChangeListener> listeners = changeListeners.elements();
        while (listeners.hasMoreElements()) {
            IUniverseChangeListener item = listeners.nextElement();
            if (item != null) {
                item.universeChanged();
            }
        }
    }

    public boolean buyUniversePart(IUniversePart universePart, int count, AmountSet cost) {

        // A zero count returns false without recalculating income or notifying listeners; any
        // other count, including a negative one, goes on.
        if (count == 0) return false;

        boolean push = false;
        // check if we can pull that out of the player
        if (playerLogic.canPlayerAfford(cost)) {
            // check if resources of universePart exists in player
            if (!playerLogic.getPlayer().getCollectedResources().contains(universePart.getIncomeResourceSet())) {
                playerLogic.getPlayer().addNewResource(universePart.getIncomeResourceSet());
            }

            // we increment construct amount in universePart
            universePart.buyPart(count);
            // change player values
            for (String id : cost.keySet()) {
                playerLogic.getPlayer().getAmount(id).minus(cost.get(id));
            }
            push = true;

        }

        // Income is recalculated and change listeners are notified even when the purchase was
        // refused.
        playerLogic.getPlayer().calculateIncome();
        informChangeListeners();
        return push;

    }

    @Override
    public void timeWarp(int seconds, boolean saveTime) {
        PlayerState player = playerLogic.getPlayer();
        if (player == null) {
            throw new IllegalStateException("no player");
        }

        // A positive request is dropped entirely, with no save or notification, if the current
        // warp has more than the maximum warp time left. Otherwise the warp model is replaced.
        // With saveTime the old remaining seconds carry over, so 60 requested plus 30 left gives a
        // 90-second warp at the configured multiplier.
        if (seconds > 0) {
            //check if have wrap time already
            WarpModel wm = player.universe.getWarpModel();
            if (wm != null) {
                if(wm.getRemainingWarpSeconds() > Constants.INSTANCE.getMaxWarpTime()){
                    return;
                }
            }

            int warpTime = seconds;
            if (saveTime && wm != null) {
                warpTime += wm.getRemainingWarpSeconds();
            }
            player.universe.setWarpModel(new WarpModel(Constants.INSTANCE.getWarpMultiplier(), warpTime));
        }
        // Zero or negative seconds skip the warp change but still recalculate income, save and
        // notify.
        player.calculateIncome();
        stateProvider.savePlayerState(player, false);
        informTimeListeners();
        informChangeListeners();
    }

    private void startUniverseTime() {
        // Any earlier timer is cancelled first, so at most one timer held by this object is
        // scheduled.
        if (universeTime != null) {
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;
        }
        universeTime = new Timer();
        // The first tick comes one full period after scheduling, not immediately; time listeners
        // are informed once right away on the calling thread.
        universeTime.scheduleAtFixedRate(new UniverseTime(this),
                Constants.INSTANCE.getTimerElapsedMilliseconds(), Constants.INSTANCE.getTimerElapsedMilliseconds());
        timeRunning = true;
        Logger.i("Universe time started");
        informTimeListeners();
    }

    private void stopUniverseTime() {
        if (universeTime != null) {
            timeRunning = false;
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;

        }
        // The player is saved even when no timer was running.
        playerLogic.savePlayer();
        Logger.i("Universe time stopped");
    }
}
