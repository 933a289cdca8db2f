/*
 * A plain set of meal kinds plus a NONE value, with no fields or behavior.
 */
package com.torvodor.app.types;

public enum FoodType
{

	NONE,
	BREAKFAST,
	LUNCH,
	DINNER,
	SNACK

}
