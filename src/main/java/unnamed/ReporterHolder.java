/*
 * Gets a single reporter from Engine's provider on the first getInstance call, and subclasses
 * implement report.
 */
package unnamed;

public abstract class ReporterHolder {
	
	private static ReporterHolder instance = null;
	
	public static ReporterHolder getInstance() {
		
		if(instance == null) {
			instance = Engine.getInstance().provideReporterHolder();
		}
		return instance;
	}
	
	public abstract void report(String errorClass, int lineNum);
}
