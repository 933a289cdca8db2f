/*
 * Declares a binder interface whose descriptor is copied from Room's, so transactions carry the
 * same interface token.
 */
package unnamed

import android.os.IInterface
import androidx.room.IMultiInstanceInvalidationService

/**
 * The binder interface of the multi-instance invalidation service; it speaks the same interface
 * token as Room's, so Room's clients reach it.
 */
interface IInvalidationService : IInterface {
    companion object {
        @JvmField
        val DESCRIPTOR: String = IMultiInstanceInvalidationService.DESCRIPTOR
    }
}
