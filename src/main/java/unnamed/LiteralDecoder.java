package unnamed;

import com.badlogic.gdx.utils.compression.lzma.Decoder;

/**
 * Literal decoder: one BitTreeDecoder for each context, the decoding twin of LzmaLiteralCoder.
 */
public class LiteralDecoder
{
	BitTreeDecoder[] coders;
	int lp;
	int lc;

	final Decoder decoder;

	int mask;

	public LiteralDecoder( Decoder d )
	{
		decoder = d;
	}

	public BitTreeDecoder decoderAt( int position , byte prevByte )
	{
		// The context is the low lp bits of position and the top lc bits of prevByte.
		return coders[( ( ( position & mask ) << lc ) + ( ( prevByte & 0xFF ) >>> ( 8 - lc ) ) )];
	}

	public void reset()
	{
		// This resets every one of the 1 << (lc + lp) coders, so init must have run first.
		int num = 1 << ( lc + lp );

		for ( int i = 0 ; i < num ; i++ )
		{
			coders[i].reset();
		}
	}

	public void init( int p_lp , int p_lc )
	{
		// Decoders are rebuilt only when lc or lp change.
		if ( coders == null || lc != p_lc || lp != p_lp )
		{
			lp = p_lp;
			mask = ( 1 << p_lp ) - 1;
			lc = p_lc;

			int num = 1 << ( lc + lp );

			coders = new BitTreeDecoder[num];

			for ( int i = 0 ; i < num ; i++ )
			{
				coders[i] = new BitTreeDecoder( this );
			}
		}
	}
}
