package unnamed;

import java.io.UnsupportedEncodingException;

public class BlockCipher {
	
	
	private BlockCipher(){
		
		
	}//BlockCipher
	
	/**
	 * wrapper to convert string to bytes.
	 */
	public static String encryptString(String toEncrypt,String key) {

		byte buffer1[]=null;
		
		try{


			//convert to byte array
			buffer1=encryptBytes(toEncrypt.getBytes("UTF-8"),key.getBytes("UTF-8"));

		}
		catch(UnsupportedEncodingException ex){

			ex.printStackTrace();

		}

		return new Base64Encoder().encode(buffer1);//convert to base 64


	}// encryptString


	/**
	 * Empty data is returned unchanged. Otherwise the data is packed with a trailing length word,
	 * the key is packed without one, and the result is unpacked in full.
	 */
	public static byte[] encryptBytes(byte[] data, byte key[]) {

		byte buffer[];

		//dont encode if empty
		if(data.length!=0){

			buffer=unpackWords(transformBlocks(packWords(data,true),packWords(key,false)),false);

		} 
		else buffer=data;

		return buffer;


	}// encryptBytes


	//unpack encrypted int into byte
	private static byte[] unpackWords(int number[],boolean len){

		byte buffer[];

		//if length is greater than array
		int addr=number.length<<2;
		int realSize;

		if(len){

			realSize=number[number.length-1];

			if(realSize>addr){

				return null;

			}

		}
		else realSize=addr;

		buffer=new byte[realSize];

		for(int i=0;i<buffer.length;i++){

			buffer[i]=(byte)((number[i>>>2]>>>((i&3)<<3))&0xff);

		}

		return buffer;

	}//unpackWords

	private static int[] packWords(byte data[],boolean len){
		
		int i[];
		
		//how big to make int length by 4 bytes in a int
		int r;
		if((data.length&3)==0)
			r=data.length>>>2;
		else
			r=(data.length>>>2)+1;
		
		if(len)
			i=new int[r+1];
		else
			i=new int[r];
		
		if(len)
			i[r]=data.length;
		
		for(int j=0;j<data.length;j++){
			
			//store in buffer
			i[j>>>2]|=(((int)data[j])&0xFF)<<((j&3)<<3);
			
		}
		
		return i;
		
	}//packWords


	/**
	 * Encrypts the integers (4 bytes) of the source in place.
	 * 
	 * @param v
	 * 		Source data
	 * @param k 
	 * 		128 key
	 * @return the encrypted data
	 */
	public static int[] transformBlocks(int[] v,int[]k)
	{
		//length of word sequence
		int n = v.length - 1;
		//temp data
		int z, y, sum, e;
		//amount of addition per cycle (Added constant)
		int DELTA = 0x9e3779b9;
		//numbers of loops
		int q;
		int p;
		int mx;
		
		// Needs at least two words; shorter input is returned untouched.
		if(n>= 1)
		{

			// A key shorter than four words is zero-padded. Only k[0..3] are ever indexed.
			if(k.length < 4)
			{
				int Key[] = new int[4];

				System.arraycopy(k, 0, Key, 0, k.length);
				k = Key;
			}
			z = v[n];
			y = v[0];
			//number of rounds
			q = 6 + 52 / (n + 1);

			//adds up delta
			sum = 0;
			while(q-- > 0)
			{

				//adding once
				sum = sum + DELTA;

				e = sum >>> 2 &3;

				for(p=0;p<n;p++){
					y = v[p + 1];
					mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
					z = v[p] += ((z ^ k[p&3 ^ e]) + (y ^ sum)) ^ mx;

				}


				y = v[0];

				mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));

				z = v[n] += ((k[p&3 ^ e] ^ z) + (y ^ sum)) ^ mx;

			}
		}
		return v;
	}
	
	
}// BlockCipher
