package com.dorvira.idlesystem.domain.buying

class Buy {
    /**
     * Buy modes with the count each one buys.
     */
    enum class BuyValues(val value: Int) {
        ZERO(0), ONE(1), TEN(10), HUNDRED(100)
    }
}
