/*
 * Encodes LZMA match lengths with a range coder as a two-level choice among a low tree and a mid
 * tree, each kept per position state, and one shared high tree. init resets the adaptive choice
 * bits and trees that encode updates and getPrices reads.
 */
package unnamed;

import com.badlogic.gdx.utils.compression.lzma.Base;
import com.badlogic.gdx.utils.compression.lzma.Encoder;
import com.badlogic.gdx.utils.compression.rangecoder.BitTreeEncoder;

import java.io.IOException;

public class LengthEncoder {
	final Encoder encoder;
	short[] choice;
	BitTreeEncoder[] lowCoders;
	BitTreeEncoder[] midCoders;
	BitTreeEncoder highCoder;

	public LengthEncoder(Encoder e) {
		encoder = e;
		choice = new short[2];
		lowCoders = new BitTreeEncoder[Base.kNumPosStatesEncodingMax];
		midCoders = new BitTreeEncoder[Base.kNumPosStatesEncodingMax];
		highCoder = new BitTreeEncoder(Base.kNumHighLenBits);
		for (int i = 0; i < Base.kNumPosStatesEncodingMax; i++) {
			lowCoders[i] = new BitTreeEncoder(Base.kNumLowLenBits);
			midCoders[i] = new BitTreeEncoder(Base.kNumMidLenBits);
		}
	}

	/**
	 * Fills prices[start] to prices[start+num-1] with each length symbol's bit cost: a0 plus the
	 * low tree price for low symbols, then a1 plus choice[1]'s cost plus the mid or high tree
	 * price; it returns as soon as num symbols are written.
	 */
	public void getPrices(int posState, int num, int[] prices, int start) {
		int a0 = com.badlogic.gdx.utils.compression.rangecoder.Encoder
				.GetPrice0(choice[0]);
		int a1 = com.badlogic.gdx.utils.compression.rangecoder.Encoder
				.GetPrice1(choice[0]);
		int b0 = a1 + com.badlogic.gdx.utils.compression.rangecoder.Encoder
				.GetPrice0(choice[1]);
		int b1 = a1 + com.badlogic.gdx.utils.compression.rangecoder.Encoder
				.GetPrice1(choice[1]);
		int i = 0;
		for (i = 0; i < Base.kNumLowLenSymbols; i++) {
			if (i >= num)
				return;
			prices[start + i] = a0 + lowCoders[posState].GetPrice(i);
		}
		for (; i < Base.kNumLowLenSymbols + Base.kNumMidLenSymbols; i++) {
			if (i >= num)
				return;
			prices[start + i] = b0
					+ midCoders[posState].GetPrice(i - Base.kNumLowLenSymbols);
		}
		for (; i < num; i++) {
			prices[start + i] = b1
					+ highCoder.GetPrice(i - Base.kNumLowLenSymbols - Base.kNumMidLenSymbols);
		}
	}

	public void encode(com.badlogic.gdx.utils.compression.rangecoder.Encoder rangeEncoder,
			int symbol, int posState) throws IOException {
		// Sends choice[0]=0 and a low-tree symbol, or choice[0]=1 then choice[1] to pick the mid
		// or high tree, subtracting each earlier band's size so the tree gets a zero-based symbol.
		if (symbol < Base.kNumLowLenSymbols) {
			rangeEncoder.Encode(choice, 0, 0);
			lowCoders[posState].Encode(rangeEncoder, symbol);
		} else {
			symbol -= Base.kNumLowLenSymbols;
			rangeEncoder.Encode(choice, 0, 1);
			if (symbol < Base.kNumMidLenSymbols) {
				rangeEncoder.Encode(choice, 1, 0);
				midCoders[posState].Encode(rangeEncoder, symbol);
			} else {
				rangeEncoder.Encode(choice, 1, 1);
				highCoder.Encode(rangeEncoder, symbol - Base.kNumMidLenSymbols);
			}
		}
	}

	public void init(int numPosStates) {
		com.badlogic.gdx.utils.compression.rangecoder.Encoder
				.InitBitModels(choice);
		// Only the first numPosStates low and mid trees are reset; the others keep their old
		// state.
		for (int posState = 0; posState < numPosStates; posState++) {
			lowCoders[posState].Init();
			midCoders[posState].Init();
		}
		highCoder.Init();
	}
}
