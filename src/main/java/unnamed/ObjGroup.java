package unnamed;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.Array;

/**
 * A group of faces sharing one material within a .obj file.
 */
public class ObjGroup {
	final ObjLoader loader;
	/** The name of the group */
	public final String name;
	/** faces in this group **/
	public Array faces;

	/**
	 * faceCount is kept separately from faces.size and starts at zero.
	 */
	public int faceCount;

	/** the material to use for this group **/
	Material material;
	
	public String materialName;
	
	public boolean hasUvs;
	
	public boolean hasNormals;
	
	/**
	 * Starts with room for 200 faces, an unnamed empty material, and the material name "default".
	 */
	public ObjGroup(ObjLoader loader, String name) {
		this.loader = loader;
		this.name = name;
		faces = new Array(200);
		faceCount = 0;
		material = new Material("");
		materialName = "default";
	}
}
