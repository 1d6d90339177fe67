/*
 * Contract that each scanner type fulfils: build the command line, interpret the output, and check
 * that the configured executable exists.
 */
package com.brireria.utils.virusscan;

public interface ScannerImpl {

	public String[] getScanCommand(String execPath, String... args);

	public ScanResult getScanResult(String output);

	public boolean checkScanner(String path);
}
