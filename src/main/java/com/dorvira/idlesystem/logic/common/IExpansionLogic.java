/*
 * Declares calls for notifying time and change listeners and for warping time by seconds.
 */
package com.dorvira.idlesystem.logic.common;

public interface IExpansionLogic {
    void informTimeListeners();
    void informChangeListeners();
    void timeWarp(int seconds, boolean saveTime);
}
