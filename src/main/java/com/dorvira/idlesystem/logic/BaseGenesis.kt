/*
 * Builds a blank universe tree of parts from the schema tree that schemaProvider supplies.
 * processElements walks the schema recursively. An element with subParts becomes a group part, and
 * its children receive the expansion values for that group's resourceSet. A leaf element becomes a
 * sub part, priced by pricesCalculator from a running map of levels per income resource. That one
 * map is passed by reference through the whole recursion, so the order of parts in the schema
 * changes their costs. A part starts constructed when its resourceSet is listed in
 * initialConstructions, and each child holds only a weak reference to its parent.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.lang.ref.WeakReference

open class BaseGenesis(
    protected var schemaProvider: ISchemaProvider,
    protected var pricesCalculator: IPricesCalculator,
    protected var expansionProvider: IExpansionValuesProvider,
) : IGenesis {

    /**
     * Both values are read once when the object is built; isInitiallyConstructed relies on
     * initialConstructions.
     */
    override var resourcesOrder: Array<String> = schemaProvider.getScaffoldTree().resources
    override var initialConstructions = schemaProvider.getInitialConstructions()

    override fun createBlankUniverse(): IUniversePart {
        val schema = schemaProvider.getScaffoldTree()
        val startingExpLv = HashMap<String, Int>()
        val blankRoot = UniversePart(Constants.rootResourceSet, null)
        // The first schema resource is the base resource. The top-level expansionModel is null, so
        // a leaf placed directly at the top level throws at the expansionModel check; top-level
        // elements must be groups.
        blankRoot.subParts = processElements(blankRoot, schema.elements!!, schema.resources[0], startingExpLv, null)
        return blankRoot
    }

    /**
     * Builds parts under a fresh root with a fresh level map and returns only those top-level
     * parts, not the root.
     */
    fun createBlankUniverse(schemas: Array<TreeSchemaModel>, baseResource: String): ArrayList<IUniversePart> {
        return processElements(UniversePart(Constants.rootResourceSet, null), schemas, baseResource, HashMap(), null)
    }

    private fun processElements(
        parent: IUniversePart?, schema: Array<TreeSchemaModel>, baseResource: String,
        elementLevelsPerIncome: HashMap<String, Int>, expansionModel: IExpansionModel?
    )
            : ArrayList<IUniversePart> {
        val elements = ArrayList<IUniversePart>()

        for (element in schema) {
            //processGroup
            if (element.subParts != null) {
                parent ?: throw kotlin.NullPointerException()
                val newGroup = createGroupPart(parent, element.resourceSet, element.incomeResourceSet)
                newGroup.subParts = processElements(
                    newGroup, element.subParts!!, baseResource, elementLevelsPerIncome,
                    expansionProvider.getExpansionValues(element.resourceSet)
                )
                elements.add(newGroup)
            }
            //processPart
            else {
                var startLevel = false
                if (element.incomeResourceSet != null && element.incomeResourceSet!!.isNotEmpty()) {
                    // The first part seen for an income resource seeds that resource's level at 1
                    // and marks startLevel.
                    if (elementLevelsPerIncome.containsKey(element.incomeResourceSet).not()) {
                        //we start by leveling up to have first node as +1
                        elementLevelsPerIncome[element.incomeResourceSet!!] = 1
                        startLevel = true
                    }
                }
                // A copy, so the costs see the levels as they were before this part's own
                // increment below.
                val elementCostLevelsFromPrecedingIncomes = HashMap<String, Int>(elementLevelsPerIncome)
                //cut out own income from the precedingIncome list, if not basic resource
                if (startLevel && element.incomeResourceSet != baseResource) {
                    elementCostLevelsFromPrecedingIncomes.remove(element.incomeResourceSet)
                }
                parent ?: throw kotlin.NullPointerException()
                expansionModel ?: throw kotlin.NullPointerException()
                // A leaf with a null incomeResourceSet throws here.
                val newPart = createSubPart(
                    parent, element.resourceSet, element.incomeResourceSet!!,
                    elementCostLevelsFromPrecedingIncomes, expansionModel
                )
                if (element.incomeResourceSet != null && element.incomeResourceSet!!.isNotEmpty()) {
                    val ownLevelsFromOwnResource = elementLevelsPerIncome[element.incomeResourceSet!!] ?: 0
                    elementLevelsPerIncome[element.incomeResourceSet!!] = ownLevelsFromOwnResource + 1
                }
                elements.add(newPart)
            }
        }
        return elements
    }

    fun createGroupPart(parent: IUniversePart, resourceSet: String, incomeResourceSet: String?): IUniversePart {
        val newUniverseGroup = UniversePart(resourceSet, WeakReference(parent), incomeResourceSet)
        newUniverseGroup.constructed = isInitiallyConstructed(resourceSet)
        return newUniverseGroup
    }

    private fun createSubPart(
        parent: IUniversePart, resourceSet: String, incomeResourceSet: String,
        costLevels: HashMap<String, Int>, expansionModel: IExpansionModel
    ): IUniversePart {
        // Prices and base income depend only on the level snapshot and the enclosing group's
        // expansion values.
        val startingPrices = pricesCalculator.calculateBasePrices(costLevels, expansionModel)
        val startingIncome = pricesCalculator.calculateBaseIncome(costLevels, incomeResourceSet, expansionModel)

        val newUniverseSubPart = UniversePart(
            resourceSet, WeakReference(parent), incomeResourceSet,
            amountModel = PartAmountModel(
                1.0,
                startingPrices, startingIncome, expansionModel
            )
        )

        newUniverseSubPart.constructed = isInitiallyConstructed(resourceSet)

        return newUniverseSubPart
    }

    /**
     * Linear scan over initialConstructions.
     */
    private fun isInitiallyConstructed(resourceSet: String): Boolean {
        return initialConstructions.any { it == resourceSet }
    }
}
