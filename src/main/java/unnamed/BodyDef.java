package unnamed;

import java.util.Vector;

/**
 * A body definition holds the data needed to construct a rigid body.
 */
public class BodyDef {
	/**
	 * Defaults: static type 0, active, awake, sleep allowed, gravity scale 1, no damping.
	 */
	public BodyDef() {
		// Vector initialization
		fixtures = new Vector();
		userData = null;
		position = new Vector2D();
		angle = 0.0f;
		linearVelocity = new Vector2D();
		angularVelocity = 0.0f;
		linearDamping = 0.0f;
		angularDamping = 0.0f;
		allowSleep = true;
		awake = true;
		fixedRotation = false;
		bullet = false;
		type = 0;
		active = true;
		gravityScale = 1.0f;
	}

	public void addFixture(FixtureDef fixt) {
		fixtures.addElement(fixt);
	}

	// 添加所有碰撞器
	public Vector fixtures;
	// 用于保存用户数据的空间
	public Object userData;
	// 初始位置
	public Vector2D position;
	// 初始角度
	public float angle;
	// 初始线速度
	public Vector2D linearVelocity;
	// 初始角速度
	public float angularVelocity;
	// linear damping 使用times控制速度降低的速度,大多数情况下设置为0.0f表示无阻尼,即保持匀速直线运动
	public float linearDamping;
	// angular damping 同上,使用times控制角速度降低的速度
	public float angularDamping;
	// 是否睡眠，如果设置为假,则很少使用,使用更多的CPU
	public boolean allowSleep;

	// 唤醒物体
	public boolean awake;

	// 固定的旋转设置为true,刚体旋转然后不讨论旋转
	public boolean fixedRotation;

	// 子弹
	public boolean bullet;

	// 物体分为三类
	// staticBody,kinematicBody,dynamicBody
	// staticBody:fixture可以和其他刚体发生碰撞，但是不会移动，body 自身详细的速度为0.0f
	// kinematicBody:body与其他的body之间不受力的作用，但是fixture可以和其他
	// 刚体发生碰撞。body的速度是自定义的。
	// dynamicBody:他就是存在的。我们通过施加力的作用来控制她
	public byte type;

	// 激活
	public boolean active;

	// 自定义重力放大倍数
	public float gravityScale;

	/**
	 * The field order must match the stream. type is read as an int and truncated to a byte.
	 */
	public void read(DataReader r) {
		type = (byte) r.readInt();
		active = r.readBoolean();
		allowSleep = r.readBoolean();
		angle = r.readFloat();
		angularDamping = r.readFloat();
		angularVelocity = r.readFloat();
		awake = r.readBoolean();
		bullet = r.readBoolean();
		fixedRotation = r.readBoolean();
		gravityScale = r.readFloat();
		linearDamping = r.readFloat();
		linearVelocity.read(r);
		position.read(r);
		// Fixtures are appended, not replaced, so reading twice accumulates them.
		short len = r.readShort();
		for (int i = 0; i < len; i++) {
			FixtureDef fixture = new FixtureDef();
			fixture.read(r);
			fixtures.addElement(fixture);
		}

	}

}
