package com.brireria.api.search;

/**
 * Enum for direction used in sorting.
 */
public enum Direction
{
	/**
	 * Used by Sorting, which defaults to ASCENDING.
	 */
	ASCENDING, DESCENDING;
}
