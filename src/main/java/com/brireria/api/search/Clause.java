package com.brireria.api.search;

/**
 * Interface for clause objects including {@link Condition}, {@link Operator}
 * and {@link Term}.
 */
public interface Clause {
    /**
     * Types of Clause
     */
    public enum ClauseType {
    	
        /**
         * Each implementing class returns one fixed constant, so callers can switch on it instead
         * of using instanceof.
         */
        CONDITION, OPERATOR, RANGE, TERM;
        
    }
	
    /**
     * Returns the ClauseType.
     * 
     * @return the ClauseType.
     */
	ClauseType getClauseType();
	
}
