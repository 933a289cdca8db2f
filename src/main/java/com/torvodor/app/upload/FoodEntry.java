/*
 * Food record for upload. The meal type is stored as the string from convert, and only the longest
 * constructor sets the number of servings.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.torvodor.app.types.FoodType;

import org.joda.time.DateTime;

@SuppressWarnings("CanBeFinal,unused")
public final class FoodEntry extends Entry {
	@SerializedName("foodType")
	private final String foodType;

	@SerializedName("gramsCarbs")
	private final Double gramsCarbs;

	/**
	 * Left null by the first two constructors, and Gson's default settings then leave it out of
	 * the JSON.
	 */
	@SerializedName("numberOfServings")
	private Double numberOfServings;

	public FoodEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, FoodType foodType, Double gramsCarbs) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp);
		// Stored as a String, so the FoodType adapter in UniversalUpload's Gson never applies to
		// this field.
		this.foodType = convert(foodType);
		this.gramsCarbs = gramsCarbs;
	}

	public FoodEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, FoodType foodType, Double gramsCarbs, JsonObject extendedJson) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp, extendedJson);
		this.foodType = convert(foodType);
		this.gramsCarbs = gramsCarbs;
	}

    public FoodEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, FoodType foodType, Double gramsCarbs, Double numberOfServings, JsonObject extendedJson){
        super(recordNumber, isDeleted, factoryTimestamp, timestamp, extendedJson);
        this.foodType = convert(foodType);
        this.gramsCarbs = gramsCarbs;
        this.numberOfServings = numberOfServings;
    }

    /**
     * Convert a FoodType to the string format expected for upload.
     * @param type the FoodType to be converted
     * @return the serialized FoodType for upload
     */
    public static String convert(FoodType type) {
        // Null input and any constant other than the four listed map to Unknown; for example,
        // LUNCH becomes Lunch.
        String result = "Unknown";
        if (type != null) {
            switch (type) {
                case BREAKFAST:  return "Breakfast";
                case LUNCH: return "Lunch";
                case DINNER: return "Dinner";
                case SNACK: return "Snack";
                default: return result;
            }
        }
        return result;
    }
}
