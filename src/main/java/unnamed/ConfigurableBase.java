/*
 * Abstract Configurable whose subclasses must supply a float setter, a short setter, an enabled
 * flag and reset.
 */
package unnamed;

public abstract class ConfigurableBase implements Configurable {
    public abstract void setFloatValue(float floatValue);

    public abstract void setShortValue(short shortValue);

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isEnabled();

    public abstract void reset();
}
