/*
 * Gives access to whichever Android activity is current.
 */
package com.dorvira.idlesystem.logic.common;

import android.app.Activity;

public interface ICurrentActivityProvider {
    Activity getCurrentActivity();
}
