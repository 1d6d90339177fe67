package com.brireria.api.search;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum for comparator used in comparison
 */
public enum Comparator
{
	/** GT &gt; */
	GT(">"),
	
	/** GE &gt;= */
	GE(">="),
	
	/** EQ = */
	EQ("="),
	
	/** LE &lt;= */
	LE("<="),
	
	/** LT &lt; */
	LT("<"),
	
	/** CT @ */
	CT("@"),
	
	/** NC !@ */
	NC("!@");
	
	/**
	 * Reverse lookup from symbol to constant, filled once when the class loads.
	 */
	private static final Map<String, Comparator> map;
	
	private String symbol;

	static
	{
		map = new HashMap<String, Comparator>(Comparator.values().length);
		for (Comparator comparator : Comparator.values())
		{
			// Symbols must stay unique, or a later constant silently replaces an earlier one in
			// the map.
			map.put(comparator.symbol, comparator);
		}
	}
	
	private Comparator(String symbol)
	{
		this.symbol = symbol;
	}
	
	/**
	 * Returns a {@code Comparator} enum by its string representation.
	 * 
	 * @return a {@code Comparator} enum by its string representation.
	 */
    public static Comparator get(String symbol)
    {
    	// Returns null for an unknown symbol or a null argument.
    	return map.get(symbol);
    }

	/**
	 * Returns a string representation of this {@code Comparator}, i.e. ">", "=", "@".
	 * 
	 * @return a string representation of this {@code Comparator}, i.e. ">", "=", "@".
	 */
    public String toString()
    {
    	return symbol;
    }
}
