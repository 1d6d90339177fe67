/*
 * Base for int identifier generators: it routes the generic nextIdentifier to nextIntIdentifier
 * and defaults the range to the full int span, which subclasses may narrow.
 */
package com.zallenor.id;

public abstract class AbstractIntIdentifierGenerator implements
		IntIdentifierGenerator {

	/**
	 * Constructor for AbstractIntIdentifierGenerator
	 */
	protected AbstractIntIdentifierGenerator() {
		super();
	}

	public int maxValue() {
		return Integer.MAX_VALUE;
	}

	public int minValue() {
		return Integer.MIN_VALUE;
	}

	public Integer nextIdentifier() {
		return this.nextIntIdentifier();
	}

	public abstract Integer nextIntIdentifier();

}
