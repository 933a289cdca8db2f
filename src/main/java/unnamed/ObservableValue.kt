/*
 * Opens LiveData's protected setters to view models. update uses setValue, which must be called on
 * the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A live value a view model holds for its screen; [update] sets it for the observers.
 */
open class ObservableValue : MutableLiveData<Any?>() {
    fun update(value: Any?) {
        setValue(value)
    }

    /** Sets the value from any thread; observers get it on the main thread. */
    fun post(value: Any?) {
        postValue(value)
    }
}
