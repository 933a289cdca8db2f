/*
 * Unchecked exception with neither message nor cause, so callers need not declare it.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * The arithmetic self-check run before each scan failed.
 */
public class MathFailureException extends RuntimeException {

    public MathFailureException() {
        super();
    }
}
