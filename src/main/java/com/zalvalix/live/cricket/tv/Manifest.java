/*
 * Holds the name of the C2D_MESSAGE permission as a string constant in a nested permission class.
 */
package com.zalvalix.live.cricket.tv;

public final class Manifest {

    /**
     * The Class permission.
     */
    public static final class permission {

        /**
         * The Constant C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE = "com.samplepublisher.live.cricket.matches.permission.C2D_MESSAGE";
    }
}
