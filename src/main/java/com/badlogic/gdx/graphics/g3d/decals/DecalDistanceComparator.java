/*
 * Orders decals by their distance from the camera position, farthest first, so compare returns -1
 * when d1 is farther from the camera.
 */
package com.badlogic.gdx.graphics.g3d.decals;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.decals.Decal;

import java.util.Comparator;

public class DecalDistanceComparator implements Comparator {

	private final Camera camera;

	public DecalDistanceComparator(Camera camera) {
		this.camera = camera;
	}

	public int compareDistance (Decal d1, Decal d2) {
		float dist1 = this.camera.position.dst(d1.position);
		float dist2 = this.camera.position.dst(d2.position);
		// signum gives -1, 0 or 1 before the cast, e.g. distances 5 and 12 give -1.
		return (int)Math.signum(dist2 - dist1);
	}
	@Override
	public int compare(Object o1, Object o2) {
		return compareDistance((Decal) o1, (Decal)o2);
	}
}
