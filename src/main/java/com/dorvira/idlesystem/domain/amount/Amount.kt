/*
 * Represents a signed number of any size as a list of base-1000 blocks, least significant first,
 * with the sign kept in a separate flag, so 1,234,567 is [567, 234, 1]. plus, minus and multiply
 * change the receiver in place and return it, while divide, negative and the copy constructor
 * produce new instances. plus and minus settle signs by comparing magnitudes taken from
 * absoluteValue copies, then fall back on the unsigned addition or subtraction helpers. multiply
 * sends factors between 0 and 1 through the private divide and other factors through
 * multiplication. multiplication splits a Double factor into blocks with the Double constructor
 * and sums the shifted partial products.
 */
package com.dorvira.idlesystem.domain.amount

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

class Amount : ArrayList<Int> {

    /**
     * The top block is written unpadded and lower blocks are padded to three digits with commas
     * between, so [5, 12] gives "12,005"; the sign is not shown.
     */
    val fullValueText: String
        get(){
            val sb = StringBuilder("")
            for (i in this.indices.reversed()){
                if (i == this.size - 1) {
                    sb.append(this[i].toString())
                }
                else {
                    sb.append(String.format("%03d", this[i]))
                }
                if (i > 0) sb.append(",")
            }
            return sb.toString()
        }

    /**
     * The blocks hold only magnitudes, and isZero resets this flag to true whenever the value is
     * zero.
     */
    var isPositive = true
        private set
    /**
     * Copies the blocks and the sign. Null gives zero.
     */
    constructor(init: Amount?){
        if (init != null){
            this.addAll(init)
            isPositive = init.isPositive
        } else {
            add(0)
        }
    }
    /**
     * Splits by repeated division by 1000, so 1234567 gives [567, 234, 1].
     */
    constructor(nr: Int){
        var localNr = nr
        while (localNr >= 1000) {
            add(localNr%1000)
            localNr /= 1000
        }
        add(localNr)
    }
    // Stores [initial] in base-1000 blocks with its integer part starting at block [level];
    // the fractional part fills the blocks below it.
    constructor(initial: Double, level: Int, fromDouble: Boolean){
        var nrLocal = initial
        var exponentLocal = level
        // The fraction is taken before any scaling, and the loop that uses it needs exponentLocal
        // above zero, so it only matters for a positive level.
        var fraction = nrLocal - floor(nrLocal)

        // A negative level divides the value down and truncates it, so 2500.0 at level -1 becomes
        // [2].
        while (exponentLocal < 0) {
            nrLocal /= 1000.0
            exponentLocal++
        }
        // These are zero blocks below the integer part; from here on i equals size, so the add
        // below makes room for the top block.
        for (i in 0 until exponentLocal) {
            add(0)
        }
        var i = exponentLocal
        while (nrLocal >= 1000) {
            add(i, (nrLocal % 1000).toInt())
            nrLocal /= 1000.0
            ++i
        }

        if (i <= size) {
            add(0)
        }
        set(i, nrLocal.toInt())

        // Each pass moves the next three decimal digits of the fraction into the next lower block,
        // so 2.5 at level 1 gives [500, 2].
        while (fraction > 0 && exponentLocal > 0) {
            fraction *= 1000.0
            --exponentLocal
            set(exponentLocal, fraction.toInt())
            fraction -= fraction.toInt()
        }
    }
    constructor(vararg blocks: Int){
        for (k in blocks){
            add(k)
        }
    }

    constructor(): super()


    /**
     * An empty list also counts as zero, and a negative sign on zero is cleared so later sign
     * checks see a positive zero.
     */
    fun isZero(): Boolean{
        val nrZero = (size == 0 || (size == 1 && get(0) == 0))
        if (nrZero && !isPositive) isPositive = true
        return nrZero
    }

    /**
     * A null, empty or zero argument leaves the receiver untouched. With mixed signs the smaller
     * magnitude is taken from the larger and the larger one's sign is kept: 5 plus -8 takes the
     * compare branch, giving 3 with the other's negative sign.
     */
    operator fun plus(other: Amount?): Amount{
        if (other == null || other.size == 0 || other.isZero()){
            return this
        } else if (!this.isPositive || !other.isPositive){
            val nrAbs = other.absoluteValue()
            val list = this.absoluteValue()

            val compare = nrAbs.isBiggerThan(list)

            if (!compare && !other.isPositive && isPositive) {
                minus(nrAbs)
                isPositive = true
                return this
            } else if (!compare && other.isPositive && !isPositive) {
                val resList = absoluteValue() - other.absoluteValue()
                clear()
                this.addAll(resList)
                isPositive = false
                return this
            } else if (compare && other.isPositive != isPositive) {
                val resNr = nrAbs - list
                clear()
                this.addAll(resNr)
                isPositive = other.isPositive
                return this
            }
        }
        // Reached only when both signs match; the magnitudes are added and the shared sign is
        // kept.
        addition(other)
        if (!isPositive && !other.isPositive) isPositive = false
        return this
    }

    /**
     * Each case with a negative side rebuilds the blocks from magnitude copies: -3 minus -8 has
     * the bigger |other|, so 8 - 3 = 5 with a positive sign. Only two positives with the receiver
     * not smaller reach subtraction in place.
     */
    operator fun minus(other: Amount): Amount{
        if (other.isZero()) return this
        val nrAbs = other.absoluteValue()
        val list = this.absoluteValue()

        val compare = nrAbs.isBiggerThan(list)
        if (!isPositive && !other.isPositive){
            val resNr = if (compare) nrAbs - list else list - nrAbs
            clear()
            this.addAll(resNr)
            isPositive = compare
            return this
        } else if (!isPositive && other.isPositive){
            val resNr = nrAbs + list
            clear()
            this.addAll(resNr)
            isPositive = false
            return this
        } else if (!other.isPositive && isPositive){
            val resNr = nrAbs + list
            clear()
            this.addAll(resNr)
            isPositive = true
            return this
        } else if (compare && isPositive && other.isPositive) {
            val resNr = nrAbs - list
            clear()
            this.addAll(resNr)
            isPositive = false
            return this
        }
        subtraction(other)
        return (this)
    }

    @Suppress("UNUSED_CHANGED_VALUE")
    fun multiply(factor: Double): Amount{
        var multiplierLocal = factor
        if (multiplierLocal == 0.0) {
            clear()
            add(0)
            return this
        } else if (multiplierLocal.isInfinite() || multiplierLocal.isNaN()){
            return this
        } else if (isZero()){
            return this
        } else if (isPositive && multiplierLocal < 0){
            isPositive = false
        } else if (!isPositive && multiplierLocal > 0) {
            isPositive = false
        } else if (!isPositive && multiplierLocal < 0) {
            isPositive = true
        }
        if (multiplierLocal < 0){
            multiplierLocal *= -1.0
        }
        // largest factor applied in a single multiplication step
        val maxStep = 2147483.0
        // Large factors are applied in steps: 5,000,000 multiplies by maxStep once and then by the
        // remaining quotient of about 2.33.
        if (multiplierLocal > maxStep){
            while (multiplierLocal > maxStep) {
                multiplication(maxStep)
                multiplierLocal /= maxStep
            }
            multiplication(multiplierLocal)
        }
        else if (multiplierLocal < 1 && multiplierLocal > 0) {
            divide(multiplierLocal)
        }
        else {
            multiplication(multiplierLocal)
        }
        return this
    }

    /**
     * Works on a copy and leaves the receiver unchanged, returning null for a zero divisor. The
     * quotient goes through a Double reciprocal, so its precision is that of a Double.
     */
    fun divide(other: Amount): Amount? {
        if (other.isZero()) return null
        return Amount(this).multiply(1 / other.toDouble())
    }

    /**
     * A negative value is smaller than a positive one, and between two negatives the larger
     * magnitude loses. Block counts are compared before blocks, which relies on there being no
     * leading zero blocks.
     */
    infix fun isBiggerThan(other: Amount): Boolean {
        if (!isPositive && other.isPositive) return false
        else if (isPositive && !other.isPositive) return true
        val revert = !isPositive && !other.isPositive

        when (size) {
            other.size -> {
                for (i in size - 1 downTo 0) {
                    if (get(i) == other[i]) continue
                    return if (!revert) get(i) > other[i] else get(i) < other[i]
                }
                return false
            }
            else -> return if (!revert) size > other.size else size < other.size
        }
    }

    /**
     * True for equal blocks with the same sign, for equal blocks when the receiver is zero, or for
     * a strictly bigger receiver.
     */
    fun isBiggerOrEqual(other: Amount): Boolean{
        return ((equals(other) && (isPositive == other.isPositive || isZero())) || isBiggerThan(other))
    }

    /**
     * Flips the receiver's sign in place; negative does the same on a copy.
     */
    fun negate(): Amount{
        isPositive = !isPositive
        return this
    }

    fun negative(): Amount{
        return Amount(this).negate()
    }

    /**
     * Sums each block times 1000 to the power of its index, so [567, 234, 1] gives 1234567.
     */
    fun toInteger(): Int {
        var result = 0
        for (i in this.indices) {
            result += (get(i).toDouble() * 1000.0.pow(i.toDouble())).toInt()
        }
        return result
    }

    fun toDouble(): Double {
        var result = 0.0
        for (i in this.indices) {
            result += get(i).toDouble() * 1000.0.pow(i.toDouble())
        }
        if (!this.isPositive) result *= -1
        return result
    }

    // Compares the blocks only, ignoring the sign.
    fun equals(other: Amount?): Boolean {
        // This overloads rather than overrides equals(Any?), so it applies only where the
        // argument's static type is Amount; elsewhere the inherited list equality is used.
        if (other == null || size != other.size) return false
        for (i in other.indices) {
            if (get(i) != other[i]) return false
        }
        return true
    }

    override fun toString(): String {
        return "Amount: $fullValueText"
    }

    /**
     * Adds block by block with carry, ignoring signs. The receiver is first padded to the other's
     * length and grows by one block when a carry is left over, so [999] plus [2] gives [1, 1].
     */
    private fun addition(nr: Amount) {
        var carry = 0
        var i = 0
        while (size < nr.size) {
            add(0)
        }
        while (i < nr.size || carry != 0) {
            val aPart = if (i < size) get(i) else 0
            val bPart = if (i < nr.size) nr[i] else 0
            val resPart = aPart + bPart + carry
            val newValue: Int
            if (resPart >= 1000) {
                newValue = resPart % 1000
                carry = resPart / 1000
            }
            else {
                newValue = resPart
                carry = 0
            }
            if (i >= size) {
                add(newValue)
            }
            else {
                set(i, newValue)
            }
            ++i
        }
    }

    /**
     * Ignores signs and expects the receiver's magnitude not to be smaller, which minus checks
     * first. A negative block borrows 1000 from the next one, so [5, 1] minus [7] gives [998, 0],
     * trimmed to [998].
     */
    private fun subtraction(nr: Amount) {
        for (i in this.indices) {
            var newValue = get(i)
            val bPart = if (i < nr.size) nr[i] else 0

            newValue -= bPart
            if (newValue < 0 && i < this.size - 1) {
                var nextVal: Int
                if (this.size > i) nextVal = get(i + 1)
                else {
                    this.add(0)
                    nextVal = 0
                }
                nextVal -= 1
                newValue += 1000
                this[i + 1] = nextVal
            }
            this[i] = newValue
        }
        removeLeadingZeroes()
    }

    /**
     * When the value is within 0.1 of 1/multiplier the product is about one, so the blocks are set
     * straight to [1].
     */
    private fun divide(multiplier: Double) {
        var multiplierLocal = multiplier
        if (abs(this.toDouble() - 1.0 / multiplierLocal) < 1e-1){
            this.clear()
            this.add(1)
            return
        }
        // Scales the factor by 1000 until it reaches 1, multiplies, then drops that many low
        // blocks: 2500 times 0.004 multiplies [500, 2] by 4 to [0, 10] and drops one block, giving
        // [10].
        var exp10 = 0
        while (multiplierLocal < 1) {
            ++exp10
            multiplierLocal *= 1000
        }
        multiply(multiplierLocal)
        for (i in 0 until exp10) {
            if (size == 0) break
            this.removeAt(0)
        }
        if (size == 0) add(0)
    }

    private fun multiplication(multiplier: Double) {
        var multiplierLocal = multiplier
        if (multiplierLocal == 0.0) {
            this.clear()
            this.add(0)
        }
        // Counts how many base-1000 blocks the factor's fractional part needs, capped at 10 so a
        // fraction that never terminates still stops.
        multiplierLocal -= multiplierLocal.toInt()
        var fractionDigits = 0
        while (multiplierLocal != 0.0) {
            ++fractionDigits
            multiplierLocal *= 1000
            multiplierLocal -= multiplierLocal.toInt()
            if (fractionDigits == 10) break
        }

        // Factor scaled by 1000^fractionDigits into whole blocks; each product goes to block
        // i + j - fractionDigits to undo that. [4] times 2.5: [500, 2] gives 2 and 8, so 10. Parts
        // below block 0 are truncated.
        val intMultiplier = Amount(multiplier, fractionDigits, true)
        // Holds one row of products for each receiver block and one column for each factor block.
        val mp = ArrayList<DoubleArray>()
        for (i in 0 until this.size) {
            val inner = DoubleArray(intMultiplier.size)
            mp.add(inner)
        }
        val result = Amount()
        for (i in mp.indices) {
            for (j in mp[i].indices) {
                val m = intMultiplier[j]
                mp[i][j] = get(i).toDouble() * m
                val a = Amount(mp[i][j], j - fractionDigits + i, true)
                result.plus(a)
            }
        }

        // Only the blocks are replaced, so isPositive keeps the sign that multiply set.
        this.clear()

        this.addAll(result)
    }

    /**
     * Walks down from the top block and stops at the first non-zero one without touching block 0,
     * so zero stays [0]. Indices are removed highest first so the rest stay valid: [998, 0, 0]
     * removes 2, then 1.
     */
    private fun removeLeadingZeroes(){
        val deleteItemIndexList = mutableListOf<Int>()
        for (i in size - 1 downTo 1) {
            if (get(i)==0) deleteItemIndexList.add(i)
            else break
        }

        for (i in deleteItemIndexList) {
            if (i < size && get(i) == 0) removeAt(i)
        }
    }

    /**
     * This positive copy lets plus and minus compare and combine magnitudes without touching the
     * receiver.
     */
    private fun absoluteValue(): Amount {
        return Amount(this).apply{this.isPositive = true}
    }
}
