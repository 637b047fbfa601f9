/*
 * Represents one node in a tree of parts, with children in subParts and a weakly held parent, so
 * upward walks end once the parent is collected. A bought count drives a constructed flag that
 * latches true whenever a positive count is seen. Enabled state, saveability and the effective
 * multiplier are recomputed on each read from this node's models, its children or its ancestors.
 * cleanState resets the whole subtree.
 */
package com.dorvira.idlesystem.domain.core.parts

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.TextUtils
import java.lang.ref.WeakReference
import kotlin.math.max

open class UniversePart (
    // Info
    override var resourceSet: String,

    // Dependencies
    @Transient override val parent: WeakReference<IUniversePart>?,

    override var incomeResourceSet: String? = null,

    // Model pieces
    override var warpModel: WarpModel? = null,
    override var amountModel: PartAmountModel? = null,

    // Passable values
    final override var subParts: ArrayList<IUniversePart> = arrayListOf(),
) : IUniversePart {
    companion object {
        @Transient
        val locked = "locked"
    }

    // Follows subParts, which BaseGenesis assigns after construction
    override val isParent: Boolean get() = subParts.size > 0

    /**
     * Latched by the count and constructed accessors; once true, it does not revert when count
     * later drops to zero.
     */
    private var _count = 0
    private var _constructed = false

    override var count: Int
        get() {
            if(_count > 0 && !_constructed) {
                _constructed = true
            }
            return _count
        }
        set(value) {
            // Checks the old value before assigning, so going from 0 to 3 leaves the latch unset
            // until the next read of count or constructed.
            if (_count > 0) _constructed = true
            _count = value
        }

    override var constructed: Boolean
        get() {
            // Setting constructed to false while count is positive is undone here on the next
            // read.
            if (_count > 0) {
                _constructed = true
            }
            return _constructed
        }
        set(value) {
            _constructed = value
        }

    override fun buyPart(count: Int) {
        this.count += count
    }

    override val name: String get() {
        return TextUtils.namify(resourceSet)
    }

    override val enabled: Boolean get() {
        // **First**, if there are sub-parts they override ANY stats below and will override
        if(subParts.size > 0) {
            var enabled = false
            // The when on enabled stops at the first child that is enabled or constructed; a
            // child's enabled is itself computed recursively.
            for (part in subParts) when(enabled) {
                false -> if(part.enabled || part.constructed) enabled = true
                true -> break
            }
            // A parent whose children are all idle is still enabled through its own count, e.g.
            // count 2 with no active child.
            enabled = enabled || this.count > 0
            return enabled
        }
        // **Before** defaulting to count
        return this.count > 0
    }

    /**
     * Be careful what you implement here. It's hard to accidentally be right...
     */
    override val multiplier: Double get() {
        var newAmountMulti = 1.0
        var newWarpMulti = 1.0
        var part: IUniversePart? = this
        // Walks up the parent chain until a parent is absent or already collected. Multipliers at
        // or below 1.0 are skipped, and a warp counts only while it is active. Example: amount 2.0
        // here, amount 3.0 on the parent and warp 2.0 here give 6.0 * 2.0 = 12.0.
        while(part != null) {
            if((part.amountModel?.multiplier ?: 0.0) > 1.0) {
                part.amountModel?.multiplier?.let {
                    newAmountMulti *= it
                }
            }
            if(part.warped) {
                part.warpModel?.multiplier?.let {
                    newWarpMulti *= it
                }
            }
            part = part.parent?.get()
        }
        return max(newAmountMulti, 1.0) * max(newWarpMulti, 1.0)
    }

    override val warped: Boolean get() {
        warpModel?.let {
            // Both must hold, so a 2.0 multiplier with 0 seconds left is not warped.
            if(it.multiplier > 1.0 && it.remainingWarpSeconds > 0) {
                return true
            }
        }

        return false
    }

    override val saveable: Boolean get() {
        // True when any state differs from fresh defaults: bought, constructed, warping or
        // boosted.
        return this.count > 0
                || this.constructed
                || this.warped
                || ((this.amountModel?.multiplier ?: 0.0) > 1.0)
    }

    override val warpEnabled: Boolean get() = when (this.warpModel) {
        // No warp model means warping is allowed; otherwise only while remaining seconds are below
        // Constants.maxWarpTime.
        null -> true
        else -> this.warpModel!!.remainingWarpSeconds < Constants.maxWarpTime
    }

    override fun get(position: Int): IUniversePart {
        return subParts[position]
    }

    override fun get(resource: String): IUniversePart? {
        return PartTreeHelpers.findDfs(subParts, resource)
    }

    /**
     * Clean all state information
     */
    override fun cleanState() {
        // Count must be zeroed before constructed is cleared, because the count setter re-latches
        // constructed when the old count is positive.
        this.count = 0
        this.constructed = false
        // The warp model is left as is.
        this.amountModel?.multiplier = 1.0
        subParts.forEach { it.cleanState() }
    }

    override fun applyAmountMultiplier(multiplier: Double) {
        // Creates a default model when absent, then overwrites rather than compounds the
        // multiplier.
        this.amountModel = (this.amountModel ?: PartAmountModel())
        this.amountModel?.multiplier = multiplier
    }

    override fun increaseAmountMultiplier(multiplier: Double) {
        if(this.amountModel == null) {
            this.applyAmountMultiplier(multiplier)
        } else {
            // Compounds onto the current value, e.g. 2.0 increased by 1.5 becomes 3.0; with no
            // model, it simply applies the given value.
            this.amountModel?.multiplier = this.amountModel!!.multiplier * multiplier
        }
    }

    override fun toString(): String {
        var pretty = "$resourceSet($count)"
        // Reading enabled and constructed here can latch the constructed flag as a side effect.
        if(enabled) pretty += "|enabled"
        if (constructed) pretty += "|constructed"
        if (warped) pretty += "|warped(x${warpModel?.multiplier}),${warpModel?.remainingWarpSeconds}"

        val subPartSize = subParts.size
        if(subPartSize > 0) pretty += "|subparts($subPartSize)"
        return pretty
    }
}
