package com.torvodor.app.types

import com.torvodor.app.core.App

/**
 * Performs a NovoError Data Gateway run.
 */
suspend fun runNovoErrorDataGateway() {
    // Does nothing when App.dataGateway is null.
    App.dataGateway?.createNotesForUnSetupDoses()
}
