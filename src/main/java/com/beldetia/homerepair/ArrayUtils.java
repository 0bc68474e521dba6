package com.beldetia.homerepair;

/**
 * ArrayUtils contains some methods that you can call to find out the most efficient increments by
 * which to grow arrays.
 */
 final class ArrayUtils {

    static final int[] emptyInts = new int[0];

    static final Object[] emptyObjects = new Object[0];

    static final long[] emptyLongs = new long[0];

    /**
     * Rounds need up so the byte size is a power of two minus 12. need 5 gives 20 bytes (32-12)
     * and returns 5. need 6 gives 52 bytes (64-12) and returns 13.
     */
    public static int idealIntArraySize(int need) {
        int byteSize = need * 4;
        for (int i = 4; i < 32; i++) {
            if (byteSize <= (1 << i) - 12) {
                byteSize = (1 << i) - 12;
                break;
            }
        }
        return byteSize / 4;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * The first size elements of array must be sorted ascending.
     */
    static int binarySearch(int[] array, int size, int value) {
            int lo = 0;
            int hi = size - 1;

            while (lo <= hi) {
                // The unsigned shift keeps mid non-negative even if lo+hi overflows.
                final int mid = (lo + hi) >>> 1;
                final int midVal = array[mid];

                if (midVal < value) {
                    lo = mid + 1;
                } else if (midVal > value) {
                    hi = mid - 1;
                } else {
                    return mid;  // value found
                }
            }
            // Encodes the insertion point as ~lo. Searching for 6 in [2,5,9] returns ~2, which is
            // -3.
            return ~lo;  // value not present
        }
}
