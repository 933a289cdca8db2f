/*
 * Pairs of aliases name the same three types, so TutorialCore and TutorialContext, TutorialIds and
 * TutorialViewIds, and TutorialData and TutorialText are interchangeable.
 */
package unnamed

import com.torvodor.app.types.PassingObjects

/** The tutorial page parts under the names the tutorial layout helper and its callers use. */
typealias TutorialCore = PassingObjects.Tutorial.Welcome.Core
typealias TutorialContext = PassingObjects.Tutorial.Welcome.Core
typealias TutorialIds = PassingObjects.Tutorial.Welcome.Elements
typealias TutorialViewIds = PassingObjects.Tutorial.Welcome.Elements
typealias TutorialData = PassingObjects.Tutorial.Welcome.Data
typealias TutorialText = PassingObjects.Tutorial.Welcome.Data
