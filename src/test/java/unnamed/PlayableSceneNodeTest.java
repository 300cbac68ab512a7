package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.zjcs3d2.StartGame;

/**
 * A physics scene node in the world's agent, from the README's start: spawning the agent builds
 * the node's template (db.bin's GameResources.boxes, read by SceneTemplate.read) into bones with
 * bodies and joints in the running scene's world, whose gravity world.bin gives; the world's ticks
 * step that world, and the bones follow their bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayableSceneNodeTest {
	DataOutputStream out;
	ByteArrayOutputStream bytes;

	private void start() {
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
	}

	/** An actor's box and an untweened tint. */
	private void writeActor(int x, int y) throws IOException {
		out.writeInt(x);
		out.writeInt(y);
		out.writeInt(4);
		out.writeInt(2);
		for (int i = 0; i < 4; i++) {
			out.writeInt(0);
		}
		out.writeByte(0);
	}

	/** A NumberDisplay bone (kind 36) at (x, y). */
	private void writeBone(int x, int y) throws IOException {
		out.writeByte(36);
		writeActor(x, y);
		for (int i = 0; i < 6; i++) {
			out.writeInt(0);
		}
		out.writeBoolean(false);
	}

	/** A body definition of the given type (0 static, 2 dynamic) at (0, y) with one triangle fixture. */
	private void writeBody(int type, float y) throws IOException {
		out.writeInt(type);
		out.writeBoolean(true);
		out.writeBoolean(false);
		for (int i = 0; i < 3; i++) {
			out.writeFloat(0.0F);
		}
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeFloat(1.0F);
		for (int i = 0; i < 4; i++) {
			out.writeFloat(0.0F);
		}
		out.writeFloat(y);
		out.writeShort(1);
		out.writeFloat(1.0F);
		out.writeShort(1);
		out.writeShort(-1);
		out.writeShort(0);
		out.writeFloat(0.5F);
		out.writeBoolean(false);
		out.writeFloat(0.0F);
		out.writeByte(1);
		out.writeByte(3);
		out.writeShort(6);
		float[] xy = { -1.0F, -1.0F, 1.0F, -1.0F, 0.0F, 1.0F };
		for (int i = 0; i < xy.length; i++) {
			out.writeFloat(xy[i]);
		}
	}

	/**
	 * Two bones, a dynamic one at (0, 10) and a static one at the origin, the first linked to the
	 * second; joined by a revolute joint template (type 1) when pinned.
	 */
	private byte[] template(boolean pinned) throws IOException {
		start();
		out.writeInt(0);
		out.writeInt(0);
		out.writeShort(2);
		writeBone(0, 10);
		out.writeBoolean(true);
		writeBody(2, 10.0F);
		writeBone(0, 0);
		out.writeBoolean(true);
		writeBody(0, 0.0F);
		out.writeShort(1);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(pinned ? 1 : 0);
		if (pinned) {
			out.writeByte(1);
			out.writeBoolean(false);
			out.writeShort(0);
			out.writeShort(1);
			// The pin: the dynamic bone's centre, which is (0, 10) on the static bone.
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(10);
			out.writeBoolean(false);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
			out.writeBoolean(false);
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
		}
		return bytes.toByteArray();
	}

	/** The world's one agent holds a node of template 0, under a gravity of 100 down; ten frames run. */
	private PlayableSceneNode build(boolean pinned) throws Exception {
		GameData data = new GameData();
		data.boxes.add(template(pinned));
		start();
		out.writeByte(35);
		writeActor(0, 0);
		out.writeInt(0);
		data.world = new short[] { data.agent(new byte[2], bytes.toByteArray()) };
		data.gravityY = -100.0F;
		StartGame.launch();
		data.install();
		StartGame.run(StartGame.FRAMES);
		return (PlayableSceneNode) WorldManager.getInstance().agents[0].children[0];
	}

	@Test
	public void pinnedBoneHangsFromItsJointWhileTheWorldSteps() throws Exception {
		PlayableSceneNode node = build(true);
		assertEquals(2, node.boneNodes.length);
		assertSame(node.boneNodes[1], node.boneNodes[0].children[0]);
		assertNotNull(node.boneNodes[0].getBody());
		assertNotNull(node.attachments[0]);
		// The joint holds the bone's centre where it was pinned.
		assertEquals(10.0F, node.boneNodes[0].getY(), 1.0F);
		assertEquals(0.0F, node.boneNodes[1].getY(), 0.0F);
	}

	@Test
	public void unpinnedBoneFallsAsTheWorldTicks() throws Exception {
		PlayableSceneNode node = build(false);
		assertTrue(node.boneNodes[0].getY() < 9.0F);
		assertEquals(0.0F, node.boneNodes[1].getY(), 0.0F);
	}

	@Test
	public void resyncLeavesOneBodyPerBone() throws Exception {
		PlayableSceneNode node = build(true);
		PhysicsBody before = node.boneNodes[0].getBody();
		node.syncBody();
		assertNotSame(before, node.boneNodes[0].getBody());
		assertEquals(2, ((GameScene) Assets.current).world.bodies.size());
	}
}
