/*
 * Stand-in for the sensor library's streaming security (a maker's binary library that no registry
 * serves): the called members only.
 */
package com.renrorix.flashglucose.sensorabstractionservice.gen2security;

public interface Gen2SecurityInterface {

    void initialize();

    int createSecureSession(int context, int sessionType, byte[] sessionInformation);

    void endSession(int context);

    int getNfcAuthenticatedCommandBLE(int command, byte[] uid, int nonce, byte[] input, byte[] output);

    byte[] decryptStreamingData(int context, byte[] encryptedData);
}
