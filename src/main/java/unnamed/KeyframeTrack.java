package unnamed;

import java.util.Vector;

public abstract class KeyframeTrack {
	/**
	 * Samples per unit time: valueAt maps t to index (t − minTime) × 30.
	 */
	private int samples = 30;
	public float minTime = 0.0F;
	public float maxTime = 0.0F;
	public Vector keys = new Vector();
	public Object[] values;

	public KeyframeTrack() {
	}

	/**
	 * Adds samples × dT values from first towards second; the last key adds just its own value.
	 */
	private void addInterpolated(Vector v, TaggedValue first, TaggedValue second) {
		int i;
		float dT;
		dT = 0.0F;
		int loop = 0;
		if(second == null)
			v.addElement(first.tag);
		else
		if(second != null) {
			dT = second.number - first.number;
			// Truncated, so for example dT = 0.5 gives 15 samples, and an interval shorter than
			// 1/30 adds none.
			loop = (int)((float)samples * dT);
		}
		for(i = 0; i < loop; i++) {
			// t runs in time units from 0 to under dT, not normalised 0–1.
			float t = (float)i / (float)samples;
			v.addElement(interpolate(first.tag, second.tag, t, dT));
		}

	}

	public Object valueAt(float t) {
		if(t < minTime)
			return values[0];
		// Times past the end clamp to the last sample.
		int index = (int)((t - minTime) * (float)samples);
		if(index >= values.length)
			index = values.length - 1;
		return values[index];
	}

	public abstract Object interpolate(Object obj, Object obj1, float f, float f1);

	public abstract Object readValue(DataReader datainputstream, TaggedValue time);

	/**
	 * Needs at least one key; it reads keys after rebuild, so compile must not have run first.
	 */
	public void update() {
		rebuild();
		minTime = ((TaggedValue)keys.elementAt(0)).number;
		maxTime = ((TaggedValue)keys.elementAt(keys.size() - 1)).number;
	}

	public void addKey(Object tkn, float time) {
		// Keys are added in time order; one at the time of the key before it replaces that key in rebuild.
		TaggedValue key = new TaggedValue();
		key.number = time;
		key.tag = tkn;
		keys.addElement(key);
	}

	public void read(DataReader dis) {
		keys.removeAllElements();
		int n = dis.readShort();
		for(int i = 0; i < n; i++) {
			TaggedValue key = new TaggedValue();
			key.number = dis.readFloat();
			key.tag = readValue(dis, key);
			keys.add(key);
		}

	}

	public void compile() {
		values = new Object[keys.size()];
		for(int i = 0; i < values.length; i++)
			values[i] = ((TaggedValue)keys.get(i)).tag;

		// After compile, values maps one-to-one to keys with no interpolation, and update can no
		// longer run.
		keys.removeAllElements();
	}

	public void rebuild() {
		Vector tmp = new Vector();
		for(int i = 0; i < keys.size(); i++) {
			TaggedValue t1 = (TaggedValue)keys.elementAt(i);
			TaggedValue t2 = null;
			if(i + 1 < keys.size())
				t2 = (TaggedValue)keys.elementAt(i + 1);
			addInterpolated(tmp, t1, t2);
		}

		values = new Object[tmp.size()];
		tmp.copyInto(values);
	}

	public int getSamples() {
		return samples;
	}
}
