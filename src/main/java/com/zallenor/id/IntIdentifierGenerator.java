package com.zallenor.id;

/**
 * Int-valued identifier source with explicit bounds.
 */
public interface IntIdentifierGenerator extends IdentifierGenerator<Integer> {

	/**
	 * @return the next identifier
	 */
	public Integer nextIntIdentifier();

	/**
	 * @see java.lang.Integer#MAX_VALUE
	 */
	public int maxValue();

	/**
	 * @see java.lang.Integer#MIN_VALUE
	 */
	public int minValue();
}
