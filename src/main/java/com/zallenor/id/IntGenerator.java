/*
 * Hands out consecutive ints from the start value, checking and incrementing under the instance
 * lock; a start of 7 yields 7, 8, 9. On reaching Integer.MAX_VALUE it returns minValue, here 0,
 * and the count restarts at 0.
 */
package com.zallenor.id;

import java.io.Serializable;

public class IntGenerator extends AbstractIntIdentifierGenerator implements
		Serializable {
	private static final long serialVersionUID = 20060122L;

	private int count = 0;

	public IntGenerator(int initialValue) {
		this.count = initialValue;
	}

	public Integer nextIntIdentifier() {
		int value = 0;

		synchronized (this) {

			if (this.count == this.maxValue()) {
				value = this.minValue();
				this.count = 0;
			} else {
				value = this.count++;
			}
		}

		return value;
	}

	public int minValue() {
		return 0;
	}
}
