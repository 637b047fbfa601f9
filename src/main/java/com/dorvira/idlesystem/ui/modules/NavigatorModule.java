/*
 * Keeps its own stack of screen entries, each a target class plus an optional string map, and
 * drives Flowr to show the top one. Opening pushes a target after removing any older entry for it,
 * going back pops and redisplays the new top, and goHome resets to the home target alone. Every
 * display goes through navigate, which copies the data into a Bundle, shows the fragment without
 * the fragment back stack, and tells the attached listener whether a back step exists.
 */
package com.dorvira.idlesystem.ui.modules;

import android.os.Bundle;

import com.dorvira.idlesystem.ui.modules.common.BackstackModel;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.Flowr;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class NavigatorModule implements INavigatorModule {
    private Flowr flowr;
    /**
     * The bottom entry is the oldest; a size above one means a back step exists.
     */
    private Stack<BackstackModel> backstack;
    private Class homeTarget;
    private INavigator listener;

    public NavigatorModule(Flowr flowr, Class homeTarget) {
        this.flowr = flowr;
        this.homeTarget = homeTarget;
        backstack = new Stack<>();
    }

    /**
     * Holds one listener only; attaching again replaces it, and detach stops notifications.
     */
    public void attach(INavigator listener) {
        this.listener = listener;
    }

    public void detach() {
        listener = null;
    }

    /**
     * Returns the live stack, not a copy, so changes made by the caller affect navigation.
     */
    public Stack<BackstackModel> getBackstack() {
        return backstack;
    }

    public void restoreBackstack(Stack<BackstackModel> backstack) {
        this.backstack = backstack;
    }

    public boolean backAvailable() {
        return backstack.size() > 1;
    }

    @Override
    public void open(Class target) {
        this.open(new BackstackModel(target, null));
    }

    @Override
    public void open(Class target, HashMap<String, String> data) {
        this.open(new BackstackModel(target, data));
    }

    @Override
    public void updateLastBackstack(HashMap<String, String> data) {
        if (backstack.size() == 0)
            return;

        BackstackModel model = backstack.peek();
        model.data = data;
    }

    @Override
    public boolean goBack() {
        if (backstack.size() > 1) {
            backstack.pop();
            navigate(backstack.peek());
            return true;
        }
        return false;
    }

    @Override
    public boolean goBack(HashMap<String, String> data) {
        if (backstack.size() > 1) {
            backstack.pop();
            BackstackModel top = backstack.peek();
            // A null map is replaced by the given one; otherwise the given keys are merged over
            // the existing ones.
            if (top.data == null) {
                top.data = data;
            } else {
                top.data.putAll(data);
            }
            navigate(top);
            return true;
        }
        return false;
    }

    public void goHome() {
        // Clearing first means open never skips the home target, leaving exactly one home entry.
        backstack.clear();
        open(homeTarget);
    }

    @Override
    public void popHistory() {
        // The home entry stays, so Back from a tab returns home
        if (backstack.size() > 1) backstack.pop();
    }

    /**
     * Reopening the current top is ignored, even with new data. Otherwise any earlier entry for
     * the target is removed and the new one goes on top: [Home, A, B] opening A gives [Home, B,
     * A].
     */
    private void open(BackstackModel backstackItem) {
        if (backstack.size() > 0) {
            BackstackModel top = backstack.peek();
            if (top.target.equals(backstackItem.target))
                return;
        }

        // Popping into a second stack reverses the order; pushing back restores it without the
        // removed entry.
        Stack<BackstackModel> reverseBackstack = new Stack<>();
        while(!backstack.empty()) {
            BackstackModel current = backstack.pop();
            if(!current.target.equals(backstackItem.target)) {
                reverseBackstack.push(current);
            }
        }

        backstack.removeAllElements();
        while(!reverseBackstack.empty()) {
            backstack.push(reverseBackstack.pop());
        }
        backstack.push(backstackItem);
        navigate(backstackItem);
    }

    private void navigate(BackstackModel backstackItem) {
        Logger.d("Navigating to : " + backstackItem.target.getName());
        Flowr.Builder builder = buildNavigation(backstackItem.target);
        if (backstackItem.data != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : backstackItem.data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            builder.setData(bundle);
        }

        builder.displayFragment();
        notifyListeners(backstack.size() > 1);
    }

    private Flowr.Builder buildNavigation(Class target) {
        // skipBackStack keeps the fragment manager from recording history, so Back is handled only
        // by this class's stack.
        return flowr.open(target)
                .setCustomTransactionAnimation(android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right)
                .replaceCurrentFragment(true)
                .skipBackStack(true);
    }

    private void notifyListeners(boolean backAvailable) {
        if (listener != null) {
            listener.onNavigated(backAvailable);
        }
    }
}
