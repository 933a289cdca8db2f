/*
 * A two-valued flag telling whether the network can be reached.
 */
package com.torvodor.app.types;

public enum NetworkStatus
{

	NETWORK_REACHABLE,
	NETWORK_UNREACHABLE

}
