package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.JsonReader;

public class CarModel {
	public short type;
	public Renderer2D modelFile;
	/** The wheel sprite, one for all karts (GameSettings.wheelSpriteId); each kart puts four actors on it. */
	public Renderer2D wheelModel;
	public ModelData modelData;
	public Model model;
	/**
	 * 0.75 unless readFrom replaces it.
	 */
	public float modelScale = 0.75F;
	/**
	 * Empty until readFrom; loadModel puts "assets/" in front of it.
	 */
	public String modelPath = "";
	/**
	 * The default wheels mirror across x (-14 and 14), with the front at z -19 and the back at z
	 * 18.
	 */
	public Vector3 frontLeft = new Vector3(-14.0F, 4.0F, -19.0F);
	public Vector3 frontRight = new Vector3(14.0F, 4.0F, -19.0F);
	public Vector3 backLeft = new Vector3(-14.0F, 4.0F, 18.0F);
	public Vector3 backRight = new Vector3(14.0F, 4.0F, 18.0F);
	public Vector3 origin = new Vector3(0.0F, 0.0F, 0.0F);
	public Vector3 frontCamera = new Vector3(-12.0F, 13.0F, 30.0F);
	public Vector3 backCamera = new Vector3(12.0F, 13.0F, 30.0F);
	public boolean singleExhaust = false;

	public float thickness = 0.5F;


	/** Front to back axle distance in metres, for the turn radius of the steering (Unit.updateMotion). */
	public float wheelBase = 2.545F;
	/**
	 * Starts empty and is only grown, in loadModel.
	 */
	public BoundingBox bounds = new BoundingBox();

	/**
	 * Loads only once: the sprites first, then the model, which marks it loaded, so a load that
	 * failed is tried again whole. The g3db-to-g3dm rewrite is stored back into modelPath, and the file is
	 * looked up under "assets/". extendBoundingBox grows bounds rather than resetting it.
	 */
	public void loadModel() {
		if (this.model == null) {
			this.modelFile = GameResources.getInstance().getSprite(this.type);
			this.wheelModel = GameResources.getInstance().getSprite(GameSettings.wheelSpriteId);
			// replace changes every "g3db" in the path, e.g. "car.g3db" to "car.g3dm"; a second
			// call finds nothing left to change.
			this.modelPath = this.modelPath.replace("g3db", "g3dm");
			this.modelData = (new G3dModelLoader(new JsonReader())).loadModelData(Gdx.files.internal("assets/" + this.modelPath));
			this.model = new Model(this.modelData);
			this.model.extendBoundingBox(this.bounds);
		}

	}

	/**
	 * The order must match the data: path, type, scale, seven vectors in field order, then singleExhaust.
	 * thickness and wheelBase are not read.
	 */
	public void readFrom(DataReader reader) {
		modelPath = reader.readString();

		// Read straight after the path; loadModel uses it to fetch the kart's sprite.
		type = reader.readShort();
		modelScale = reader.readFloat();
		reader.readVector(frontLeft);
		reader.readVector(frontRight);
		reader.readVector(backLeft);
		reader.readVector(backRight);
		reader.readVector(origin);
		reader.readVector(frontCamera);
		reader.readVector(backCamera);
		singleExhaust = reader.readBoolean();
	}

	/**
	 * Each call changes the vertex format on the shared sprite and returns a new entity.
	 */
	public Actor2 createShadow() {
		Renderer2D frontFile = GameResources.getInstance().getSprite(GameSettings.frontSpriteId);
		// The vertex format goes onto the sprite from GameResources, before the actor is made from
		// it.
		frontFile.vertexFormat = VertexFormat.getPositionTextureTFormat(frontFile.getTexture());
		Actor2 frontModel = new Actor2(frontFile);
		frontModel.setFlag(2048, true);
		return frontModel;
	}

	/**
	 * Same steps as createShadow, on GameSettings.backSpriteId, again changing the vertex format
	 * of that sprite.
	 */
	public Actor2 createDecal() {
		Renderer2D backFile = GameResources.getInstance().getSprite(GameSettings.backSpriteId);
		backFile.vertexFormat = VertexFormat.getPositionTextureTFormat(backFile.getTexture());
		Actor2 backModel = new Actor2(backFile);
		backModel.setFlag(2048, true);
		return backModel;
	}
}
