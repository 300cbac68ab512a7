package unnamed;

/**
 * A numbered set of data tables, as DataReader reads them from db.bin; a table may be null.
 */
public class DataTableSet {
	public DataTable[] tables;

	public DataTableSet(int count) {
		this.tables = new DataTable[count];
	}

	public DataTable getTable(int index) {
		return tables[index];
	}

	public int size() {
		return tables.length;
	}
}
