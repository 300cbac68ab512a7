package unnamed;

import com.badlogic.gdx.utils.compression.rangecoder.Encoder;

/**
 * The bit probabilities of one literal context of LzmaLiteralCoder: 0x300 models, for the plain
 * tree and for match bits 0 and 1.
 */
public class LzmaProbability
{
	final LzmaLiteralCoder owner;
	short[] probs;

	LzmaProbability( LzmaLiteralCoder owner )
	{
		this.owner = owner;
		// One model per bit context: 0x300 covers the plain tree and the trees used after match
		// bits 0 and 1.
		this.probs = new short[0x300];
	}

	public void reset()
	{
		// Sets every model to the midpoint probability, so no bit is favoured when coding starts.
		Encoder.InitBitModels( probs );
	}
}
