package unnamed;

/**
 * Compares the texts of two string variables for CompareVarCondition.
 */
public class TextMatcher {

	/**
	 * True when both texts are present and equal.
	 */
	public static boolean matches(String a, String b) {
		// False when a is null, and false when b is null and a is not.
		return a != null && a.equals(b);
	}
}
