/*
 * 3D scene loaded from a .map3d file whose world is split into a grid of square cells centred on
 * the origin. loadScene reads the file once through readMap, which builds the per-cell object
 * lists and the static, fixed and extra objects, and then runs the optional scripts. Each draw
 * finds the viewpoint's cell, enqueues the extra objects and the objects of the cells in view,
 * then draws the scene effect and the base scene. Separate per-cell slot arrays, and an active
 * list with deferred removal, track objects placed at run time.
 */
package unnamed;

import java.io.IOException;

public class TileMap3d extends Scene {
	public static TileMap3d current;

	DataReader mapFile;
	public ActionContext postLoadEvent;
	private TypedValueArray effects;

	public int originX;
	public int originY;

	public int cellSize = 1000;
	public int gridWidth = 20;
	public int gridHeight = 20;

	public FloatDataNode[] fixedObjects;
	public GameObject[] extraObjects;
	public GameObject[] staticObjects = new GameObject[0];
	/**
	 * Ring of cell coordinate pairs, x then y. recentIndex points at the pair for the current
	 * cell, and recentCount is the ring length in shorts, which must be non-zero before any method
	 * indexes the ring modulo recentCount.
	 */
	public short[] recentCells;
	public short recentIndex;
	public short recentCount=0;

	public short activeCount=0;

	/**
	 * The active list grows by 10 when full; each entry stores its position in activeIndex, with
	 * -1 meaning absent.
	 */
	public GameObject[] activeObjects= new GameObject[100];
	public GameObject[] deferredObjects = new GameObject[100];
	public short deferredCount = 0;
	
	public byte effectMode = 0;

    public static final byte EFFECT_MODE_SLEEP = 0;
	public static final byte EFFECT_MODE_WAKE = 1;

	/**
	 * Render state handed to the canvas by both the camera pass and renderObjects.
	 */
	ByteWriter renderState = new ByteWriter();

	int cellX;

	int cellY;

	int minCellX;

	int minCellY;

	int maxCellX;

	int maxCellY;

	/**
	 * Number of cells on each side of the viewpoint cell kept in the visible range; the
	 * recent-cell walks also derive their pair counts from it.
	 */
	public int viewRadius = 5;

	public boolean singleObjectMode=false;

	/**
	 * All three grids are indexed [row][col]. cellObjects holds the lists read from the file, with
	 * null for an empty cell; cellSlots and cellCounts hold objects placed at run time.
	 */
	public GameObject[][][] cellObjects;
	public GameObject[][][] cellSlots;
	public short[][] cellCounts;

	TimedAction sceneEffect;

	public DataHolder lighting = new DataHolder();
	public int extraIndex=-1;

	String mapName;

	// sin(a - b) expanded with the angle-difference identity
	float sinDifference(float a, float b){
		float sinA = MathHelper.sin(a);
		float cosA = MathHelper.cos(a);
		float sinB = MathHelper.sin(b);
		return sinA * MathHelper.cos(b) - cosA * sinB;
	}

	public TileMap3d(String name)
	{
		mapName = name;
	}



	/**
	 * Works out the viewpoint's cell. When the viewpoint has left the current ring pair,
	 * recentIndex advances by one or two pairs if the new cell matches one of them; any other move
	 * leaves the index unchanged. Example: an originX of -10000, a cellSize of 1000 and an x of
	 * 2500 give cell 12.
	 */
	public void updateCell(){
		Vector3 pos = getViewpoint().position;
		cellX = (int)((pos.x - originX) / cellSize);
		cellY = (int)((pos.z - originY) / cellSize);

		if (cellX != recentCells[recentIndex] || cellY != recentCells[recentIndex + 1])
		{
			 if (cellX == recentCells[(recentIndex + 2) % recentCount] && cellY == recentCells[(recentIndex + 3) % recentCount]){
				 recentIndex += 2;
				 recentIndex %= recentCount;
			 }
			 else if (cellX == recentCells[(recentIndex + 4) % recentCount] && cellY == recentCells[(recentIndex + 5) % recentCount]){
				 recentIndex += 4;
				 recentIndex %= recentCount;
			 }
		}

	}


	/**
	 * A mode other than the two constants is stored but leaves sceneEffect unchanged.
	 */
	public void setEffectMode( byte mode )
	{
		this.effectMode = mode;


		switch ( effectMode )
		{
		case EFFECT_MODE_WAKE:
			sceneEffect = new GameScreen(this);
			break;
		case EFFECT_MODE_SLEEP:
			sceneEffect = null;
			break;
		}
	}

	public void updateEffects(float delta )
	{
		if ( sceneEffect != null )
			sceneEffect.update(delta );
	}

	/**
	 * Truncation toward zero puts a position up to one cell below the low edge into cell 0.
	 */
	public void placeObject(GameObject obj){
		Vector3 pos = obj.position;
		insertIntoCell((short)((pos.x - originX) / cellSize),
				(short)((pos.z - originY) / cellSize), obj);
	}

	public void readMap(DataReader r)
	{
		width = r.readInt();
		height = r.readInt();
		// Unary minus binds before the shift, and the shift rounds down, so a width of 20001 gives
		// -10001.
		originX = -width >> 1;
		originY = -height >> 1;

		cellSize = r.readShort();
		gridWidth = r.readShort();
		gridHeight = r.readShort();

		// Every load creates a fresh scene effect.
		setEffectMode((byte)1);

		// The runtime slot arrays start with 32 entries per cell.
		cellObjects = new GameObject[gridHeight][gridWidth][];
		cellSlots = new GameObject[gridHeight][gridWidth][32];
		cellCounts = new short[gridHeight][gridWidth];
		activeCount = 0;

		// For every cell, rows outermost, the file stores a short count followed by that many
		// objects.
		for (int row = 0; row < gridHeight; row++)
			for (int col = 0; col < gridWidth; col++)
			{
				short count = r.readShort();
				if (count>0)
				{
					GameObject[] objs = new GameObject[count];
					for (int i = 0; i < count; i++)
					{
						objs[i] = GameObject.create(r);
					}
					cellObjects[row][col] = objs;
				}
			}
		short staticCount = r.readShort();
		staticObjects = new GameObject[staticCount];

		for (int i=0;i<staticCount;++i){
			staticObjects[i]=GameObject.create(r);
		}

		short fixedCount = r.readShort();
		// Each fixed object must be a FloatDataNode, or the cast fails.
		fixedObjects = new FloatDataNode[fixedCount];
		for (int j=0;j<fixedCount;++j)
			fixedObjects[j]=(FloatDataNode)GameObject.create(r);

		short extraCnt=r.readShort();
		extraObjects=new GameObject[extraCnt];
		for (int k=0;k<extraCnt;++k)
			extraObjects[k]= GameObject.create(r);

		// The post-load script and the effects are read only when their flag byte is 1; otherwise
		// the value from an earlier load stays.
		if(r.readByte()==1)
		{
			postLoadEvent=new ActionContext(null);
			postLoadEvent.read(r);
		}

		this.extraIndex = r.readByte();
		if (r.readByte() == 1) {
			effects = new TypedValueArray();
			effects.read(r);
		}

		lighting.read(r);
	}
	public void renderObjects(Canvas2 canvas){
		canvas.setRenderState(renderState);

		int i=0;
		// j is 1 when there are extra objects. The first one is drawn immediately, and the second
		// loop then continues from j to enqueue the rest.
		int j = extraObjects.length > 0 ? 1 : 0;
		for(;i<j;++i)extraObjects[i].drawImmediate(canvas);
		for(;j<extraObjects.length;++j){enqueue(extraObjects[j]);}
	}

	public void insertIntoCell(short col, short row, GameObject node){
		GameObject[] oldSlots = cellSlots[row][col];
		short cnt = cellCounts[row][col];
		GameObject[] objs;
		// When the cell's array is full, it is copied into one that is 10 entries longer.
		if (cnt >= oldSlots.length)
		{
			int len = oldSlots.length;
			objs = new GameObject[len+10];
			for (int i = 0; i < len; i++)
			{
				objs[i] = oldSlots[i];
			}
			cellSlots[row][col] = objs;
		}else{
			objs=oldSlots;
		}
		// The cell and slot are recorded on the object, so removeFromCell can find it without a
		// search.
		node.cellCol=col;
		node.cellRow=row;
		node.cellSlot=cnt;
		objs[cnt]=node;
		++cellCounts[row][col];
	}
	public void updateVisibleRange(){
		Vector3 pos = getViewpoint().position;
		cellX = (int)((pos.x - originX) / cellSize);
		cellY = (int)((pos.z - originY) / cellSize);
		// Bounds are inclusive at the low end and exclusive at the high end, so a cellX of 2 with
		// a radius of 5 gives columns 0 to 6.
		minCellX = cellX - viewRadius;
		if (minCellX < 0)
			minCellX = 0;
		maxCellX = cellX + viewRadius;
		if (maxCellX > gridWidth)
			maxCellX = gridWidth;
		minCellY = cellY - viewRadius;
		if (minCellY < 0)
			minCellY = 0;
		maxCellY = cellY + viewRadius;
		if (maxCellY > gridHeight)
			maxCellY = gridHeight;
	}

	// moves the cell's last entry into the removed object's slot
	public void removeFromCell(GameObject node){
		// The node must have been inserted, and its cell count must be positive; the order of the
		// cell's objects is not kept.
		short col =node.cellCol,
		row =node.cellRow,
		cnt =cellCounts[row][col];
		GameObject[] objs=cellSlots[row][col];
		GameObject last=objs[cnt-1];
		objs[node.cellSlot]=last;
		last.cellSlot=node.cellSlot;
		--cellCounts[row][col];
	}
	@Override
	public void draw(Canvas2 canvas)
	{
		beginFrame();
		// The track is drawn through its camera, as the preview is (SceneRenderer.render): the
		// first extra object at once, then the queue: the other extra objects, the objects of the
		// cells in view and the race.
		SceneRenderer.beginPass(canvas, camera, renderState);
		// The race's sprites are placed by the camera alone, as the karts are, not by the 2D fit.
		canvas.pushTransform();
		canvas.getFilter().setIdentity();
		renderObjects(canvas);
		// Must run before collectVisible, which reads the cellX, cellY and bounds set here.
		updateVisibleRange();
		collectVisible();
		if(sceneEffect!=null)sceneEffect.draw(canvas);
		super.draw(canvas);
		canvas.flush();
		// The quads the race batched (its sprites) are drawn through the camera too, before the
		// batch opens again in screen pixels for the widgets drawn after.
		canvas.endBatch();
		canvas.popTransform();
		canvas.beginBatch();

	}

	public void clearVisibleCells(){
		// With a radius of 5, i takes 0, 2 and 4, so three ring pairs are visited.
		for (int i = 0; i < viewRadius; i+=2){
			short cellX = recentCells[(recentIndex+i)%recentCount];
			short cellY = recentCells[(recentIndex+i+1)%recentCount];
			GameObject[] objs = cellSlots[cellY][cellX];

			int cnt = cellCounts[cellY][cellX];

			if (cnt>0){
				// Walking backwards keeps the walk valid if an update swap-removes its object,
				// because the entry moved into its slot has already been visited.
				for (int j = cnt-1; j >= 0; --j)
				{
					objs[j].update(0);
				}
			}
		}
	}

	public void addActive(GameObject node){
		// Uses the same growth by 10 as the cell arrays; the index stored on the node lets
		// clearActive remove it without a search.
		if (activeCount >=activeObjects.length)
		{
			int len = activeObjects.length;
			GameObject[] newArray = new GameObject[len+10];
			for (int j = 0; j < len; j++)
			{
				newArray[j] = activeObjects[j];
			}
			activeObjects = newArray;
		}
		node.activeIndex =activeCount;
		activeObjects[activeCount++]=node;
	}

	public void updateCells(){
		for (int i = 0; i < viewRadius; i+=2){
			short cellX = recentCells[(recentIndex+i)%recentCount];
			short cellY = recentCells[(recentIndex+i+1)%recentCount];
			GameObject[] objs = cellSlots[cellY][cellX];
			short cnt = cellCounts[cellY][cellX];
			if (cnt>0){
				for (int j = 0; j<cnt; ++j)
				{
					enqueue(objs[j]);
				}
			}
		}
	}

	/**
	 * Queues an object for removal from the active list at the next clearActive.
	 */
	public void addDeferred(GameObject node){
		if (deferredCount >= deferredObjects.length){

			int len = deferredObjects.length ;
			GameObject[] newArray = new GameObject[len+10];
			for (int j=0;j<len;++j)
				newArray[j] = deferredObjects[j];
			deferredObjects = newArray;
		}
		deferredObjects[deferredCount++] = node;
	}

	public void clearActive()
	{
		// Every active object is updated with 0, last first, before the deferred removals run.
		for(short i=activeCount;i>0;) activeObjects[--i].update(0);
		short j;
		// deferred objects leave the active list; the last active entry takes their slot
		while(deferredCount>0)
		{
			GameObject node = deferredObjects[--deferredCount];
			// An object already removed has activeIndex -1, so a duplicate deferred entry is
			// skipped. Example: active [A, B, C] with B deferred moves C into slot 1 and leaves
			// two entries.
			if ((j=node.activeIndex)!=-1)
			{
				GameObject moved = activeObjects[--activeCount];
				activeObjects[j]=moved;
				moved.activeIndex=j;
				node.activeIndex = -1;
			}
		}
	}

	public void cullInactive()
	{
		// Enqueues every active object whose flag 4 is clear, last first.
		for(short i=activeCount;i>0;)
		{
			GameObject node = activeObjects[--i];
			if(!node.hasFlag(4))
			{
				enqueue(node);
			}
		}
	}

	public void collectVisible(){
		int xCnt = 0;

		for(int row=minCellY; row<maxCellY; ++row){
			for(int col=minCellX; col<maxCellX; ++col) {
				// The bearing negates the row, so grid rows and the angle's y axis run opposite. A
				// cell outside the 3x3 block passes when the sine of its bearing minus the camera
				// angle plus π/2 exceeds 0.31415927, that is, when the difference lies between
				// about 18.3° and 161.7°.
				boolean isAdjacent = Math.abs(row - cellY) <= 1 && Math.abs(col - cellX) <= 1;
				// adjacent cells always pass; others are tested by their bearing against the camera's own
				// z axis, which is -forward (the camera looks down -z)
				if (isAdjacent || sinDifference(MathHelper.atan2(-row + cellY, col - cellX),
						MathHelper.atan2(camera.forward.z, -camera.forward.x) + 1.5707964f) > 0.31415927f){
					GameObject[] cellList = cellObjects[row][col];

					if (cellList != null && cellList.length > 0)
					{
						// In single-object mode, only the first object of each passing cell is
						// enqueued.
						if (!singleObjectMode)
						{
							int len = cellList.length;
							for (int j = 0; j < len; ++j)
								enqueue(cellList[j]);
						}
						else
						{
							enqueue(cellList[0]);
							++xCnt;
						}
					}
				}
			}
		}

	}
	public void collectRecent()
	{
		// The offset limit is twice viewRadius in shorts, so five ring pairs are visited when the
		// radius is 5; only each cell's first loaded object is enqueued.
		int maxOffset = viewRadius<<1;

		for (int i = 0;i<maxOffset; i+=2)
		{
			short cellX = recentCells[(recentIndex+i)%recentCount];
			short cellY = recentCells[(recentIndex+i+1)%recentCount];
			GameObject[] cellList = cellObjects[cellY][cellX];
			if (cellList!=null&&cellList.length>0)
				enqueue(cellList[0]);
		}
	}

	public boolean loadScene()
	{

		// When flag 649 is set, loading-bar message 1 is sent before loading and message 2 after,
		// and the flag is then cleared.
		if (GameResources.getInstance().boolA[649])
		{
			NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, 1, "", false);
		}

		// current is set before the map is read, so the scripts run during loading see this scene.
		current = this;

		ParticlePool.getInstance().reset();

		boolean result = false;
		if (mapFile==null)
		{
			// The reader is opened once and kept; the reset after readMap lets a later call read
			// the file again from its start.
			mapFile = new DataReader(AssetLoader.open("/" + mapName +".map3d"));
		}
		
		if (mapFile != null)
		{
			try
			{
				readMap(mapFile);
				mapFile.reset();
				if (sceneEffect != null)
					sceneEffect.reset();
			}
			catch (RuntimeException e)
			{
				// A RuntimeException while reading is printed, and loading still goes on to run
				// the scripts and return true.
				e.printStackTrace();
			}
			// The extra script comes from the global records at extraIndex and runs before the
			// post-load script.
			if (extraIndex != -1)
			{
				ActionContext scriptContext = (ActionContext)GameResources.getInstance().records.elementAt(this.extraIndex);
				if (scriptContext != null && scriptContext.script != null)
					scriptContext.script.run(GameResources.getInstance(), scriptContext);
			}
			if (postLoadEvent != null && postLoadEvent.script != null)
				postLoadEvent.script.run(GameResources.getInstance(), postLoadEvent);

			if (GameResources.getInstance().boolA[649])
			{
				NativeBridge.getIns().nativeSendLoadingBarMsg((byte) 0, 2, "", false);

				GameResources.getInstance().boolA[649] = false;
			}
			result = true;
		}
		
		// The result is false only when mapFile is still null after the open step.
		return result;
	}
}
