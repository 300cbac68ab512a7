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
	private boolean multipleContextsAllowed;
	private boolean driverChecked;
	private boolean versionChecked;
	private int glesVersion;
	private boolean limitedContexts;
	
	
	public GLThreadManager(){
		
	};
	
	/**
	Sets the GLES version once.
	*/
	private void checkGlesVersion(){

		if(!versionChecked){
			
			glesVersion=0x20000;
			if(glesVersion>=0x20000)multipleContextsAllowed=true;
			
			versionChecked=true;
			
		}


	}//checkGlesVersion	


	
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
		if(!driverChecked){
			
			checkGlesVersion();
						
			String renderer=gl.glGetString(GL10.GL_RENDERER);
			
			//check the renderer name
			if(glesVersion<0x20000){
				
				multipleContextsAllowed=!renderer.startsWith("Q3Dimension MSM7500 ");
				this.notifyAll();
				
				
			}
			
			// limitedContexts is the inverse of multipleContextsAllowed.
			limitedContexts=!multipleContextsAllowed;
			driverChecked=true;
		}
		
	}//checkRenderer
	
	public synchronized boolean hasLimitedContexts(){
		return limitedContexts;
		
	}//hasLimitedContexts
	
	
	/**
	 * Checks the GLES version first, so it may be called before checkRenderer.
	 */
	public synchronized boolean allowsMultipleContexts(){
		
		checkGlesVersion();
		
		return multipleContextsAllowed;
		
		
	}//allowsMultipleContexts
	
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
			
			checkGlesVersion();
			
			// If a different renderer holds the context, the request is refused and the holder is
			// asked to release it.
			if(!multipleContextsAllowed){
				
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
