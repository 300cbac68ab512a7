package unnamed;

/**
	Base class for particle behaviors read from data.
*/
public abstract class Behavior
{
	/**
 	 * Applies the behavior to a particle.
 	*/
	public abstract void apply (Particle particle, float delta);

	/**
	 * Reads a one-byte type id and then the matching behavior's data. An unknown id returns null
	 * and reads nothing further.
	 */
	public static Behavior create(DataReader reader) {
		Behavior b = null;
		switch(reader.readByte()) { // behavior type id
		case 0: {
			GravityForce gravity = new GravityForce();
			b = gravity;
			gravity.readSettings(reader);
			break;
		}
		case 1: {
			AlternateBehavior alternate = new AlternateBehavior();
			b = alternate;
			alternate.load(reader);
			break;
		}
		}
		return b;
	}
}
