package unnamed;

/**
 * A GL thread as GLThreadManager sees it: whether it has released the GL context, and a request to
 * release it.
 */
public class Renderer {
	public boolean released;
	public boolean releaseRequested;

	public synchronized void requestRelease() {
		releaseRequested = true;
		// Wakes every thread waiting on this object so it sees the request.
		notifyAll();
	}
}
