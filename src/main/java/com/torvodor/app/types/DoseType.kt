/*
 * Two kinds of dose: a regular DOSE or a PRIME.
 */
package com.torvodor.app.types

enum class DoseType {
    DOSE, PRIME
}
