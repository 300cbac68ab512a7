/*
 * Plain holder for a timestamp, a tag character, an index and a count.
 */
package unnamed;

public class RawRecord
{
	public long timestamp;
	public char tag;
	public int index;
	public int count;

	RawRecord()
	{
	}
};
