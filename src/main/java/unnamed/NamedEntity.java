/*
 * Holds a text and a set of bit flags read from a stream, plus an index; toString returns the
 * text.
 */
package unnamed;

public class NamedEntity {
	private String text;
	private int flags = 0;
    public int index = 0;


    public NamedEntity(){ }

	public NamedEntity(String text) {
        setText(text);
	}

    public void setText(String text) {
        this.text = text;
    }

	/**
	 * index is not copied.
	 */
	public void copyFrom(NamedEntity s) {
		text = s.text;
		flags = s.flags;
	}

	/**
	 * f may carry several bits, and all of them are set or all cleared, e.g. flags 0b0101 with
	 * setFlag(0b0011, false) gives 0b0100.
	 */
	public void setFlag(int f, boolean value) {
		if (value) {
			flags |= f;
		} else {
			flags &= ~f;
		}
	}

	public void readFrom(DataReader r) {
		text = r.readString();
		flags = r.readInt();
	}
	
	/**
	 * True when any bit of f is set, not only when all of them are.
	 */
	public boolean hasFlag(int f) {
		return ((flags & f) != 0);
	}
	
	@Override
	public String toString() {
		return getText();
	}

    public String getText() {
        return text;
    }
}
