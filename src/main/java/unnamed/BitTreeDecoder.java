/*
 * Decodes bytes from a range decoder using 768 adaptive bit probabilities. A byte is read either
 * as a plain 8-level bit tree or guided bit by bit by a match byte, and reset sets every
 * probability back to its starting value.
 */
package unnamed;

import com.badlogic.gdx.utils.compression.rangecoder.Decoder;

import java.io.IOException;

public class BitTreeDecoder {

	final LiteralDecoder owner;
	short[] probs;
	
	BitTreeDecoder(LiteralDecoder owner) {
		this.owner = owner;
		this.probs = new short[768];
	}
	
	public byte decodeByte(Decoder decoder) throws IOException {

		// The leading 1 marks the depth. After eight decoded bits index lies in 256..511, and the
		// cast keeps its low eight bits.
		int index = 1;
		
		do
		{
			index = decoder.DecodeBit(this.probs, index) | (index << 1);
		}
		while (index < 256);

		return (byte)index;
	}
	
	public byte decodeMatchedByte(Decoder decoder, byte matchByte) throws IOException {
		int a = 1;

		while (true)
		{
			int matchBit = (matchByte >> 7) & 1;
			matchByte = (byte)(matchByte << 1);
			// Shift binds looser than plus, so the index is 256+a when matchBit is 0 and 512+a
			// when it is 1. At most that is 767, the last of the 768 entries.
			int bit = decoder.DecodeBit(this.probs, (1 + matchBit << 8) + a);

			a = (a << 1) | bit;

			// Once a decoded bit differs from the match bit, the match byte no longer predicts
			// anything, and the plain tree loop below finishes the byte.
			if (matchBit != bit)
				break ;
			if (a < 256)
				continue;

			return (byte)a;
		}

		// The match byte diverged: decode the remaining bits without it
		while (a < 256)
		{
			a = decoder.DecodeBit(this.probs, a) | (a << 1);
		}

		return (byte)a;
	}
	
	public void reset() {
		Decoder.InitBitModels(this.probs);
	}
}
