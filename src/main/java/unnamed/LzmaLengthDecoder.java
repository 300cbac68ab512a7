/*
 * Decodes an LZMA match length with the range decoder. Two choice bits pick the low, mid or high
 * bit tree, and the chosen tree's symbol is offset by the sizes of the ranges before it. Low and
 * mid trees are kept per position state and created on demand by ensurePosStates; init resets the
 * choice bits and every tree created so far.
 */
package unnamed;

import com.badlogic.gdx.utils.compression.lzma.Base;
import com.badlogic.gdx.utils.compression.lzma.Decoder;
import com.badlogic.gdx.utils.compression.rangecoder.BitTreeDecoder;

import java.io.IOException;

public class LzmaLengthDecoder {
	final Decoder decoder;
	// Choice bits
	short[] choice;
	// LowDecoder
	BitTreeDecoder[] lowLenDecoders;
	// MidDecoder
	BitTreeDecoder[] midLenDecoders;
	// HighDecoder
	BitTreeDecoder highLenDecoder;
	int numPosStates;

	/**
	 * Construct decoder.
	 */
	public LzmaLengthDecoder (Decoder d) {
		decoder = d;
		// choice[0] separates low from the rest, and choice[1] separates mid from high.
		choice = new short[2];
		lowLenDecoders = new BitTreeDecoder[Base.kNumPosStatesMax];
		midLenDecoders = new BitTreeDecoder[Base.kNumPosStatesMax];
		highLenDecoder = new BitTreeDecoder(Base.kNumHighLenBits);
		numPosStates = 0;
	}

	/**
	 * Decode length.
	 */
	public int decode (com.badlogic.gdx.utils.compression.rangecoder.Decoder rangeDecoder, int posState) throws IOException {
		// posState must be below numPosStates, whose trees exist. Example: with 8 low symbols, a
		// mid decode of 3 gives 8 + 3 = 11.
		if (rangeDecoder.DecodeBit(choice, 0) == 0) return lowLenDecoders[posState].Decode(rangeDecoder);
		else if (rangeDecoder.DecodeBit(choice, 1) == 0) return Base.kNumLowLenSymbols + midLenDecoders[posState].Decode(rangeDecoder);
		else return Base.kNumLowLenSymbols + Base.kNumMidLenSymbols + highLenDecoder.Decode(rangeDecoder);
	}

	/**
	 * Init models.
	 */
	public void init () {
		com.badlogic.gdx.utils.compression.rangecoder.Decoder.InitBitModels(choice);
		// Only trees already created are reset, so ensurePosStates must run before init.
		for (int posState = 0; posState < numPosStates; posState++) {
			lowLenDecoders[posState].Init();
			midLenDecoders[posState].Init();
		}
		highLenDecoder.Init();
	}

	/**
	 * Ensure ready for decode given position.
	 */
	public void ensurePosStates (int numPosStates) {
		// Only grows: trees created earlier are kept, and only the missing ones up to the
		// requested count are added.
		while (this.numPosStates < numPosStates) {
			lowLenDecoders[this.numPosStates] = new BitTreeDecoder(Base.kNumLowLenBits);
			midLenDecoders[this.numPosStates] = new BitTreeDecoder(Base.kNumMidLenBits);
			this.numPosStates++;
		}
	}
}
