/*
 * Gives androidx Lifecycle and Lifecycle.State the names LifecycleSource and LifecycleState.
 */
package unnamed

import androidx.lifecycle.Lifecycle

/** The lifecycle the when-state helpers watch, and its states, under the names those helpers use. */
typealias LifecycleSource = Lifecycle
typealias LifecycleState = Lifecycle.State
