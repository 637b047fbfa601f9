/*
 * Checks Amount arithmetic across block boundaries, addition and subtraction with mixed signs,
 * signed comparison, scaling by doubles, division, and that a copied AmountSet keeps the sign;
 * results are compared as signed full-value text.
 */
package com.dorvira.idlesystem;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Amount: signed base-1000 blocks; plus and minus change the left side in place. */
public class AmountTest {

    /**
     * A negative is built by negating its positive magnitude, so a(-5) is new Amount(5).negate().
     */
    private static Amount a(int n) {
        return n < 0 ? new Amount(-n).negate() : new Amount(n);
    }

    /**
     * A minus sign is added only when isPositive is false, so the expected "0" from multiplying by
     * zero requires zero to count as positive.
     */
    private static void is(String text, Amount x) {
        assertEquals(text, (x.isPositive() ? "" : "-") + x.getFullValueText());
    }

    @Test
    public void carriesAndBorrowsAcrossBlocks() {
        is("1,000", a(999).plus(a(1)));
        // 999,999,999 + 999 carries through two blocks into a new fourth block.
        is("1,000,000,998", a(999999999).plus(a(999)));
        // 1,000,000 - 1 borrows across two blocks, and the emptied top block disappears from the
        // text.
        is("999,999", a(1000000).minus(a(1)));
        is("1", a(1001).minus(a(1000)));
    }

    @Test
    public void mixedSignsAddAndSubtractBySign() {
        is("5", a(-5).plus(a(10)));
        // 5 + (-10): the magnitudes are subtracted and the result takes the sign of the larger
        // one, giving -5.
        is("-5", a(5).plus(a(-10)));
        is("-5", a(-10).plus(a(5)));
        is("5", a(10).plus(a(-5)));
        is("-10", a(-5).plus(a(-5)));
        is("5", a(-5).minus(a(-10)));
        is("-5", a(-10).minus(a(-5)));
        is("15", a(10).minus(a(-5)));
        is("-15", a(-10).minus(a(5)));
        is("-5", a(5).minus(a(10)));
    }

    @Test
    public void comparisonHonoursTheSign() {
        assertFalse(a(-5).isBiggerOrEqual(a(5)));
        assertTrue(a(5).isBiggerOrEqual(a(-5)));
        assertTrue(a(-5).isBiggerOrEqual(a(-5)));
        // Among negatives the smaller magnitude is the bigger value: -5 is at least -6.
        assertTrue(a(-5).isBiggerOrEqual(a(-6)));
        assertFalse(a(-6).isBiggerOrEqual(a(-5)));
        assertTrue(a(1000).isBiggerThan(a(999)));
        assertFalse(a(999).isBiggerOrEqual(a(1000)));
    }

    @Test
    public void multiplyScalesWithCarriesAndSign() {
        is("3,085", a(1234).multiply(2.5));
        is("2,500", a(5000).multiply(0.5));
        is("-2,468", a(1234).multiply(-2));
        is("10", a(-4).multiply(-2.5));
        // The factor is 4,294,966, so the product 4,294,966,000 lies beyond the int range and must
        // still come out exact.
        is("4,294,966,000", a(1000).multiply(2 * 2147483.0));
        is("0", a(77).multiply(0));
    }

    @Test
    public void aQuotientAndACopiedSetKeepTheSign() {
        is("-3", a(-6).divide(a(2)));
        is("3", a(-6).divide(a(-2)));
        AmountSet set = new AmountSet();
        set.put("energy", a(-5));
        is("-5", new AmountSet(set).get("energy"));
    }
}
