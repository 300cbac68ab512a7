/*
 * All instances share one static table of 62,500 random floats. Each instance starts at a random
 * position and steps through the table, jumping to a new random start whenever it reaches the end.
 */
package unnamed;

import java.util.Random;

public class RandomPool {
	static int poolSize = 62500;
	static float[] pool = new float[poolSize];
	static Random source = new Random();
	int index = 0;

	static {
		for (int i = 0;i < pool.length; ++i){
			pool[i] = source.nextFloat();
		}
	}

	public RandomPool(){
		index = source.nextInt(poolSize);
	}


	public float nextFloat() {
		++index;
		if (index == poolSize){
			index = source.nextInt(poolSize);
		}

		return pool[index];
	}
	public float nextScaled(float maxValue){
		return maxValue * nextFloat();
	}
	public int nextIndex(int count){
		// Truncates to the range 0 to count - 1: a count of 5 and a draw of 0.73 give 3.
		return (int)(count * nextFloat());
	}
}
