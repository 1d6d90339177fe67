package com.brireria.api.search;

/**
 * Enum for logic operators including "AND", "OR" and "NOT".
 */
public enum Operator implements Clause {
	
	/**
	 * Enum constants are shared singletons, so Condition equality compares them by identity.
	 */
	AND, OR, NOT;
	
	public static final String KEY_OPERATOR = "operator";

	@Override
    public final ClauseType getClauseType() {
    	return ClauseType.OPERATOR;
    }
}
