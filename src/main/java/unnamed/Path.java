package unnamed;

/**
 * Polyline in 3D. Distances are measured in the x/z plane, and cumulative[i] is the path length up
 * to point i.
 */
public class Path
{
	
	/**current segment used by pointAt.*/
	public int segment;
	
	/**total distance along the path.*/
	private float length;
	
	private float halfLength;
	
	
	/**local point being sampled.*/
	private Vector3 point=new Vector3();

	private Vector3 tangent=new Vector3();
	
	
	/**last location that was found.*/
	int lastSegment=-1;
	
	
	private float cumulative[];
	
	private Rect rect=new Rect();
	
	public float lastX=Float.MAX_VALUE,lastY=Float.MAX_VALUE;
	
	public FloatDataNode owner;
	
	private Vector3 v2=new Vector3();
	
	boolean updated=false;
	
	
	public Path(FloatDataNode instance){
		
		owner=instance;
		setPoints(instance.values);
	}//Path
	
	public float getLength(){
		
		return length;
	}//getLength

	//get interpolated point
	private Vector3 interpolate(int i,float percentage){
		Vector3 p1=points[i];
		Vector3 p2=points[i+1];

		point.x=p1.x+(p2.x-p1.x)*percentage;
		point.y=p1.y+(p2.y-p1.y)*percentage;
		point.z=p1.z+(p2.z-p1.z)*percentage;
		
		return point;
		
	}//interpolate
	
	
	/**
	 * Projects (x, y) onto segment seg in x/z and adds the length before that segment. For
	 * example, a point 2 units along the second segment returns cumulative[1] + 2.
	 */
	public float segmentDistance(int seg,float x,float y){
		
		Vector3 p1=points[seg];
		Vector3 p2=points[seg+1];
		
		float dx=p2.x-p1.x;
		float dy=p2.z-p1.z;
		
		//point relative to the segment start
		float nx=x-p1.x;
		float ny=y-p1.z;
		
		//inverse segment length
		float s=1f/(float)Math.sqrt((dx*dx)+(dy*dy));
		
		//distance to the segment start
		float len=(float)Math.sqrt((nx*nx)+(ny*ny));
		float h=len==0f?0f:1f/len;
		
		//project onto the segment and add the distance before it
		return (ny*h*(dy*s)+dx*s*(nx*h))*len+cumulative[seg];
		
	}//segmentDistance
	
	
	
	/**
	 * Wraps t into [0, length), so t = -2 with length 10 becomes 8. It then walks segment from its
	 * last value until cumulative brackets t.
	 */
	public Vector3 pointAt(float t){
		
		
		//wrap into the path length
		while(t< 0) t +=length;
		while(t>=length) t -=length;//for looping paths
		
		
		if(cumulative[segment]>t)do{
			
			segment--;
			if(segment<0)segment=points.length-1;
			
		}while(cumulative[segment]>t); //decrease if percentage is smaller than current segment
		else{
			do{
				
				segment++; //increase if greater
				if(segment>=points.length)segment=0;
				
			}while(cumulative[segment]<t);
			
			segment--;
		}
			
		int index=segment;
		float m=cumulative[segment+1]-cumulative[segment];
		
		//now interpolate between these points to find the position
		return interpolate(index,(t-cumulative[segment])/m);
		
	}//pointAt	
	
	
	public Vector3 toLocal(Vector3 val){
		
		//perpendicular in the xz plane
		v2.x=-val.z;
		v2.y=0f;
		v2.z=val.x;
		
		return v2.cross(val);
		
		
	}//toLocal
	
	
	public Rect locate(float x,float y){
		
		rect.x=x;
		rect.y=y;
		rect.project(points,findSegment(x,y));
		
		return rect;
		
	}//locate
	
	
	public Vector3 points[];
	
	/**
	 * Every three floats make one point. cumulative[i] accumulates segment lengths; points (0,0,0)
	 * and (3,0,4) give cumulative {0, 5}.
	 */
	public void setPoints(float f[]){
		
		points=new Vector3[f.length/3];
		cumulative=new float[points.length];
		
		//init first point
		Vector3 f2=new Vector3(f[0],f[1],f[2]);
		cumulative[0]=0;
		length=0;
		points[0]=f2;
		
		//compute length of segment
		for(int i=1;i<points.length;i++){
			points[i]=(f2=new Vector3(f[i*3],f[i*3+1],f[i*3+2]));
			length+=points[i].distance(points[i-1]);
			cumulative[i]=length;
			
			//increment total length
		}
		
		//finalize
		length=
		cumulative[points.length-2];
		halfLength=length*0.5f;
		
	}//setPoints
	
	
	/**
		returns the distance along the path of the point.
	*/
	public float signedDistance(float x,float y){

		int seg=findSegment(x,y);
	
		return segmentDistance(seg,x,y);

	}//signedDistance
	
	
	/**
	 * Finds the segment nearest to the point by checking all segments.
	 */
	public int findNearestSegment(float x,float y) {

		// Brute-force scan of every segment. It returns -1 when there are fewer than two points.
		float m=Float.MAX_VALUE;
		Vector3 p1,p2;
		float dm;
		int nearest=-1;
		
		for(int i=0;i<points.length-1;i++){
			p1=points[i];
			p2=points[i+1];
			
			dm=GameTrigFunc.distanceToSegment(x,y,p1.x,p1.z,p2.x,p2.z);
			
			if(dm<m){
				
				
				m=dm;
				nearest=i;
			}
			
		}
		
		return nearest;
		
	}//findNearestSegment
	

	
	/**
	Finds the nearest segment, searching from the last one when the point moved little.
	*/
	public int findSegment(float x,float y){
		
		//switch segments if to far away
		boolean run=true;
		
		//set last point and get delta
		float dx=x-lastX;
		float dy=y-lastY;
		lastX=x;
		lastY=y;
		// A full search is run when the point moved more than 100*scale. On the first call lastX
		// is MAX_VALUE, so the squared delta becomes infinite and forces a full search.
		run=(dx*dx+dy*dy)>(GameSettings.scale*100f)*(GameSettings.scale*100f);

	
		int index;
		if(run){
			
			lastSegment=findNearestSegment(x,y);
			return lastSegment;
			
		}
		

			// starting index
			int start=lastSegment;
			index=start;
			Vector3 p1=points[index];
			Vector3 p2=points[index+1];
			
			//shortest distance
			float d=GameTrigFunc.distanceToSegment(x,y,p1.x, p1.z,p2.x, p2.z);

			boolean offset;

			try{
			//move forward
			offset=true;
			
			index++;
			int f=0;
			float t;
			
			// Walks forward while the distance does not increase, wrapping to segment 0. Ties move
			// forward.
			do{
				
				
				f++;
				
				if(index>points.length-2)index=0;
				
				p1=points[index];
				p2=points[index+1];
				
				t=GameTrigFunc.distanceToSegment(x,y,p1.x, p1.z,p2.x, p2.z);
			
				if(offset=t<=d){
					
					lastSegment=index;
					d=t;
					index++;
					
				}

			}while(offset);
			
			
			//move back
			offset=true;
			index=start-1;

			// Walks backward, wrapping to the last segment, only while the distance strictly
			// decreases.
			while(offset){
				

				if(index<0)index=points.length-2;
				
				p1=points[index];
				p2=points[index+1];
				
				t=GameTrigFunc.distanceToSegment(x,y, p1.x, p1.z,p2.x, p2.z);
			
				if(offset=t<d){
					
					lastSegment=index;
					d=t;
					index--;
					
				}
				
			}
			
			}
			catch(Exception ex){
				
				
			}
	
		return lastSegment;
		
	}//findSegment
	
	
}//Path
