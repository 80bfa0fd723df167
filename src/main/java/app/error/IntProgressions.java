package app.error;

public final class IntProgressions {

    /**
     * Calculate modulo, always positive
     */
    private static final int positiveMod(int value, int modulus) {
        int remainder = value % modulus;
        // Java % keeps the dividend's sign: -1 % 3 is -1, shifted here to 2.
        return remainder < 0 ? remainder + modulus : remainder;
    }

    /**
     * Difference of two values modulo the given modulus, always positive
     */
    private static final int positiveDistance(int x1, int x2, int modulus) {
        return positiveMod(positiveMod(x1, modulus) - positiveMod(x2, modulus), modulus);
    }

    /**
     * Get the last element of a progression based on endpoints and step.
     */
    public static final int getProgressionLast(int start, int end, int step) {
        if (step > 0) {
            // Backs end off to the last value start can reach: start 0, end 10, step 3 gives 9.
            return start < end ? end - positiveDistance(end, start, step) : end;
        } else if (step < 0) {
            return start > end ? end + positiveDistance(start, end, -step) : end;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }
}
