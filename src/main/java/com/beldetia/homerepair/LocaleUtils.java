/*
 * Reads the default locale's three-letter language code once at class load, so later locale
 * changes are not seen.
 */
package com.beldetia.homerepair;

import java.util.Locale;

public final class LocaleUtils {
	private static String isoLanguage;

	static {
		isoLanguage = Locale.getDefault().getISO3Language();
	}

	public static boolean isRussianOrUkrainian() {
		return isoLanguage.equalsIgnoreCase("rus")
				|| isoLanguage.equalsIgnoreCase("ukr");
	}
}
