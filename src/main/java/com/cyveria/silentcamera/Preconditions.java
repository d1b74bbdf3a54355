/*
 * A static state check that throws IllegalStateException when its condition is false.
 */
package com.cyveria.silentcamera;

public final class Preconditions {

    /**
     * Private so that the class is never instantiated.
     */
    private Preconditions() {
    }

    /**
     * @throws IllegalStateException when expression is false
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
