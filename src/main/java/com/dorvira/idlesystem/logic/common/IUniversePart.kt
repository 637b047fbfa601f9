/*
 * Describes a node in a tree of parts. Children sit in subParts, and the parent is held through a
 * WeakReference, so a child does not keep its parent alive. Members cover lookup by position or
 * resource name, buying, warp state and amount-multiplier state.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.WarpModel
import java.lang.ref.WeakReference

interface IUniversePart {
    var subParts: ArrayList<IUniversePart>
    var constructed: Boolean
    var count: Int
    var warpModel: WarpModel?
    var amountModel: PartAmountModel?
    var resourceSet: String
    fun get(position: Int): IUniversePart
    val multiplier: Double
    val parent: WeakReference<IUniversePart>?
    val name: String
    fun buyPart(count: Int)
    fun get(resource: String): IUniversePart?
    fun cleanState()
    val saveable: Boolean
    val isParent: Boolean
    val warped: Boolean
    val enabled: Boolean
    val warpEnabled: Boolean
    var incomeResourceSet: String?
    fun applyAmountMultiplier(multiplier: Double)
    fun increaseAmountMultiplier(multiplier: Double)
}
