/*
 * A missile that moves along a Path at a signed sideways offset y and shrinks its remaining range
 * on each update. Each update it hits the first car in range other than the one in target, or, if
 * target is an AI car, a spark or a smoke item. Every hit removes the missile and its sprite
 * through deferred removal and spawns an explosion. Shared static vectors hold the direction of
 * the current segment between steps.
 */
package unnamed;

public class Entity extends Actor2 {
	public TargetFollower explosion;
	public float x;
	public float y;
	public Path path;
	public Unit target;
	public float lifeTime;
	/**
	 * These scratch vectors are static, so all missiles overwrite them in turn within update.
	 */
	static Vector3 segmentDir = new Vector3();
	static Vector3 sideDir = new Vector3();
	public float startX;
	public int segment;
	public ViewportRenderer sprite;
	private int delayTicks;

	public Entity(Path path, float x, float y, int segment) {
		super(GameResources.getInstance().getSprite(GameSettings.missileModelId));
		this.delayTicks = 0;
		this.path = path;
		this.x = x;
		this.startX = this.x;
		this.y = y;
		this.segment = segment;
		this.sprite = new ViewportRenderer(GameScreen.instance.missileAnimation, this);
		TileMap3d.current.addActive(this.sprite);
		// Range drops by 3 * scale each update, so 300 * scale lasts about 100 updates and the
		// delayed 800 * scale lasts about 267.
		this.lifeTime = 300f * GameSettings.scale;
		this.layer = 6;
	}

	/**
	 * Delayed variant. The missile and its sprite start hidden (flag 4) for delayTicks updates, and
	 * they get 800 instead of 300 scaled units of range.
	 */
	public Entity(Path path, float x, float y, int segment, int delayTicks) {
		super(GameResources.getInstance().getSprite(GameSettings.missileModelId));
		this.delayTicks = 0;
		this.path = path;
		this.x = x;
		this.startX = this.x;
		this.y = y;
		this.segment = segment;
		this.sprite = new ViewportRenderer(GameScreen.instance.missileAnimation, this);
		this.setFlag(4, true);
		this.sprite.setFlag(4, true);
		TileMap3d.current.addActive(this.sprite);
		this.lifeTime = 800f * GameSettings.scale;
		this.layer = 6;
		this.delayTicks = delayTicks;
	}

	public void setPosition(Vector3 position) {
		this.setPosition(position.x, position.y, position.z);
	}

	@Override
	public void update(int tick) {
		// while the start delay runs, the missile stays hidden and does not move
		if (this.delayTicks > 0) {
			--this.delayTicks;
			// With delayTicks 3, the first two updates return early, the third unhides the
			// missile, and movement starts on the fourth.
			if (this.delayTicks > 0)
				return;
			this.setFlag(4, false);
			this.sprite.setFlag(4, false);
			return;
		}
		this.x += 3f * GameSettings.scale;
		this.lifeTime -= 3f * GameSettings.scale;
		if (this.lifeTime <= 0f) {
			TileMap3d.current.addDeferred(this);
			TileMap3d.current.addDeferred(this.sprite);
			this.sprite.release();
			return;
		}
		// x wraps back by one path length once it passes the end.
		if (this.x > this.path.getLength()) {
			this.x -= this.path.getLength();
		}
		// The shared path's segment field is set from this missile before pointAt and read back
		// after it, so each missile keeps its own segment. Index segment + 1 must exist in points.
		this.path.segment = this.segment;
		Vector3 pathPoint = this.path.pointAt(this.x);
		this.segment = this.path.segment;
		Vector3 segmentStart = this.path.points[this.segment];
		Vector3 segmentEnd = this.path.points[this.segment + 1];
		// offset sideways along the normal of the current path segment
		Entity.segmentDir.x = segmentEnd.x - segmentStart.x;
		Entity.segmentDir.z = segmentEnd.z - segmentStart.z;
		// Rotating (dx, dz) by 90 degrees gives the side normal (-dz, dx). For example, a segment
		// along +x gives side (0, 1), which is then scaled by the signed offset y.
		Entity.sideDir.x = -Entity.segmentDir.z;
		Entity.sideDir.y = 0f;
		Entity.sideDir.z = Entity.segmentDir.x;
		Entity.sideDir.normalize();
		Entity.sideDir.scale(this.y);
		pathPoint.add(Entity.sideDir);
		pathPoint.y += 2f * GameSettings.scale;
		this.setPosition(pathPoint);
		this.setAngle(-MathHelper.normalizeAngle(MathHelper.atan2(Entity.segmentDir.x, Entity.segmentDir.z)) + 180f);
		Unit[] cars = GameScreen.instance.cars;
		for (int i = 0; i < cars.length; ++i) {
			Unit unit = cars[i];
			// the car that fired the missile is never hit by it
			if (this.target == null || unit != this.target) {
				// The hit box is 3 * scale along the track and 2 * scale sideways. The car's
				// offset is multiplied by scale, while y is compared as stored.
				if (MathHelper.abs(unit.lapProgress - this.x) < 3f * GameSettings.scale
						&& MathHelper.abs(unit.lateralOffset * GameSettings.scale - this.y) < 2f * GameSettings.scale) {
					// With DebugFlags on, the player car only logs a message and the missile keeps
					// flying.
					if (unit == GameScreen.instance.playerCar && DebugFlags.enabled) {
						Log3.log("\u73a9\u5bb6\u5728\u5e7d\u7075\u8f66\u72b6\u6001\u4e0b\u88ab\u5bfc\u5f39\u51fb\u4e2d\u65e0\u6548");
					} else {
						unit.onCrash();
						TileMap3d.current.addDeferred(this);
						TileMap3d.current.addDeferred(this.sprite);
						this.sprite.release();
						// The hit sound plays once, either when the victim is AI or when the
						// victim is human and target is set.
						if (unit.isAi) {
							GameResources.getInstance().getSoundObj(0).play();
						}
						if (this.target != null) {
							if (this.target.isAi) {
								GameSettings.setHitFlag(true);
							}
							if (!unit.isAi) {
								GameResources.getInstance().getSoundObj(0).play();
							}
						}
						this.explosion = new TargetFollower(
								GameResources.getInstance().getSprite(GameSettings.explosionModelId).clone(), unit);
						this.explosion.transform.set(this.transform);
						// The explosion copies the missile's transform and is moved by 20 in its
						// m13 entry.
						this.explosion.transform.m13 += 20f;
						TileMap3d.current.addActive(this.explosion);
						// A missile removes itself on the first car it hits and checks no further
						// cars, crates or grapples.
						return;
					}
				}
			}
		}
		// The sparks and smokes lists are cast to FlyController and GrappleAbility, so they must
		// hold only those types. Items already launched or hooked are skipped.
		if (this.target != null && this.target.isAi) {
			int size = GameScreen.instance.sparks.size();
			for (int j = 0; j < size; ++j) {
				FlyController flyController = (FlyController) GameScreen.instance.sparks.get(j);
				if (!flyController.launched && MathHelper.abs(flyController.trackDistance - this.x) < 3f * GameSettings.scale
						&& MathHelper.abs(flyController.lateralOffset - this.y) < 3.5f * GameSettings.scale) {
					flyController.onHit(this.target);
					TileMap3d.current.addDeferred(this);
					TileMap3d.current.addDeferred(this.sprite);
					this.sprite.release();
					this.explosion = new TargetFollower(
							GameResources.getInstance().getSprite(GameSettings.explosionModelId).clone(), this.target);
					this.explosion.transform.set(this.transform);
					this.explosion.transform.m13 += 20f;
					TileMap3d.current.addActive(this.explosion);
					return;
				}
			}
		}
		if (this.target != null && this.target.isAi) {
			int size2 = GameScreen.instance.smokes.size();
			for (int k = 0; k < size2; ++k) {
				GrappleAbility grappleAbility = (GrappleAbility) GameScreen.instance.smokes.get(k);
				if (!grappleAbility.hooked
						&& MathHelper.abs(grappleAbility.trackDistance - this.x) < 3f * GameSettings.scale
						&& MathHelper.abs(grappleAbility.lateralOffset - this.y) < 3.5f * GameSettings.scale) {
					grappleAbility.disableHook(this.target);
					TileMap3d.current.addDeferred(this);
					TileMap3d.current.addDeferred(this.sprite);
					this.sprite.release();
					this.explosion = new TargetFollower(
							GameResources.getInstance().getSprite(GameSettings.explosionModelId).clone(), this.target);
					this.explosion.transform.set(this.transform);
					this.explosion.transform.m13 += 20f;
					TileMap3d.current.addActive(this.explosion);
					return;
				}
			}
		}
		if (this.target != null) {
			// When target is set, flag 4 is cleared outside the window and set inside it. A
			// missile with no target keeps its flag.
			final boolean withinWindow = GameScreen.instance.isWithinWindow(this.x, 2500, 200);
			if (!withinWindow) {
				this.setFlag(4, false);
				return;
			}
			this.setFlag(4, true);
		}
	}

	public void setTarget(Unit target) {
		this.target = target;
	}
}
