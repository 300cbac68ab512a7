package unnamed;

/**
 * A 3D scene drawn through one camera: each frame starts empty (beginFrame), the objects to be
 * drawn are queued (enqueue, or add for the parts a kart hands over in Unit.render), and draw
 * draws the queue in order. TileMap3d, the track, extends it.
 */
public class Scene {
	/** The scene's extent on the ground (x and z). */
	public int width;
	public int height;
	/** The camera the scene is seen through; sprites turn to face it. */
	public JointChain camera = new JointChain();
	/** This frame's draw queue. */
	public GameObject[] queue = new GameObject[64];
	public int queueCount = 0;

	/** The point the scene is seen from: its camera. */
	public Camera2 getViewpoint() {
		return camera;
	}

	/** Empties the draw queue for a new frame. */
	public void beginFrame() {
		// Only the count resets; last frame's entries stay in the array until overwritten.
		queueCount = 0;
	}

	/** Queues o to be drawn this frame; the queue grows as needed. */
	public void enqueue(GameObject o) {
		if (queueCount >= queue.length) {
			// The queue grows by 32 slots at a time (64, 96, 128), and only the queued entries are
			// copied.
			GameObject[] grown = new GameObject[queue.length + 32];
			System.arraycopy(queue, 0, grown, 0, queueCount);
			queue = grown;
		}
		queue[queueCount++] = o;
	}

	/** Queues one part of a kart (body, wheel, shadow or effect) for this frame. */
	public void add(GameObject o) {
		enqueue(o);
	}

	/** Draws this frame's queue in the order it was queued. */
	public void draw(Canvas2 canvas) {
		for (int i = 0; i < queueCount; i++) {
			queue[i].draw(canvas);
		}
	}
}
