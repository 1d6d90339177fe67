/*
 * Turns a stored string back into plain text; implementations are created by class name.
 */
package com.brireria.utils.proxool;

public interface DecryptTool {
	String decrypt(String content);
}
