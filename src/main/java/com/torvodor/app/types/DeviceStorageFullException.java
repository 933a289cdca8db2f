package com.torvodor.app.types;

/**
 * Thrown to indicate that the device is completely out of non-volatile storage space.
 *
 */
public class DeviceStorageFullException
		extends
		RuntimeException
{

}
