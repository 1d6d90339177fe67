package com.brireria.api.search;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A Condition represents a list of {@link Clause}s.
 * <p>
 * Example:
 * <pre>
 * 	( "field1" &gt;= "value1" AND "field2" = "value2" 
 * 	AND "field3" &lt;= "value3" OR "field4" @ "value4" )
 * </pre>
 * @see Operator
 * @see Clause
 * @see Paging
 */
public class Condition implements Clause {
	
	public static final String KEY_CONDITION = "condition";
	
    /**
     * Holds clauses in insertion order; order matters both for equals and for the printed form.
     */
    private List<Clause> clauseList = new LinkedList<Clause>();


    public final ClauseType getClauseType() {
    	return ClauseType.CONDITION;
    }

    /**
     * Add {@link Clause} to this condition.
     * 
     * @param clause the Clause
     * @return this condition.
     */
    public Condition addClause(Clause clause) {
        clauseList.add(clause);
        return this;
    }

    /**
     * Add a {@link Term} to this condition.
     * 
     * @param field
     *            the name of field to compare, i.e. "field1"
     * @param comp
     *            the enum value of a comparator, see {@link Comparator}
     * @param value
     *            the string representation of value to compare, i.e. "value1"
     * @return this condition.
     */
    public Condition addTerm(String field, Comparator comp, String value) {
    	clauseList.add(new Term(field, comp, value));
        return this;
    }

    /**
     * Add an {@link Operator} to this condition.
     * 
     * @param operator "AND", "OR" or "NOT"
     * @return this condition.
     */
    public Condition addOperator(String operator) {
    	// Case-insensitive; any text other than and, or, not throws IllegalArgumentException, and
    	// null throws NullPointerException.
    	clauseList.add(Operator.valueOf(operator.toUpperCase()));
        return this;
    }

    /**
     * Returns a list of clause in this condition.
     * 
     * @return a list of clause in this condition.
     */
    public List<Clause> getClauseList() {
        // Read-only view backed by the live list, so later addClause calls show through it.
        return Collections.unmodifiableList(clauseList);
    }

    @Override
    public boolean equals(Object obj) {
    	if(this == obj)
    		return true;
    	if(obj instanceof Condition)
    	{
    		Condition rhs = (Condition)obj;
    		// Equality depends on clause order, so "a AND b" differs from "b AND a".
    		return clauseList.equals(rhs.clauseList);
    	}
		return false;
    }

    @Override
    public String toString() {
        // Prints every clause followed by a space, e.g. ( "f"="v" AND "g">"w" ); an empty
        // condition prints "( )".
        StringBuilder sb = new StringBuilder();
        sb.append("( ");
        for (Clause c : clauseList) {
            sb.append(c);
            sb.append(' ');
        }
        sb.append(")");
        return sb.toString();
    }
}
