/*
 * Pairs a required Condition with an optional Paging to form one search request. Equality and the
 * text form both treat a null paging as its own case.
 */
package com.brireria.api.search;

import com.zallenor.utils.StringUtils;

public class Search {
	
	public static final String KEY_SEARCH = "search";
	
	private Condition condition;
	
	private Paging paging;
	
	public Search(Condition condition)
	{
		this(condition, null);
	}
	
	public Search(Condition condition, Paging paging)
	{
		// Only the constructor rejects a null condition. setCondition stores whatever value it is
		// given.
		if(condition == null)
		{
			throw new IllegalArgumentException(StringUtils.objcat("null argument. condition:", condition));
		}
		this.condition = condition;
		this.paging = paging;
	}

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	public Paging getPaging() {
		return paging;
	}

	public void setPaging(Paging paging) {
		this.paging = paging;
	}
	
    @Override
    public boolean equals(Object obj) {
    	if(this == obj)
    		return true;
    	if(obj instanceof Search)
    	{
    		Search rhs = (Search)obj;
    		// A null paging matches only a null paging, so Search(c) equals Search(c, null) but
    		// not Search(c, new Paging()).
    		return condition != null && condition.equals(rhs.condition) &&
    				(paging != null ? paging.equals(rhs.paging) : rhs.paging == null);
    	}
		return false;
    }
    
    @Override
    public String toString() {
    	// When paging is null, an empty string is passed in its place instead of the null
    	// reference.
    	return StringUtils.objcat("[condition:", condition, "] ", paging !=null ? paging : "");
    }
}
