/*
 * Builds a new universe through the shared base logic, then marks its first sub-part and that
 * part's own first sub-part as already constructed, so a fresh game starts with those two pieces
 * in place.
 */
package com.dorvira.idleuniverse.logic;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import org.jetbrains.annotations.NotNull;

public class Genesis extends BaseGenesis {

    public Genesis(UniverseSchemaProvider schemaProvider, IPricesCalculator pricesCalculator,
                   IExpansionValuesProvider expansionValuesProvider) {
        super(schemaProvider, pricesCalculator, expansionValuesProvider);
    }

    @NotNull
    @Override
    public IUniversePart createBlankUniverse() {
        IUniversePart universePart = super.createBlankUniverse();

        // Relies on the base tree having at least one sub-part at each of these two levels, since
        // get(0) is taken without a size check.
        universePart.getSubParts().get(0).setConstructed(true);
        universePart.getSubParts().get(0).
                getSubParts().get(0).setConstructed(true);

        return universePart;
    }
}
