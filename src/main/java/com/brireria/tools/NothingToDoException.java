package com.brireria.tools;

/**
 * Thrown when a poll finds no pending folders, so the caller can sleep or exit.
 */
public class NothingToDoException extends Exception {
}
