package com.dorvira.idleuniverse.model

import com.dorvira.idlesystem.domain.bonus.BonusSet

import java.util.HashMap

class ScientistModel {
    /**
     * The setters are private, so other classes can only read these.
     */
    var bonuses : BonusSet? = null
        private set
    var requirements : HashMap<String, Int>? = null
        private set
    val resourceSet : String = ""
}
