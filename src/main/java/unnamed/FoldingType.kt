package unnamed

/** What a folding feature of the display is: a fold of a flexible screen, or a hinge between two screens. */
enum class FoldingType { FOLD, HINGE }

/** The posture of a folding feature: flat, or half opened (folded at an angle). */
enum class FoldingState { FLAT, HALF_OPENED }
