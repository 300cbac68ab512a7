/*
 * Camera that follows a parent Camera2: it sits at the parent-local point (0, stiffness, reach)
 * and aims at the anchor point, also given in the parent's frame. In mode 0, orthonormalize snaps
 * position and aim at once, while updatePose eases toward them with factor 0.4. computeTransform
 * builds a rolled look-at matrix in outputA and combines it into outputB, which getOutput returns.
 */
package unnamed;

public class JointChain extends Camera2 {

	public int mode = 0;
	public Filter getOutput(){
		 return outputB;
	}
	

	public Camera2 parent;
	public float anchorX;
	public float anchorY;
	public float anchorZ;
	
	public Camera2 baseParent;
	public float baseX;
	public float baseY;
	public float baseZ;
	
	Vector3 workVectorA;
	Vector3 workVectorB;
	float yawLimit;
	float pitchLimit;
	public float reach;
	public float stiffness;
	public float damping;
	float minAngle;
	float maxAngle;
	private float baseAngle;
	private float baseSpan;
	private Vector3 offsetVector;
	
	protected Filter outputA = new Filter();
	protected Filter outputB = new Filter();
	public float roll;	
	
	
	public JointChain(){
		workVectorA = new Vector3();
		workVectorB = new Vector3();
		
		yawLimit = pitchLimit = 0;
		reach = 4.3f;
		stiffness = 0.1f;
		damping = 0.5f;
		minAngle = 0.20943952f;
		maxAngle = 0.7853982f;
		baseAngle = 0;
		baseSpan = 0.7853982f;
		offsetVector = new Vector3();
		roll = 0;
	}
	
	/**
	 * Does nothing until a parent is set, because both points are computed in the parent's frame.
	 */
	private void updateChain(){
		
		if(parent != null){
			
			computePosition(workVectorA, 1);
			// stiffness and reach serve as the y and z of the camera offset; with the defaults the
			// camera sits at parent-local (0, 0.1, 4.3).
			computeOffset(workVectorB, parent, 0, stiffness,  reach);

			position.set(workVectorB);
			lookAtVector(workVectorA);
		}
	}
	
	/**
	 * Unlike updateChain it has no parent check, so a parent must be set before updatePose runs in
	 * mode 0.
	 */
	private void applyPose(float time){
		
		computePosition(workVectorA, 1);
		computeOffset(workVectorB, parent, 0, stiffness,  reach);		
		lerpPosition(workVectorB.x, workVectorB.y, workVectorB.z, 0.4f);
		lookAtVectorSmooth(workVectorA, 0.4f);
		
	}
	
	/**
	 * Mode 1 uses the anchor offset and parent, mode 0 the base offset and baseParent; any other
	 * mode, or an unset parent, leaves transformer null, and toWorld then fails.
	 */
	public void computePosition(Vector3 out, int mode){
		float destX=0, destY=0, destZ=0;
		Camera2 transformer = null;
		if(mode == 1){
			destX = anchorX;
			destY = anchorY;
			destZ = anchorZ;
			transformer = parent;
		}
		if(mode == 0){
			destX = baseX;
			destY = baseY;
			destZ = baseZ;
			transformer = baseParent;
		}
		
		out.set(destX, destY, destZ);
		// Converts the local offset with toWorld, then adds the transformer's position.
		out.set(transformer.toWorld(out));
		out.add(transformer.position);
	}
	
	public void computeOffset(Vector3 out, Camera2 anchor, float destX, float destY, float destZ){
		out.set(destX, destY, destZ);
		out.set(anchor.toWorld(out));
		out.add(anchor.position);
	}
	
	
	public void setParent(Camera2 parent, float x, float y, float z){
		setAnchor(parent, x, y, z, 1);
	}
	
	/**
	 * Types other than 0 and 1 change nothing.
	 */
	public void setAnchor(Camera2 parent, float x, float y, float z, int type){
		if(type == 1){
			anchorX = x;
			anchorY = y;
			anchorZ = z;
			this.parent = parent;
		}
		if(type == 0){
			baseX = x;
			baseY = y;
			baseZ = z;
			baseParent = parent;
		}
	}
	
	
	public void orthonormalize(){
		switch(mode){
			case 0 :

				updateChain();	
				break;
			
		
		}
	}
	
	public Filter computeTransform(){
		outputA.setToLookAtRolled(this.position, forward, up, roll);
		return outputB.mul(outputA, outputA);
	}
	
	
	public void updatePose(float time){
		switch(mode){
		case 0 :
			applyPose(time);
			break;
			
		
		}
	}
	
	
	
	/**
	 * The world point the camera aims at: the anchor offset carried by the parent's frame. The
	 * parent must be set.
	 */
	public Vector3 getAnchor(){
		Vector3 anchor = new Vector3();
		computePosition(anchor, 1);
		return anchor;
	}
	
	/**
	 * Read by computeTransform, so the new roll appears the next time the transform is built.
	 */
	public void setRoll(float roll){
		this.roll = roll;
	
	}
	
}
