package com.torvodor.app.database.pas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenDatabaseSqlLiteImpl.updateDeviceInsulin(
    serial: String,
    newInsulinBrand: String,
    newInsulinType: String
): Boolean = withContext(Dispatchers.IO) {
    logUpdateRequest(
        "updateDeviceInsulin()",
        "{serial=$serial, newInsulinBrand=$newInsulinBrand, newInsulinType=$newInsulinType}"
    )
    val result = withContext(Dispatchers.IO) {
        // A null device list makes this inner block yield false; the outer block still logs that
        // result below.
        val devices = penDao.queryForAll() ?: return@withContext false
        val device = devices.findPenEntity(serial)
        device.insulinBrand = newInsulinBrand
        device.insulinType = newInsulinType
        device.markUpdated()
        penDao.createOrUpdate(device)
        // Set only after the row has been written.
        database.setDataChanged(true)
        true
    }
    logUpdateResponse("updateDeviceInsulin()", "{result=$result}")
    return@withContext result
}
