/*
 * Maps a meal category to the string resource of its title.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.types.FoodType

/** Titles of the meal categories of a food entry. */
object FoodTypes {
    /**
     * Lets Java callers write FoodTypes.titleResId(type) without the INSTANCE field.
     */
    @JvmStatic
    fun titleResId(foodType: FoodType?): Int = when (foodType) {
        FoodType.BREAKFAST -> R.string.breakfast
        FoodType.LUNCH -> R.string.lunch
        FoodType.DINNER -> R.string.dinner
        FoodType.SNACK -> R.string.snack
        else -> R.string.food
    }
}
