/*
 * Plain holder for a weight, a count and a kind byte, visible only inside its package.
 */
package unnamed;

class Sample {
	
	float weight;
	int count;
	byte kind;
	
	Sample() {
		
	}

}
