/*
 * Checks getDelayForAttempt's delays and that each trap method listed throws exactly its paired
 * exception type.
 */
package com.syralix.personal.sdk.android.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class PinDelayCalculatorTest {

    @Test
    public void delayHalvesUpToAttemptSevenThenStops() {
        // Attempt 0 gives 38400000 ms, halving per attempt, so attempt 3 gives 38400000 / 8 =
        // 4800000 and attempt 7 gives 38400000 / 128 = 300000, after which attempt 8 gives 0.
        assertEquals(38400000L, PinDelayCalculator.getDelayForAttempt(0));
        assertEquals(4800000L, PinDelayCalculator.getDelayForAttempt(3));
        assertEquals(300000L, PinDelayCalculator.getDelayForAttempt(7));
        assertEquals(0L, PinDelayCalculator.getDelayForAttempt(8));
    }

    @Test
    public void trapsWaitThenThrow() {
        // Each row pairs an exception class with a method reference; the ThrowingRunnable casts
        // give the references a type inside an Object array.
        Object[][] traps = {
            {ClassCastException.class, (ThrowingRunnable) PinDelayCalculator::isPinCalculated},
            {ClassNotFoundException.class, (ThrowingRunnable) PinDelayCalculator::isPinDelayed},
            {ClassCastException.class, (ThrowingRunnable) PinDelayCalculator::OnWrongPin},
            {IllegalArgumentException.class, (ThrowingRunnable) PinDelayCalculator::delayedPin},
            {RuntimeException.class, (ThrowingRunnable) PinDelayCalculator::failedPin},
            {IndexOutOfBoundsException.class, (ThrowingRunnable) PinDelayCalculator::isPinChecked},
            {SecurityException.class, (ThrowingRunnable) PinDelayCalculator::onCheckedServerPin},
            {NullPointerException.class, (ThrowingRunnable) PinDelayCalculator::onDelayedPin},
            {ArithmeticException.class, (ThrowingRunnable) PinDelayCalculator::onCalculatedPin},
            {NumberFormatException.class, (ThrowingRunnable) PinDelayCalculator::onDetectedPin},
            {ClassNotFoundException.class, (ThrowingRunnable) PinDelayCalculator::onEncryptedPin},
            {ArrayIndexOutOfBoundsException.class, (ThrowingRunnable) PinDelayCalculator::onTestPin},
        };
        for (Object[] trap : traps) {
            @SuppressWarnings("unchecked")
            Class<? extends Throwable> expected = (Class<? extends Throwable>) trap[0];
            // assertThrows also accepts subclasses, so comparing getClass makes the match exact:
            // an ArrayIndexOutOfBoundsException where IndexOutOfBoundsException is expected passes
            // assertThrows but fails here.
            assertEquals(expected, assertThrows(expected, (ThrowingRunnable) trap[1]).getClass());
        }
    }
}
