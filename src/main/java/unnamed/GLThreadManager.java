package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
	Tracks which renderer owns the GL context.
*/
public class GLThreadManager
{
	
	/**
	 * Log tag for this class.
	 */
	private static String tag="GLThreadManager";
	
	
	/**
	 * The renderer that currently holds the GL context, or null when no renderer holds it.
	 */
	private Renderer owner;
	private boolean supported;
	private boolean checked;
	private boolean initialized;
	private int maxTextureSize;
	private boolean compatible;
	
	
	private GLThreadManager(){
		
	};
	
	public GLThreadManager(GLThreadManager other){
		
		this();
		
	}
	
	/**
	Sets the limits once.
	*/
	private void initLimits(){

		if(!initialized){
			
			maxTextureSize=0x20000;
			if(maxTextureSize>=0x20000)supported=true;
			
			initialized=true;
			
		}


	}//initLimits	


	
	/**
	 * Marks the renderer released and wakes any threads waiting on this monitor.
	 */
	public synchronized void releaseOwner(Renderer renderer){
		
		renderer.released=true;
		
		//if thread owns it, let it no longer do so
		if(owner==renderer)owner=null;
		
		this.notifyAll();
		
	}//releaseOwner		
	
	
	/**
	 * Runs only on the first call. It reads the GL renderer string, so it must be called on a
	 * thread with a current GL context.
	 */
	public synchronized void checkRenderer(GL10 gl){
		if(!checked){
			
			initLimits();
						
			String renderer=gl.glGetString(GL10.GL_RENDERER);
			
			//check the renderer name
			if(maxTextureSize<0x20000){
				
				supported=!renderer.startsWith("Q3Dimension MSM7500 ");
				this.notifyAll();
				
				
			}
			
			// compatible is the inverse of supported.
			compatible=supported?false:true;
			checked=true;
		}
		
	}//checkRenderer
	
	public synchronized boolean isCompatible(){
		return compatible;
		
	}//isCompatible
	
	
	/**
	 * Initializes the limits first, so it may be called before checkRenderer.
	 */
	public synchronized boolean isSupported(){
		
		initLimits();
		
		return supported;
		
		
	}//isSupported
	
	/**
	 * Not synchronized, yet it calls notifyAll, so the caller must already hold this object's
	 * monitor.
	 */
	public boolean acquire(Renderer renderer){
		
		
		boolean acquired=true;
		
		//take ownership if free or already owned
		if(owner==renderer||owner==null){ 
			
			owner=renderer;
			this.notifyAll();
			
		}
		else{
			
			initLimits();
			
			// If a different renderer holds the context, the request is refused and the holder is
			// asked to release it.
			if(!supported){
				
				acquired=false;
				if(owner!=null)owner.requestRelease();
				
				
			}
			
			
		}			
		
		
		return acquired;
		
	}//acquire
	
	
	/**
	Clears owner if it is the given renderer.
	*/
	public void clearOwner(Renderer renderer){
		
		
		if(owner==renderer)owner=null;
		
		this.notifyAll();
		
	}//clearOwner
	
	
	
}//GLThreadManager
