/*
 * Produces successive identifiers of type T, one for each call to nextIdentifier.
 */
package com.zallenor.id;

public interface IdentifierGenerator<T> {

	public T nextIdentifier();
}
