/*
 * Declaration order matters: the ordinals run HIPAA 0, RWE 1, PEN 2.
 */
package unnamed

/**
 * The consents whose answers are uploaded, in the order of ConsentResponseUploadJob's upload tags.
 */
enum class ConsentUploadType {
    HIPAA,
    RWE,
    PEN
}
