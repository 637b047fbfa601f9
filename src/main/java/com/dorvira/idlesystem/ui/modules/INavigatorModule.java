/*
 * Navigation contract: open screens by class with optional string data, edit the top entry, step
 * back, or drop history.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

public interface INavigatorModule {
    void open(Class target);
    void open(Class target, HashMap<String, String> data);
    void updateLastBackstack(HashMap<String, String> data);
    boolean goBack();
    boolean goBack(HashMap<String, String> data);
    void popHistory();
}
