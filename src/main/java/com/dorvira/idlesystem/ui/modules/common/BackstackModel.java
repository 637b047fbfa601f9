package com.dorvira.idlesystem.ui.modules.common;

import java.util.HashMap;

/**
 * One navigation entry: the fragment class and the data it was opened with.
 */
public class BackstackModel {
    public Class target;
    public HashMap<String, String> data;

    public BackstackModel(Class target, HashMap<String, String> data) {
        this.target = target;
        this.data = data;
    }
}
