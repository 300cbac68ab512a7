package unnamed;

/**
 * One table of game data: entries by index (Integer, Boolean, Short, Point or object slots,
 * depending on the set it belongs to) and a default value that the db.bin header gives int and
 * bool tables.
 */
public class DataTable {
	public Object[] values;
	public int size;
	public Object defaultValue;

	public DataTable() {
		this(0);
	}

	public DataTable(int size) {
		this.values = new Object[size];
		this.size = size;
	}

	public Object get(int index) {
		return values[index];
	}
}
