package com.brireria.zookeeper.event;

/**
 * Kind of change recorded for a node in the hybrid change log; serialized inside NodeChangeEvent.
 */
public enum ChangeMode {
	/**
	 * Stored events may hold these names, Detete included; renaming a constant changes their
	 * serialized form.
	 */
	Create, Update, Detete
}
