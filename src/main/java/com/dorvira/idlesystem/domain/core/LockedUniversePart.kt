/*
 * Implements IUniversePart as an inert locked entry. It keeps a resource set and name, no subparts
 * and no amount or warp model, and it is neither enabled, warped nor saveable. Its mutators do
 * nothing, its multiplier stays at one, and both lookups return a newly built UniversePart.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.core.parts.WarpModel
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Represents a blueprint of a locked part
 */
class LockedUniversePart(
    override var resourceSet: String = UniversePart.locked,
    override var incomeResourceSet: String? = "",
    override val name: String = UniversePart.locked,
    override var count: Int = 0,
    override var constructed: Boolean = false,
    override val enabled: Boolean = false,
    override val isParent: Boolean = false,
    override var subParts: ArrayList<IUniversePart> = arrayListOf<IUniversePart>(),
    override var amountModel: PartAmountModel? = null,
    override var warpModel: WarpModel? = null,
    override val warped: Boolean = false,
    override val warpEnabled: Boolean = false,
    override val parent: WeakReference<IUniversePart>? = null
) : IUniversePart {
    /**
     * Any resource returns a new UniversePart made from an empty string and null, so callers never
     * get null here.
     */
    override fun get(resource: String): IUniversePart? {
        return UniversePart("", null)
    }

    /**
     * Any position, even one outside subParts, returns a new UniversePart rather than throwing.
     */
    override fun get(position: Int): IUniversePart {
        return UniversePart("", null)
    }

    override fun applyAmountMultiplier(multiplier: Double) {
    }

    override val multiplier: Double
        get() = 1.0


    override fun buyPart(count : Int) {
    }

    override fun cleanState() {

    }

    /**
     * Always false.
     */
    override val saveable: Boolean
        get() = false


    override fun increaseAmountMultiplier(multiplier: Double) {
    }
}
