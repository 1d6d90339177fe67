/*
 * A restore step that a factory picks for one checksum row.
 */
package com.zallenor.impl.integritychecker.retore;

public interface IRestoreProcess {
	public void process();
}
