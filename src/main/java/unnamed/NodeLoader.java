/*
 * Reads a presence byte and, only when it is 1, creates an ActionContext and fills it from the
 * same packet into node.
 */
package unnamed;

public class NodeLoader {

	public ActionContext node;
	
	public void load(DataReader packet) {
		int present = packet.readByte();
		
		if(present == 1) {
			this.node = new ActionContext(null);
			this.node.read(packet);
		}
	}
}
