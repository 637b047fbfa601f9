/*
 * Callback run on a universe part together with its parent.
 */
package com.dorvira.idlesystem.logic.utils.tree;

import com.dorvira.idlesystem.logic.common.IUniversePart;

public interface IParentTreeAction {
    void Do(IUniversePart parent, IUniversePart part);
}
