/*
 * Routes messages to a log4j Logger when LOG is set, otherwise to standard error while stream
 * logging is enabled. Info and error calls funnel into debug, except error with a Throwable, which
 * passes it to log4j or prints its trace through logStackTrace.
 */
package com.fenmevia.idcs.commons;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;

/**
 * Quick and dirty logging class.
 */
public class HandyLogger {

	private static boolean streamLogEnanbled = true;
	protected static HandyLogger INSTANCE = null;
	private static PrintStream stream = System.err;
	private static Logger LOG = null;
	
	protected HandyLogger() {
		
	}
	
	/**
	 * The class argument is ignored; every caller shares one lazily created instance.
	 */
	public static synchronized HandyLogger getLogger(Class clazz) {
		if(INSTANCE == null) {
			INSTANCE = new HandyLogger();
		}
		return INSTANCE;
	}
	
	public static void debug(Object message) {
		
		String messageStr = String.valueOf(message);
		
		if(message instanceof Throwable) {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			PrintStream out = new PrintStream(outStream);
			logStackTrace(out, (Throwable) message);
			messageStr = outStream.toString();
		}
		
		if(LOG != null) {
			LOG.debug(messageStr);
		} else if(isStreamLogEnanbled()) {
			stream.println(messageStr);
		}
	}

	public static void info(Object message) {
		debug(message);
	}
	
	public static void error(Object message) {
		debug(message);
	}
	
	public static void error(Throwable t) {
		error("Error - ", t);
	}
	
	public static void error(Object message, Throwable t) {
		
		if(LOG != null) {
			LOG.error(message, t);
		} else if(isStreamLogEnanbled()) {

			stream.print(message);
			// A null Throwable prints "null" after the message and skips the trace.
			if (t == null) {
				stream.println(t);
				return;
			} 
			logStackTrace(stream, t);
			
		}
	}

	public static void logStackTrace(PrintStream s, Throwable t) {

		// Locking the stream keeps lines from concurrent traces from interleaving.
		synchronized (s) {
			s.println(t);
			
			StackTraceElement[] trace = t.getStackTrace();
			
			for (int i=0; i < trace.length; i++) {
				s.println("\tat " + trace[i]);
			}

			Throwable ourCause = t.getCause();
	        if (ourCause != null) {
	            s.println("Caused by: " + ourCause);
	            // Causes are printed recursively, each after a "Caused by:" line.
	            logStackTrace(s, ourCause);
	        }
		}
	}
	
	public static boolean isStreamLogEnanbled() {
		return streamLogEnanbled;
	}

	public static void setStreamLogEnanbled(boolean streamLogEnanbled) {
		// The notice goes out under the old setting, so enabling from disabled, with no log4j
		// logger, prints nothing.
		debug("loggin enablement is being changed from " + HandyLogger.streamLogEnanbled + " to " + streamLogEnanbled);
		HandyLogger.streamLogEnanbled = streamLogEnanbled;
	}
 
}
