/*
 * Pairs whether a consent was given with the ConsentType it concerns.
 */
package com.torvodor.app.types

data class Consent(val given: Boolean, val type: ConsentType)
