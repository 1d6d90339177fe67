/*
 * Describes a search clause that bounds one field from below, from above or from both sides. The
 * constructor validates the arguments: a non-empty field, at least one bound, and a comparator for
 * each bound that is restricted to the four ordering comparators. The getters return the stored
 * values unchanged. equals and toString branch on which bounds are present.
 */
package com.brireria.api.search;

import com.zallenor.utils.StringUtils;

/**
 * A Range restricts a field by a lower and/or an upper bound.
 * <p>
 * Example:
 * <pre>
 * 	"value1" &lt;= "field1" &lt; "value2"
 * </pre>
 * @see Operator
 * @see Clause
 * @see Paging
 */
public class Range implements Clause {
	
	public static final String KEY_LOWERBOUND = "lowerbound";
	
	public static final String KEY_LOWERCOMPARATOR = "lowercomparator";
	
	public static final String KEY_FIELD = "field";

	public static final String KEY_UPPERCOMPARATOR = "uppercomparator";

	public static final String KEY_UPPERBOUND = "upperbound";

	public static final String KEY_RANGE = "range";
	
	private String lowerbound;
	
	private Comparator lowerComparator;
	
	private String field;
	
	private Comparator upperComparator;

	private String upperbound;

    public Range(String lowerbound, Comparator lowerComparator, String field, Comparator upperComparator, String upperbound) {
    	// An empty field name is rejected the same way as null.
    	if(field == null || field.length() == 0)
    	{
    		throw new IllegalArgumentException("field is null");
    	}
    	// At least one bound is required. For example, lowerbound "10" with upperbound null is
    	// accepted, but two null bounds throw.
    	if(lowerbound == null && upperbound == null)
    	{
    		throw new IllegalArgumentException("lowerbound and upperbound both are null");
    	}
    	if(lowerbound != null && lowerComparator == null)
    	{
    		throw new IllegalArgumentException("lowerbound is not null but lowerComparator is null");
    	}
    	// The comparator check only runs when its bound is present. A comparator passed alongside
    	// a null bound is stored without being checked.
    	if(lowerbound != null && lowerComparator != null)
    	{
    		checkComparator(lowerComparator);
    	}
    	if(upperbound != null && upperComparator == null)
    	{
    		throw new IllegalArgumentException("upperbound is not null but upperComparator is null");
    	}
    	if(upperbound != null && upperComparator != null)
    	{
    		checkComparator(upperComparator);
    	}
    	this.lowerbound = lowerbound;
    	this.lowerComparator = lowerComparator;
    	this.field = field;
    	this.upperComparator = upperComparator;
    	this.upperbound = upperbound;
    }

    public String getLowerbound() {
		return lowerbound;
	}
    
    public Comparator getLowerComparator() {
		return lowerComparator;
	}

    public String getField() {
		return field;
	}
    
    public Comparator getUpperComparator() {
		return upperComparator;
	}
    
    public String getUpperbound() {
		return upperbound;
	}
    
    @Override
    public final ClauseType getClauseType() {
    	return ClauseType.RANGE;
    }
    
    /**
     * Only GE, GT, LE and LT pass. For example, Range("5", EQ, "age", null, null) throws here with
     * the message built from EQ's symbol "=".
     */
    private static void checkComparator(Comparator c)
    {
    	switch (c) {
		case GE:
		case GT:
		case LE:
		case LT:
			return;
		default:
	    	throw new IllegalArgumentException(c + " cannot use in Range. GE, GT, LE, LT only");
		}
    }
    
    @Override
    public boolean equals(Object obj) {
    	if(this == obj) return true;
    	if(obj instanceof Range)
    	{
    		Range rhs = (Range)obj;
    		// After the constructor the field is never null or empty, so this comparison decides
    		// the result whenever the fields differ.
    		if(field == null || !field.equals(rhs.field))
    		{
    			return false;
    		}
    		// Which values are compared follows this object's bounds. With both bounds set, all
    		// four bound values must match. Otherwise only the side this object holds is compared.
    		if(lowerbound != null && upperbound != null)
    		{
	    		return lowerbound.equals(rhs.lowerbound) &&
	    				lowerComparator == rhs.lowerComparator &&
	    				upperbound.equals(rhs.upperbound) &&
	    				upperComparator == rhs.upperComparator;
    		}
    		else if(lowerbound == null)
    		{
    			return upperbound.equals(rhs.upperbound) &&
	    				upperComparator == rhs.upperComparator;
    		}
    		else if(upperbound == null)
    		{
    			return lowerbound.equals(rhs.lowerbound) &&
	    				lowerComparator == rhs.lowerComparator;
    		}
    	}
    	return false;
    }

	@Override
    public String toString() {
        // Each form passes its parts to objcat in the order lower bound, lower comparator, field,
        // upper comparator, upper bound. The parts for an absent side are dropped.
        if(lowerbound != null && upperbound != null)
    	{
        	return StringUtils.objcat('"', lowerbound, '"', lowerComparator, '"', field,'"', upperComparator, '"', upperbound, '"');
    	}
    	else if(lowerbound == null)
    	{
    		return StringUtils.objcat(field,'"', upperComparator, '"', upperbound, '"');
    	}
    	else if(upperbound == null)
    	{
    		return StringUtils.objcat('"', lowerbound, '"', lowerComparator, '"', field);
    	}
    	else
    	{
    		return StringUtils.objcat("INVALID RANGE:", '"', lowerbound, '"', lowerComparator, '"', field, '"', upperComparator, '"', upperbound, '"');
    		
    	}
        
    }
}
