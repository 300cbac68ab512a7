package unnamed;

/**
 * A setting that takes a float or short value, can be switched on and off, and reset.
 */
public interface Configurable {
	void setFloatValue(float floatValue);

	void setShortValue(short shortValue);

	void setEnabled(boolean enabled);

	boolean isEnabled();

	void reset();
}
