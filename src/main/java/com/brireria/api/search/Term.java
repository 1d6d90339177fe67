package com.brireria.api.search;

import com.zallenor.utils.StringUtils;

/**
 * Represents a Term the {@link Condition}.
 * <p>
 * Example:
 * 
 * <pre>
 * &quot;field1&quot; &gt;= &quot;value1&quot;
 * </pre>
 * 
 * @see Condition
 */
public class Term implements Clause {
	
	public static final String KEY_FIELD = "field";
	
	public static final String KEY_COMPARATOR = "comparator";
	
	public static final String KEY_VALUE = "value";
	
	public static final String KEY_TERM = "term";
	

	private String field;
	
	private String value;
	
	private Comparator comparator;
	

    /**
     * Create a Term with specified {@code field}, {@code comparator} and
     * {@code value}.
     * 
     * @param field
     *            the name of target field, i.e. "field1"
     * @param comp
     *            An enum value of the comparator in {@link Comparator}
     * @param value
     *            the value to compare, i.e. "value1"
     */
    public Term(String field, Comparator comp, String value) {
    	// Empty strings are rejected as well as nulls, so every stored Term has a non-empty field
    	// and value.
    	if(field == null || field.length() == 0 || comp == null || value == null  || value.length() == 0)
    	{
    		throw new IllegalArgumentException(StringUtils.objcat("null argument. field:", field, " comparator:", comp, " value:", value));
    	}
    	this.field = field;
    	this.value = value;
    	this.comparator = comp;
    }

    public final ClauseType getClauseType() {
    	return ClauseType.TERM;
    }

    /**
     * Returns the name of target field, i.e. "field1"
     * 
     * @return the name of target field, i.e. "field1"
     */
    public String getField() {
        return field;
    }

    /**
     * Returns the string value to compare, i.e. "value1"
     * 
     * @return the string value to compare, i.e. "value1"
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the enum value of comparator in {@link Comparator}
     * 
     * @return the enum value of comparator in {@link Comparator}
     */
    public Comparator getComparator() {
        return comparator;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof Term) {
            Term rhs = (Term) obj;
            return field != null && value != null && comparator != null
                    && comparator == rhs.comparator && field.equals(rhs.field)
                    && value.equals(rhs.value);
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints, for example, "f">="v"; the comparator is shown by its symbol through
        // Comparator.toString.
        return StringUtils.objcat('\"', field, '\"', comparator, '\"', value, '\"');
    }
}
