package unnamed;

public class SpriteNode extends AnimatedTintedActor {

	/** 事件分发模式 */
	public int mode = 0;

	/** Bool下标 */
	public int index = 0;

	/** 监听得到的数值变为key1 */
	public short targetId = 0;
	/** 监听得到的数值变为key2 */
	public short targetParam = 0;

	/** Sprite帧动画数组 */
	public Sprite2[] states;

	/** 相应> 播放帧动画 or 脚本 */
	public short stateSlot = -1;

	/** 相应> 触发对应子元素的指令 */
	public ActionContext child;

	/** 逻辑缓存 */
	public Sprite2 tempState = new Sprite2();

	/** 动画缓存 */
	AnimFrame cache;

	int lastIndex = 0;
	int lastCell = 0;

	boolean inDraw = false;

	@Override
	public void update(int dt) {
		super.update(dt);

		// 播放子动画
		if (states == null) {
			states = new Sprite2[1];
			states[0] = new Sprite2();
		} else {

			boolean flag = false;

			switch (mode) {
			case 1:
				// Modes 1, 2 and 3 select entered, matches or exited; any other mode leaves flag
				// false so child is never fired.
				flag = Conditions.entered(states[0], red, green, blue, alpha);
				break;
			case 2:
				flag = InputState.isActorInRect(states[0], red, green, blue, alpha);
				break;
			case 3:
				flag = Conditions.exited(states[0], red, green, blue, alpha);
				break;
			}

			// 设置Bool值
			if (InputState.isActorInRect(states[0], red, green, blue, alpha))
				GameResources.getInstance().boolA[index] = true;
			else
				GameResources.getInstance().boolA[index] = false;

			// 触发子元素
			if (flag && child != null)
				child.run();

			// 相应子动画
			if (stateSlot != -1) {
				// The top 4 bits of stateSlot choose the handler and the low 12 bits give an
				// index. Example: 0x1005 steps the cached anim built from animDefs[5].
				switch ((stateSlot >> 12) & 0xF) {
				case 0:
					ActionDispatcher.dispatchBySlot(dt, stateSlot, this);
					break;
				case 1:
					getAnimCache(stateSlot & 0xFFF).step(dt);
					break;
				}

			}

		}

	}

	@Override
	public void update(int index, int cell, int delta, int count) {
		// 动画下标
		if (states == null) {
			// The states array is rebuilt whenever the item count changes. That pass only
			// allocates and does not evaluate index.
			states = new Sprite2[count];
			for (int i = 0; i < count; i++)
				states[i] = new Sprite2();
		} else {
			if (states.length != count) {
				states = new Sprite2[count];
				for (int i = 0; i < count; i++)
					states[i] = new Sprite2();
			} else {
				if (index < states.length) {
					boolean flag = false;

					// Conditions are evaluated only when this cell's value differs from tempState.
					if (!states[index].sameAs(tempState)) {

						switch (mode) {
						case 1:
							flag = Conditions.entered(states[index], red, green, blue, alpha);
							break;
						case 2:
							flag = InputState.isActorInRect(states[index], red, green, blue, alpha);
							break;
						case 3:
							flag = Conditions.exited(states[index], red, green, blue, alpha);
							break;
						}

						// 设置Bool值
						if (InputState.isActorInRect(states[index], red, green, blue, alpha))
							GameResources.getInstance().boolA[this.index] = true;
						else
							GameResources.getInstance().boolA[this.index] = false;

						// 当前值设置到Key1 修改的数值设置到Key2
						if (targetId != 0 && flag) {
							// Key1 receives the item index and Key2 receives the cell last drawn.
							GameResources.getInstance().setSpeedValue(targetId, index);
							GameResources.getInstance().setSpeedValue(targetParam, lastCell);
						}

						// 触发子元素
						if (flag && child != null)
							child.run();
					}

				}
			}
		}

	}

	@Override
	public void draw(Canvas2 g, int x, int y, int index, int cell) {

		// 动画下标
		inDraw = true;
		// The index and cell are remembered so render picks states[lastIndex] while drawing this
		// cell.
		lastIndex = index;
		lastCell = cell;
		super.draw(g, x, y, index, lastCell);
		inDraw = false;
	}

	@Override
	public int getTypeId() {
		return 33;
	}

	@Override
	public GameObject getChild() {
		return null;
	}

	public AnimFrame getAnimCache(int index) {
		// Built once from the first index asked for; later calls return the same cache even with
		// another index.
		if (cache == null) {

			cache = new AnimFrame(GameResources.getInstance().animDefs[index].copy());
		}

		return cache;
	}

	@Override
	public void load(DataReader r) {
		super.load(r);

		// 事件分发模式
		mode = r.readByte();

		index = r.readShort();

		// 监听值-关联值1-关联值2
		targetParam = r.readShort();
		// Field order in the data is targetParam before targetId.
		targetId = r.readShort();

		// 子元素
		if (r.readByte() == 1) {
			child = new ActionContext(null);
			child.setOwner(this);
			child.read(r);
		}

		stateSlot = r.readShort();
	}

	@Override
	public void render(Canvas2 g) {

		if (states == null)
			return;

		// Outside a cell's draw it always draws states[0]; inside one, an out-of-range lastIndex
		// draws nothing.
		if (inDraw) {
			if (lastIndex < states.length)
				g.drawSprite(states[lastIndex]);
		} else
			g.drawSprite(states[0]);

		if (stateSlot != -1) {
			switch ((stateSlot >> 12) & 0xF) {
			case 0:
				ActionDispatcher.dispatchByEvent(g, stateSlot, this);
				break;
			case 1:
				getAnimCache(stateSlot & 0xFFF).draw(g);
				break;
			}
		}

	}

	/** Copies made so far; each copy is named with this count. */
	public static int copyCount = 0;

	/** A node watching the same area and switch, with the same response; it keeps its own states. */
	@Override
	public GameObject copy() {
		copyCount++;
		SpriteNode c = new SpriteNode();
		copyTo(c);
		c.mode = mode;
		c.index = index;
		c.targetId = targetId;
		c.targetParam = targetParam;
		c.child = child;
		c.stateSlot = stateSlot;
		c.setName(makeName(copyCount));
		return c;
	}

}
