/*
 * Keeps one shared table parsed from colon-separated records, each a comma-separated name, width,
 * height and flag. The four arrays are rebuilt together, so index i refers to one record in each.
 */
package unnamed;

public class ConfigTable {

	public String[] names		=	null;
	public int[] widths			=	null;
	public int[] heights		=	null;
	public boolean[] flags		=	null;
	private static ConfigTable instance;
	
	public static ConfigTable getInstance() {
		if(instance == null){
			instance	= new ConfigTable();
		}
		return instance;
	}
	public void parse(String configFile,boolean p) {
		String[] data =	configFile.split(":");
		int l	=	data.length;
		System.out.println("lenght:"+l);
		names	= 	new String[l];
		widths 	= 	new int[l];
		heights	= 	new int[l];
		flags	= 	new boolean[l];
		for (int i = 0; i < data.length; i++) {
			// Each record needs at least four fields, with numeric width and height; for example
			// "a,16,8,1". Only the exact text "1" sets the flag.
			String[] item = data[i].split(",");
			names[i] = item[0];
			widths[i] = Integer.parseInt(item[1]);
			heights[i] = Integer.parseInt(item[2]);
			if("1".equals(item[3])){
				flags[i] = true;
			}else{
				flags[i] = false;
			}
		
		}
	}
	
}
