package com.beldetia.homerepair;

/**
 * Formats an Object as its simple class name followed by '{' and its identity hash. The closing
 * brace is left to the caller. This can be useful to quickly identify an object in log output.
 */
public final class ObjectIdentityHelper {

	/**
	 * Appends an Object to a StringBuilder in the format ClassName{IdentityHash, without the closing brace.
	 * 
	 * @param object Some object.
	 * @param stringBuilder {@link StringBuilder} instance.
	 */
	public static void appendIdentity(Object object, StringBuilder stringBuilder) {
		// null is printed as "null" with no brace.
		if (object == null) {
			stringBuilder.append("null");
		} else {
			String className = object.getClass().getSimpleName();
			// Anonymous classes have an empty simple name, so fall back to the full name without
			// its package. For example, "com.x.Foo$1" becomes "Foo$1".
			if (className == null || className.length() <= 0) {
				className = object.getClass().getName();
				int end = className.lastIndexOf('.');
				if (end > 0) {
					className = className.substring(end + 1);
				}
			}
			stringBuilder.append(className);
			stringBuilder.append('{');
			// Uses the identity hash rather than hashCode(), so an overridden hashCode can't
			// change the output.
			stringBuilder.append(Integer.toHexString(System.identityHashCode(object)));
		}
	}
}
