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
 * step that world, the bones follow their bodies, and the frames draw the bones.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayableSceneNodeTest {
	DataOutputStream out;
	ByteArrayOutputStream bytes;
	/** The dynamic bone body's angular velocity at its start. */
	float spin;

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
		out.writeInt(0); // no variables
	}

	/** A body definition of the given type (0 static, 2 dynamic) at (x, y) with one triangle fixture. */
	private void writeBody(int type, float x, float y) throws IOException {
		out.writeInt(type);
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeFloat(0.0F);
		out.writeFloat(0.0F);
		// Only the dynamic body takes spin. The static one always starts with 0.
		out.writeFloat(type == 2 ? spin : 0.0F);
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeFloat(1.0F);
		for (int i = 0; i < 3; i++) {
			out.writeFloat(0.0F);
		}
		out.writeFloat(x);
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
		// Six floats follow, the triangle's three corners. The count must match xy's length.
		out.writeShort(6);
		float[] xy = { -1.0F, -1.0F, 1.0F, -1.0F, 0.0F, 1.0F };
		for (int i = 0; i < xy.length; i++) {
			out.writeFloat(xy[i]);
		}
	}

	/**
	 * Two bones, a dynamic one at (x, y) and a static one at the origin, the first linked to the
	 * second; joined, when joint is not 0, by a joint template of that type at the dynamic bone's
	 * centre: a revolute joint (1) pinned there on the static bone, or a distance joint (3) to the
	 * static bone's centre.
	 */
	private byte[] template(int x, int y, int joint) throws IOException {
		start();
		out.writeInt(0);
		out.writeInt(0);
		out.writeShort(2);
		writeBone(x, y);
		// true: the bone just written carries a body.
		out.writeBoolean(true);
		writeBody(2, x, y);
		writeBone(0, 0);
		out.writeBoolean(true);
		writeBody(0, 0.0F, 0.0F);
		out.writeShort(1);
		out.writeShort(1);
		out.writeShort(0);
		// The joint count: 0 without a joint, else 1 followed by its template.
		out.writeShort(joint == 0 ? 0 : 1);
		if (joint != 0) {
			out.writeByte(joint);
			out.writeBoolean(false);
			out.writeShort(0);
			out.writeShort(1);
			out.writeShort(0);
			out.writeShort(0);
			// A revolute joint's anchor is the dynamic bone's centre. A distance joint writes 0
			// here.
			out.writeShort(joint == 1 ? x : 0);
			out.writeShort(joint == 1 ? y : 0);
			// Only the revolute joint has these four extra values.
			if (joint == 1) {
				out.writeBoolean(false);
				out.writeFloat(0.0F);
				out.writeFloat(0.0F);
				out.writeBoolean(false);
			}
			out.writeFloat(0.0F);
			out.writeFloat(0.0F);
		}
		return bytes.toByteArray();
	}

	/**
	 * The world's one agent holds a node of the template placed at (x, 0), under a gravity of 100
	 * down; ten frames run on the recording GL.
	 */
	private PlayableSceneNode build(int x, byte[] template) throws Exception {
		GameData data = new GameData();
		// The template is box 0, the one the node is built from.
		data.boxes.add(template);
		start();
		out.writeByte(35);
		writeActor(x, 0);
		out.writeInt(0);
		out.writeInt(0); // no variables
		data.world = new short[] { data.agent(new byte[2], bytes.toByteArray()) };
		// Gravity 100 down, so a bone with nothing holding it falls visibly within the ten frames.
		data.gravityY = -100.0F;
		// The game is launched on the recording GL before the data goes in. Then the frames run.
		StartGame.launch("unnamed.RecordingGL");
		data.install();
		StartGame.run(StartGame.FRAMES);
		// The node is the first child of the world's only agent.
		return (PlayableSceneNode) WorldManager.getInstance().agents[0].children[0];
	}

	@Test
	public void aNodePlacedAwayFromTheOriginBuildsItsBodiesAtItsBonesAndItsDistanceJointHoldsItsLength() throws Exception {
		PlayableSceneNode node = build(100, template(40, 0, 3));
		Vector2D fixed = node.boneNodes[1].getBody().getPosition();
		Vector2D swinging = node.boneNodes[0].getBody().getPosition();
		assertEquals(100, fixed.x, 0);
		assertEquals(0, fixed.y, 0);
		// The dynamic bone swings down on its joint, 40 from the static bone.
		assertTrue(swinging.y < -1);
		// The bones start 40 apart (x 140 and 100). The distance joint keeps that within 0.5 as
		// the bone swings.
		assertEquals(40, Math.sqrt(Vector2D.distanceSquared(fixed, swinging)), 0.5);
	}

	@Test
	public void theFramesDrawTheBonesWhereTheirBodiesAreWhileTheWorldRuns() throws Exception {
		PlayableSceneNode node = build(100, template(40, 0, 3));
		RecordingGL gl = (RecordingGL) GameDriver.instance.gl;
		float[][] quads = gl.drawnVertices.get(gl.drawnVertices.size() - 1);
		// Eight corners, one quad of four per bone. quads[4 * i] is bone i's first corner.
		assertEquals(8, quads.length);
		for (int i = 0; i < 2; i++) {
			// Each bone's number, from its corner, at its body's place in whole units.
			Vector2D body = node.boneNodes[i].getBody().getPosition();
			// The cast truncates toward zero, matching the whole units the number is drawn at.
			assertEquals((int) body.x, quads[4 * i][0], 0);
			assertEquals((int) body.y, quads[4 * i][1], 0);
		}
	}

	@Test
	public void pinnedBoneHangsFromItsJointWhileTheWorldSteps() throws Exception {
		PlayableSceneNode node = build(0, template(0, 10, 1));
		assertEquals(2, node.boneNodes.length);
		// The dynamic bone is linked to the static one, which becomes its child.
		assertSame(node.boneNodes[1], node.boneNodes[0].children[0]);
		assertNotNull(node.boneNodes[0].getBody());
		assertNotNull(node.attachments[0]);
		// The joint holds the bone's centre where it was pinned.
		assertEquals(10.0F, node.boneNodes[0].getY(), 1.0F);
		// The static bone never moves.
		assertEquals(0.0F, node.boneNodes[1].getY(), 0.0F);
	}

	@Test
	public void unpinnedBoneFallsAsTheWorldTicks() throws Exception {
		PlayableSceneNode node = build(0, template(0, 10, 0));
		// Without a joint, gravity 100 takes the bone more than 1 below its start of 10 within the
		// frames.
		assertTrue(node.boneNodes[0].getY() < 9.0F);
		assertEquals(0.0F, node.boneNodes[1].getY(), 0.0F);
	}

	@Test
	public void resyncLeavesOneBodyPerBone() throws Exception {
		PlayableSceneNode node = build(0, template(0, 10, 1));
		PhysicsBody before = node.boneNodes[0].getBody();
		node.syncBody();
		// syncBody builds a new body. The world still holding two bodies shows the old one was
		// removed.
		assertNotSame(before, node.boneNodes[0].getBody());
		assertEquals(2, ((GameScene) Assets.current).world.bodies.size());
	}

	@Test
	public void resyncTurnsABoneBackToItsTemplatesAngle() throws Exception {
		// spin must be set before build, since writeBody reads it when the template is written.
		spin = 3.0F;
		PlayableSceneNode node = build(0, template(40, 0, 0));
		assertTrue("the bone spins as it falls", node.boneNodes[0].getBody().getAngle() > 0.1F);
		node.syncBody();
		// Placed anew from the template like its place and scale: its turn is not kept.
		assertEquals(0.0F, node.boneNodes[0].getBody().getAngle(), 1e-5F);
	}
}
