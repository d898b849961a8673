/*
 * Checks what HandyLogger writes to standard error by redirecting System.err into a shared
 * in-memory buffer before any test runs. Each test starts with an emptied buffer and compares the
 * captured text.
 */
package com.fenmevia.idcs.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

// Runs in a JVM of its own (see pom.xml): HandyLogger must first meet the swapped System.err
public class HandyLoggerTest {

	private static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();

	static {
		System.setErr(new PrintStream(ERR, true));
	}

	@Before
	public void clear() {
		// Output from an earlier test would otherwise show up in the next comparison.
		ERR.reset();
	}

	@Test
	public void errorPrintsTheThrowableItsFramesAndItsCause() {
		HandyLogger.info("plain");
		HandyLogger.error(new IllegalStateException("outer", new IllegalArgumentException("inner")));
		String out = ERR.toString();
		assertTrue(out, out.startsWith("plain\nError - java.lang.IllegalStateException: outer\n\tat "));
		assertTrue(out, out.contains("\nCaused by: java.lang.IllegalArgumentException: inner\n"));
	}

	@Test
	public void errorWithoutThrowableEndsItsLine() {
		HandyLogger.error("second", null);
		HandyLogger.debug("third");
		// With a null throwable, the message is followed directly by null and one newline, and no
		// frames follow.
		assertEquals("secondnull\nthird\n", ERR.toString());
	}

	@Test
	public void writesNothingOnceDisabled() {
		HandyLogger.setStreamLogEnanbled(false);
		ERR.reset();
		HandyLogger.info("hidden");
		HandyLogger.error("hidden", new RuntimeException());
		// Logging is switched back on before the assertion, so a failure here cannot leave it off
		// for later tests.
		HandyLogger.setStreamLogEnanbled(true);
		assertEquals("", ERR.toString());
	}
}
