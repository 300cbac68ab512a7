package unnamed;

import com.badlogic.gdx.utils.compression.lzma.Encoder;

/**
 * Holds 2^(lc+lp) probability models for LZMA literals, chosen by the low bits of the position and
 * the high bits of the previous byte. init must run before probabilityAt or resetProbs.
 */
public class LzmaLiteralCoder
{
	LzmaProbability[] probs;
	int lp;
	int lc;

	final Encoder encoder;

	int mask;

	public LzmaLiteralCoder( Encoder e )
	{
		encoder = e;
	}

	public LzmaProbability probabilityAt( int position , byte prevByte )
	{
		// With lp=0, lc=3 and prevByte 0xE1, the index is 0xE1>>>5 = 7.
		return probs[( ( ( position & mask ) << lc ) + ( ( prevByte & 0xFF ) >>> ( 8 - lc ) ) )];
	}

	public void resetProbs()
	{
		int num = 1 << ( lc + lp );

		for ( int i = 0 ; i < num ; i++ )
		{
			probs[i].reset();
		}
	}

	public void init( int p_lp , int p_lc )
	{
		// The table is kept as it is, with its state, unless it is missing or lc or lp changed.
		if ( probs == null || lc != p_lc || lp != p_lp )
		{

			lp = p_lp;
			mask = ( 1 << p_lp ) - 1;
			lc = p_lc;

			int num = 1 << ( lc + lp );

			probs = new LzmaProbability[num];

			for ( int i = 0 ; i < num ; i++ )
			{
				probs[i] = new LzmaProbability( this );
			}
		}
	}

};
