/*
 * Builds a password that changes each hour: the character codes of the given strings are summed,
 * the current time as a yyMMddHH number is added, the total is multiplied by a fixed constant and
 * its last ten digits are kept.
 */
package com.fenmevia.idcs.commons;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class PasswordGenerator {

	private static final HandyLogger LOG = HandyLogger.getLogger(PasswordGenerator.class);
	
	private static final long SALT = 741305239L;
	
	// Derives a 10-digit password from the given strings and the current hour
	public static String generatePassword(String... salt) {
		// Character codes are summed, so "KYC" gives 75+89+67 = 231 and anagrams give the same
		// sum.
		long saltFromString = 0;
		for (int i = 0; i < salt.length; i++) {
			char[] chars = salt[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				saltFromString = saltFromString + chars[j];
			}
		}
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHH");
		String saltFromTime = format.format(Calendar.getInstance().getTime());
		long time = Long.parseLong(saltFromTime);
		long variableValue = (saltFromString + time);
		long finalValue = SALT * variableValue ;
		NumberFormat numFormat = new DecimalFormat("00000000000000000000");//zero-padded to 20 digits
		String finalString = numFormat.format(finalValue);
		LOG.info("saltFromTime - " + saltFromTime + "|saltFromString - " + saltFromString);
		int stringLength = finalString.length();
		// The 20-digit padding guarantees ten trailing digits to keep, leading zeros included.
		finalString = finalString.substring(stringLength - 10);
		return finalString;
	}
	
	@Test
	public void testPassword() {
		String[] products = new String[]{"KYC", "BTC", "DP"};
		// Within one hour every repetition prints the same password for a product.
		for(int i = 0; i < 23; i++) {
			for(int j = 0; j < products.length; j++) {
				LOG.info("product - " + products[j] + "|pass - " + generatePassword(products[j]));
			}
		}
	}
	
	public static void main(String args[]) {
		new PasswordGenerator().testPassword();
	}
}
