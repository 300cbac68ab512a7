/*
 * Orders Decals by ascending z, returning 0 only for exactly equal z; compare casts both arguments
 * to Decal. Taking the sign of the difference keeps fractional gaps such as 0.3 from collapsing to
 * 0 as an int cast would.
 */
package unnamed;

import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.SimpleOrthoGroupStrategy;

import java.util.Comparator;

public class DecalZComparator implements Comparator {

	final SimpleOrthoGroupStrategy strategy;
	
	
	public DecalZComparator(SimpleOrthoGroupStrategy strategy) {
		this.strategy = strategy;
	}
	
	public int compareZ(Decal o1, Decal o2){
		
		return o1.getZ() == o2.getZ() ? 0 : (o1.getZ() - o2.getZ() < 0f ? -1 : 1); 
	}

	public int compare(Object o1, Object o2) {
		return compareZ((Decal)o1, (Decal) o2);
	}

	
	
}
