/*
 * Turns an Amount into display text and an optional suffix held in multiplier. The code treats an
 * Amount as base-1000 groups, with the lowest group at index 0 and the highest at last().
 * getScientificDisplay and getNamedDisplay deal with empty and single-group amounts themselves,
 * then use AmountViewConfig to pick a private printer. Most printers read only the top two groups
 * and drop the rest; printPlain writes every group.
 */
package com.dorvira.idlesystem.ui.controls.utils

import com.dorvira.idlesystem.domain.amount.Amount

class AmountDisplayData(
    var mainAmount: String = "0",
    var multiplier: String? = null
) {
    companion object {
        fun getScientificDisplay(amount: Amount, config: AmountViewConfig): AmountDisplayData {
            // An empty amount gives the defaults: "0" with a null multiplier.
            if (amount.size == 0) return AmountDisplayData()
            // A single group is printed as its number with no suffix.
            if (amount.size == 1) return AmountDisplayData(amount[0].toString())
            // Amounts with more than eight groups ignore config and always use exponent form.
            if (2 > amount.size || 8 < amount.size) return printScientific(amount)

            // LONG writes every group in full. TILE writes amounts of up to three groups in full.
            return when (config) {
                AmountViewConfig.SHORT -> printScientific(amount)
                AmountViewConfig.SHORTCUT -> printShortcut(amount)
                AmountViewConfig.LONG -> printPlain(amount)
                AmountViewConfig.TILE -> printScientificTile(amount)
                AmountViewConfig.FORCE_SHORT -> printScientific(amount)
            }
        }

        fun getNamedDisplay(amount: Amount, config: AmountViewConfig): AmountDisplayData {
            if (amount.size == 0) return AmountDisplayData()
            if (amount.size == 1) return AmountDisplayData(amount[0].toString())
            // Amounts with more than eight groups ignore config and always use the scale-word
            // form.
            if (2 > amount.size || 8 < amount.size) return printNamedShort(amount)

            return when (config) {
                AmountViewConfig.SHORT -> printNamedShort(amount)
                AmountViewConfig.SHORTCUT -> printShortcut(amount)
                AmountViewConfig.LONG -> printPlain(amount)
                AmountViewConfig.TILE -> printNamedTile(amount)
                AmountViewConfig.FORCE_SHORT -> printNamedShort(amount)
            }
        }

        /**
         * This table is indexed by size - 2, so two groups map to "thousand" and three to
         * "million". printNamedShort falls back to "-lots" past the last of its 40 entries.
         */
        private val BIG_NAMES = arrayOf(
            "thousand",
            "million",
            "billion",
            "trillion",
            "quadrillion",
            "quintillion",
            "sextillion",
            "septillion",
            "octillion",
            "nonillion",
            "decillion",
            "undecilion",
            "duodecilion",
            "tredecillion",
            "quattuordecillion",
            "quindecillion",
            "sexdecillion",
            "septendecillion",
            "octodecillion",
            "novemdecillion",
            "vigintillion",
            "duovigintillion",
            "trevigintillion",
            "quattuorvigintillion",
            "quinvigintillion",
            "sexvigintillion",
            "septvigintillion",
            "octovigintillion",
            "novemvigintillion",
            "trigintillion",
            "untrigintillion",
            "duotrigintillion",
            "trestrigintillion",
            "quattuortrigintillion",
            "quinquatrigintillion",
            "sestrigintillion",
            "septentrigintillion",
            "octotrigintillion",
            "noventrigintillion",
            "quadragintillion"
        )

        /**
         * These abbreviations are indexed by size - 2, like BIG_NAMES. printShortcut is only
         * reached for two to eight groups, so only indexes 0 to 6 are used.
         */
        private val SHORT_NAMES = arrayOf(
            "k",
            "m",
            "b",
            "t",
            "qr",
            "qt",
            "sx",
            "st",
            "oc",
            "n",
            "d"
        )

        /**
         * Example: [456, 123, 7] starts with mult 3 and da "7123". subt becomes "123", giving
         * "7.123" with exponent 6, which is 7,123,456 cut to four significant digits.
         */
        private fun printScientific(amount: Amount): AmountDisplayData {
            if (amount.size < 2) return printPlain(amount)

            // This is the power of ten of the second-highest group: each group below it adds three
            // digits.
            var mult = if (amount.size > 2) (amount.size - 2) * 3 else 0
            // The top two groups are combined into one number of up to six digits.
            var da = ((amount.last() * 1000) + amount[amount.size - 2]).toString()

            // Each trailing zero that is stripped raises the exponent by one, so the value stays
            // the same.
            while (da.endsWith("0")) {
                da = da.removeSuffix("0")
                mult++
            }

            // The point moves to just after the first digit, and the exponent grows by the number
            // of digits moved. Example: [456, 123] gives "123456"; subt is cut to "234" with mult
            // 2, then the result is "1.234" with exponent 5.
            if (da.length > 1) {
                var subt = da.substring(IntRange(1, da.length - 1))
                while (subt.length > 3) {
                    subt = subt.dropLast(1)
                    mult++
                }
                da = da.first().toString() + "." + subt
                mult += subt.length
            }
            // The exponent is returned as a decimal string in the multiplier slot.
            return AmountDisplayData(da, mult.toString())
        }

        /**
         * Example: [5, 12, 3] becomes "3,012,005". Only the top group goes unpadded, and a comma
         * goes between groups.
         */
        private fun printPlain(amount: Amount): AmountDisplayData {
            return AmountDisplayData(
                StringBuilder().apply {
                    amount.indices.reversed().forEach {
                        if (it == amount.size - 1) {
                            append(amount[it].toString())
                        } else {
                            append("%03d".format(amount[it]))
                        }
                        if (it != 0) {
                            append(",")
                        }
                    }
                }.toString()
            )
        }

        /**
         * Example: [456, 123, 7] gives "7.123" and "million". Lower groups are cut off, not
         * rounded.
         */
        private fun printNamedShort(amount: Amount): AmountDisplayData {
            if (amount.size < 2) return printPlain(amount)

            val daNew = StringBuilder().append(amount.last())
                .append(".")
                .append("%03d".format(amount[amount.size - 2]))
                .toString()
            val name = if (amount.size - 2 < BIG_NAMES.size) BIG_NAMES[amount.size - 2] else "-lots"
            return AmountDisplayData(daNew, name)
        }

        /**
         * This keeps only the first digit of the second-highest group. [456, 123, 7] gives "7.1"
         * with "m", and [456, 45, 7] gives "7" with "m" because the padded group "045" starts with
         * zero. The caller must pass at least two groups.
         */
        private fun printShortcut(amount: Amount): AmountDisplayData {
            val res = StringBuilder()
            res.append(amount.last())
            val num = "%03d".format(amount[amount.size - 2])
            // apply appends the point to res before add is appended, so the point comes before the
            // digit. When the digit is skipped, no point is written.
            val add = if (num.startsWith("0")) "" else num.substring(IntRange(0, 0)).apply { res.append(".") }
            res.append(add)
            val name = if (amount.size - 2 < SHORT_NAMES.size) SHORT_NAMES[amount.size - 2] else "-lots"
            return AmountDisplayData(res.toString(), name)

        }

        /**
         * Amounts of up to three groups, below one billion, are written in full.
         */
        private fun printScientificTile(amount: Amount): AmountDisplayData {
            if (amount.size < 4) return printPlain(amount)
            return printScientific(amount)
        }

        /**
         * Amounts of up to three groups are written in full, as in printScientificTile.
         */
        private fun printNamedTile(amount: Amount): AmountDisplayData {
            if (amount.size < 4) return printPlain(amount)
            return printNamedShort(amount)
        }
    }
}
