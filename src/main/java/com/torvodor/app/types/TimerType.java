/*
 * A plain set of timer kinds, with no fields or behavior.
 */
package com.torvodor.app.types;

public enum TimerType
{

	AUTOMATIC,
	LOW_GLUCOSE,
	HIGH_GLUCOSE

}
