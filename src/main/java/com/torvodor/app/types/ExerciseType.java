/*
 * Lists exercise intensity choices, each tied to an Android string resource id that holds its
 * display text.
 */
package com.torvodor.app.types;

import com.jaldalin.app.cn.R;

public enum ExerciseType
{

	NONE( R.string.noExerciseTypeChosen ),
	LOW( R.string.lowIntensity ),
	MEDIUM( R.string.mediumIntensity ),
	HIGH( R.string.highIntensity );

	public final int	stringResId;

	private ExerciseType( int stringResId )
	{
		this.stringResId = stringResId;
	}
}
