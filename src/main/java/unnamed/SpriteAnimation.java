/*
 * Loads a sprite animation from a binary .ani file and a .png texture, and draws frames as lists
 * of texture regions. load only creates the assets. ensureLoaded parses the .ani stream when its
 * data is not yet loaded, filling regions, per-frame part lists, hit boxes and lookup points, and
 * per-pose point lists. draw resolves each part of a frame to a region. It passes the region to
 * the canvas with the part's transform and offset, plus rotation, transparency and scale in the
 * extended format.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpriteAnimation {

	 public static final int TYPE_NONE = 0;
	 public static final int TYPE_EXT = -1;

	// permutations of the eight transform indices
	public static final byte[] FLIP_X_TRANSFORMS = {2, 3, 0, 1, 5, 4, 7, 6};
	public static final byte[] FLIP_Y_TRANSFORMS = {1, 0, 3, 2, 6, 7, 4, 5};

	public Texture texture;
	public short[][] regions;
	/**
	 * Per frame, parts are 4 shorts each (region, transform, x, y), or 7 in TYPE_EXT, which adds
	 * rotation, transparency and scale.
	 */
	short[][] frameParts;
	public short[][] frameLookupPoints;
	/**
	 * Per frame, 4 shorts per hit box, read from the stream as they come.
	 */
	public short[][] frameHitBoxes;
	short[] lookupPointCount;
	/**
	 * Per pose, two bytes per point; getPartIndex reads the first byte of each pair as an unsigned
	 * id.
	 */
	byte[][] lookupPoints;
	/**
	 * Per pose, four bytes when the pose's flag byte is 1, otherwise null.
	 */
	public byte[][] curPose;
	public AssetLoader animData;
	public byte state;
	public int lastFrame;
	public int formatType;
	short[] buffer;

	public SpriteAnimation() {
		state = 0;
		lastFrame = -1;
		formatType = TYPE_NONE;
		buffer = new short[4];
	}

	public static SpriteAnimation load(String name) {
		SpriteAnimation model = new SpriteAnimation();
		model.animData = AssetLoader.load("/" + name + ".ani");
		model.texture = Texture.load("/" + name + ".png");
		return model;
	}

	private void parse(InputStream in) {
		// The stream is closed on every exit. An IOException is printed and leaves whatever arrays
		// were filled so far.
		try (in) {
			short regionCount = DataReader.readShortFrom(in);
			System.out.println("count +" + regionCount);
			// A negative first short marks the format type, and the real region count follows. For
			// example, -1 selects TYPE_EXT, which widens each part entry from 4 to 7 shorts.
			if (regionCount < 0) {
				// formatType keeps the negative marker itself, so it compares directly with
				// TYPE_EXT.
				formatType = regionCount;
				System.out.println("type +" + formatType);
				regionCount = DataReader.readShortFrom(in);
			}
			// Each region holds four shorts, which draw passes straight to drawRegion as the source
			// region.
			this.regions = new short[regionCount][]; // short取输入流顺序间隔为两个字节
			for (int i = 0; i < regionCount; ++i) {
				this.regions[i] = new short[4];
				this.regions[i][0] = DataReader.readShortFrom(in);
				this.regions[i][1] = DataReader.readShortFrom(in);
				this.regions[i][2] = DataReader.readShortFrom(in);
				this.regions[i][3] = DataReader.readShortFrom(in);
			}
			short frameCount = DataReader.readShortFrom(in);
			this.frameParts = new short[frameCount][];
			frameHitBoxes = new short[frameCount][];
			this.frameLookupPoints = new short[frameCount][];
			for (int j = 0; j < frameCount; ++j) {
				// The count is an unsigned byte, so a frame holds 0 to 255 parts.
				short partCount = DataReader.readUnsignedByteFrom(in);
				switch (formatType) {
				case TYPE_EXT:
					this.frameParts[j] = new short[partCount * 7];
					break;
				default:
					this.frameParts[j] = new short[partCount * 4];
					break;
				}
				for (int k = 0; k < this.frameParts[j].length; ++k) {
					this.frameParts[j][k] = DataReader.readShortFrom(in);
				}
				// The same variable is reused for the hit-box count and then the lookup-point
				// count, each read right before its array.
				partCount = DataReader.readUnsignedByteFrom(in);
				frameHitBoxes[j] = new short[partCount * 4];
				for (int k = 0; k < frameHitBoxes[j].length; ++k) {
					frameHitBoxes[j][k] = DataReader.readShortFrom(in);
				}
				partCount = DataReader.readUnsignedByteFrom(in);
				this.frameLookupPoints[j] = new short[partCount * 2];
				for (int k = 0; k < this.frameLookupPoints[j].length; ++k) {
					this.frameLookupPoints[j][k] = DataReader.readShortFrom(in);
				}
			}
			
			short totalPose = DataReader.readShortFrom(in);
			// A pose count of -1 (the stream's end) reads as 0 poses, for which getPartIndex gives -1.
			if (totalPose == -1)
				totalPose = 0;
			// 列表长度为总帧数
			this.lookupPointCount = new short[totalPose];
			
			 // 帧-索引列表（按两字节），长度为对应lookupPointCount[i]
			// 则实际索引，（i=0,j=0~lookupPointCount[i]）lookupPoints[i][j*2]
			this.lookupPoints = new byte[totalPose][];
			curPose = new byte[totalPose][];
			int poseIndex = 0;
			while (poseIndex < totalPose) {
				short pointCount = DataReader.readUnsignedByteFrom(in);
				this.lookupPointCount[poseIndex] = pointCount;
				this.lookupPoints[poseIndex] = new byte[pointCount * 2];
				// readFully reads the whole array or throws EOFException, which the IOException
				// handler catches.
				new DataInputStream(in).readFully(this.lookupPoints[poseIndex]);
				if (DataReader.readByteFrom(in) == 1) {
					curPose[poseIndex] = new byte[4];
					new DataInputStream(in).readFully(curPose[poseIndex]);
				}
				++poseIndex;
			}
			return;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public int getPartIndex(int frame, int part){
		int id;
		// An out-of-range frame or part gives -1. Otherwise the result is the even byte at part ×
		// 2, masked to 0 to 255; part 3 reads byte 6.
		if(frame>=0&&frame<lookupPointCount.length){
			if(part>=0&&part<lookupPointCount[frame])
				id=lookupPoints[frame][part<<1]&0xff;
			else 
				id  = -1 ;
		}else {
			id = -1;
		}
		return id;
	}
	
	/**
	 * The frame must index frameParts. Flips scale the canvas and are not undone here.
	 */
	public void draw(Canvas2 canvas, int offsetX, int offsetY, int frame, boolean flipX, boolean flipY) {
		ensureLoaded();
		short[] parts = frameParts[frame];
		int stride;
		switch (formatType) {
		case TYPE_EXT:
			stride = 7;
			break;
		default:
			stride = 4;
			break;
		}
		if (flipX)
			canvas.scale(-1, 1);
		if (flipY)
			canvas.scale(1, -1);

		// The stride advances one whole part per pass, matching the entry width used during
		// parsing.
		for (int p = 0; p < parts.length; p += stride) {
			short region = parts[p];
			short transform = parts[p + 1];
			int drawX = offsetX + parts[p + 2];
			int drawY = offsetY + parts[p + 3];
			float scaleX=1,scaleY=1;
			// In the basic format, transparency stays 0xff and scale stays 1.
			short rotation = 0,transparency = 0xff;
			switch (formatType) {
			case TYPE_EXT:
				rotation = parts[p + 4];
				transparency = parts[p + 5];
				// One scale short at p + 6 sets both axes in 1/256 units; 512 draws at twice the
				// size.
				scaleX = parts[p + 6] / 256f;
				scaleY = parts[p + 6] / 256f;
				break;

			default:
				break;
			}
			canvas.drawRegion(texture, regions[region][0], regions[region][1], regions[region][2], regions[region][3], transform, drawX, drawY, 0,transparency, scaleX, scaleY, rotation);
		}
	}

	public boolean ensureLoaded() {
		// Parsing runs only while the data is not marked loaded, and a null stream skips it.
		if (!animData.loaded) {
			Log3.log("Actor Data:" + animData.path);
			InputStream is = animData.openStream();
			if (is != null)
				parse(is);
		}
		// Both the animation data and the texture must be loaded for this to return true.
		return animData.loaded&&texture.isLoaded();
	}

	public void dispose() {
		animData.release();
		texture.release();
	}

}
