/*
 * BehaviorDef holding an index that starts at -1 and two grid points.
 */
package unnamed;

public class SceneState extends BehaviorDef {
	
	int index = -1;
	GridPos pointA = new GridPos(-1, -200);
	GridPos pointB = new GridPos(-1, 0);
}
