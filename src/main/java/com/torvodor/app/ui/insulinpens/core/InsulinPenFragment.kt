package com.torvodor.app.ui.insulinpens.core

import androidx.databinding.ViewDataBinding
import unnamed.InsulinPenService

/**
 * Abstract class containing the service-related fields and logic shared by insulin pen fragments.
 */
abstract class InsulinPenFragment : InsulinPenBaseFragment() {

    abstract val service: InsulinPenService?
    abstract val binding: ViewDataBinding

    /**
     * Evaluated once. If service is null on first access, these stay null even after service
     * becomes available.
     */
    protected val networkService by lazy { service?.network }
    protected val initialIntent by lazy { service?.initialIntent }

    /**
     * Wrapper for connecting to the [InsulinPenService]
     */
    fun connectToService() {
        service?.connect(this)
    }
}
