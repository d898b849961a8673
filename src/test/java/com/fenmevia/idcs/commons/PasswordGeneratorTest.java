/*
 * Recomputes PasswordGenerator's hourly passwords and checks them against direct calls and against
 * the stderr output of its main method run in a child JVM. Each test repeats until the hour stamp
 * is the same before and after, because every password depends on it.
 */
package com.fenmevia.idcs.commons;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class PasswordGeneratorTest {

	private static String hour() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHH"));
	}

	private static String expected(long sum, String hour) {
		// Multiplies by the sum of char codes plus the hour stamp and keeps the last ten digits,
		// zero-padded. The stamp is below 10^8, so the product stays near 7.5e16 and fits in a
		// long.
		return String.format("%010d", 741305239L * (sum + Long.parseLong(hour)) % 10000000000L);
	}

	@Test
	public void mainPrintsTheHoursPasswordsForEachProduct() throws Exception {
		String[] products = {"KYC", "BTC", "DP"};
		List<String> lines, expected = new ArrayList<>();
		String hour;
		do {
			hour = hour();
			expected.clear();
			for (String product : products) {
				expected.add("product - " + product + "|pass - " + PasswordGenerator.generatePassword(product));
			}
			// Copies the line three places back each time, so the three product lines repeat 23
			// times, giving 69 lines.
			for (int i = products.length; i < 23 * products.length; i++) {
				expected.add(expected.get(i - products.length));
			}
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), PasswordGenerator.class.getName()).start();
			// Reading stderr to its end before waitFor keeps the child from stalling on a full
			// pipe.
			try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
				lines = err.lines().filter(line -> line.startsWith("product - ")).collect(Collectors.toList());
			}
			assertEquals(0, process.waitFor());
		} while (!hour.equals(hour()));
		assertEquals(expected, lines);
	}

	@Test
	public void derivesTheLastTenDigitsFromTheCharsAndTheHour() {
		String hour, split, joined, empty;
		do {
			hour = hour();
			split = PasswordGenerator.generatePassword("KYC", "user");
			joined = PasswordGenerator.generatePassword("KYCuser");
			empty = PasswordGenerator.generatePassword("");
		} while (!hour.equals(hour()));
		// The chars of KYCuser sum to 678.
		assertEquals(expected("KYCuser".chars().sum(), hour), split);
		assertEquals(split, joined);
		assertEquals(expected(0, hour), empty);
	}
}
