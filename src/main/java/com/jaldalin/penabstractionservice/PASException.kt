/*
 * Abstract base exception whose message is always a non-null String.
 */
package com.jaldalin.penabstractionservice

abstract class PASException(override val message: String) : Exception(message)
