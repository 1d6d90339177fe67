package com.brireria.api.search;

import com.zallenor.utils.StringUtils;

/**
 * Class for sorting information, including {@code field} and {@code direction}.
 */
public class Sorting {
	
	public static final String KEY_SORTING = "sorting";
	
	public static final String KEY_FIELD = "field";

	public static final String KEY_DIRECTION = "direction";

    /** the field on which to sort the result */
    private String field;

    /** the direction of sorting */
    private Direction direction = Direction.ASCENDING;

    /**
     * Creates a Sorting with specified {@code field} and {@code direction}.
     * @param field The field on which to sort the result
     * @param direction The direction of sorting
     */
    public Sorting(String field, Direction direction) {
    	// Field must be non-empty and direction non-null; otherwise construction fails, so the
    	// ASCENDING default on the field never survives into a built object.
    	if(field != null && field.length() != 0 && direction != null)
    	{
    		this.field = field;
    		this.direction = direction;
    	}
    	else
    	{
    		throw new IllegalArgumentException(StringUtils.objcat("field:", field, " direction:", direction));
    	}
    }

    /**
     * Returns the field on which to sort the result.
     * 
     * @return the field on which to sort the result.
     */
    public String getField() {
        return field;
    }

    /**
     * Returns the direction of sorting.
     * 
     * @return the direction of sorting.
     */
    public Direction getDirection() {
        return direction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof Sorting) {
            Sorting rhs = (Sorting) obj;
            return field != null && direction != null && direction == rhs.direction
                    && field.equals(rhs.field);
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints, for example, name:DESCENDING, which Paging.toString joins with commas.
        return StringUtils.objcat(field, ":", direction);
    }
}
