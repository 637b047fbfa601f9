package com.dorvira.idleuniverse.model

import com.dorvira.idlesystem.domain.bonus.BonusSet

import java.util.HashMap

class ScientistModel {
    /**
     * Read-only; Gson fills them when the schema is read.
     */
    val bonuses : BonusSet? = null
    val requirements : HashMap<String, Int>? = null
    val resourceSet : String = ""
}
