/*
 * No-op navigator: every open, update and pop call does nothing, and both goBack variants return
 * false, so callers always see that no back step was taken.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

public class EmptyNavigator implements INavigatorModule {
    public EmptyNavigator() {
    }

    @Override
    public void open(Class target) {

    }

    @Override
    public void open(Class target, HashMap<String, String> data) {

    }

    @Override
    public void updateLastBackstack(HashMap<String, String> data) {

    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public boolean goBack(HashMap<String, String> data) {
        return false;
    }

    @Override
    public void popHistory() {

    }
}
