/*
 * Stores timed keys and turns them into a table of values sampled samples (30) times per time
 * unit, and valueAt looks values up in that table. Keys come from addKey, or from read, which
 * reads a count and then a time and a subclass-read value for each key. update rebuilds the table
 * and takes minTime and maxTime from the first and last keys, so the keys must still be present.
 * compile instead copies one value per key and empties the key list.
 */
package unnamed;

import java.util.Vector;

public abstract class KeyframeTrack {
	private int samples = 30;
	public float minTime = 0.0F;
	public float maxTime = 0.0F;
	public Vector keys = new Vector();
	public Object[] values;

	public KeyframeTrack() {
	}

	private void addInterpolated(Vector v, TaggedValue first, TaggedValue second) {
		int i;
		float dT;
		dT = 0.0F;
		int loop = 0;
		if(second == null)
			v.addElement(first.value);
		else
		if(second != null) {
			dT = second.time - first.time;
			// Each segment contributes samples × dT values. For example, keys at 0 and 0.5 give 15
			// values, at t = 0, 1/30, … 14/30, while the final key adds only its own value.
			loop = (int)(samples * dT);
		}
		for(i = 0; i < loop; i++) {
			float t = (float)i / samples;
			// interpolate receives t as elapsed time since the first key, not a 0–1 fraction, with
			// dT as the segment length.
			v.addElement(interpolate(first.value, second.value, t, dT));
		}

	}

	public Object valueAt(float t) {
		if(t < minTime)
			return values[0];
		// For example, minTime 1 and t 1.2 give index (0.2 × 30) = 6. Times before minTime return
		// the first value, and times past the end clamp to the last.
		int index = (int)((t - minTime) * samples);
		if(index >= values.length)
			index = values.length - 1;
		return values[index];
	}

	public abstract Object interpolate(Object startValue, Object endValue, float passedTime, float totalTime);

	public abstract Object readValue(DataReader reader, TaggedValue key);

	public void update() {
		rebuild();
		minTime = ((TaggedValue)keys.elementAt(0)).time;
		maxTime = ((TaggedValue)keys.elementAt(keys.size() - 1)).time;
	}

	public void addKey(Object value, float time) {
		// Keys are added in time order; one at the time of the key before it replaces that key in rebuild.
		TaggedValue key = new TaggedValue();
		key.time = time;
		key.value = value;
		keys.addElement(key);
	}

	public void read(DataReader reader) {
		keys.removeAllElements();
		int n = reader.readShort();
		for(int i = 0; i < n; i++) {
			TaggedValue key = new TaggedValue();
			key.time = reader.readFloat();
			key.value = readValue(reader, key);
			keys.add(key);
		}

	}

	public void compile() {
		values = new Object[keys.size()];
		for(int i = 0; i < values.length; i++)
			values[i] = ((TaggedValue)keys.get(i)).value;

		keys.removeAllElements();
	}

	public void rebuild() {
		Vector sampled = new Vector();
		for(int i = 0; i < keys.size(); i++) {
			TaggedValue key = (TaggedValue)keys.elementAt(i);
			TaggedValue next = null;
			if(i + 1 < keys.size())
				next = (TaggedValue)keys.elementAt(i + 1);
			addInterpolated(sampled, key, next);
		}

		values = new Object[sampled.size()];
		sampled.copyInto(values);
	}

	public int getSamples() {
		return samples;
	}
}
