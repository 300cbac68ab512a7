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
	public static Behavior create(DataReader dr) {
		Behavior b = null;
		switch(dr.readByte()) { // behavior type id
		case 0: {
			GravityForce behaviorS = new GravityForce();
			b = behaviorS;
			behaviorS.readSettings(dr);
			break;
		}
		case 1: {
			AlternateBehavior behaviorS = new AlternateBehavior();
			b = behaviorS;
			behaviorS.load(dr);
			break;
		}
		}
		return b;
	}
}
