/*
 * Callback run on a single universe part of the tree.
 */
package com.dorvira.idlesystem.logic.utils.tree;

import com.dorvira.idlesystem.logic.common.IUniversePart;

public interface ITreeAction {
    void Do(IUniversePart part);
}
