/*
 * Plain holder of public drawing settings with default values and no behaviour of its own.
 */
package unnamed;

public class PaintConfig {
	public int paintMode = -1;
	public int threshold = 10;
	public int flags = 0x800000;
	public boolean enabled = false;
	public int quality = 3;
	public int offset = 0;
	public int stride = 2;
	public int capacity = 128;
	public boolean dirty = false;
	public boolean visible = false;
	public int depth = 2;
	public int level = 1;

}
