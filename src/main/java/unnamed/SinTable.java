/*
 * Precomputes 16384 sine samples over one full turn, each taken at the centre of its bin.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;

public class SinTable {
   public static final float[] table = new float[16384];

   static {
      for(int index = 0; index < 16384; ++index) {
         table[index] = (float)Math.sin((index + 0.5F) / 16384.0F * MathUtils.PI2);
      }

      // exact values at the multiples of 90 degrees
      for(int degrees = 0; degrees < 360; degrees += 90) {
         // 45.511112 is 16384 / 360 indices per degree, so 90 degrees maps to index 4096.
         table[(int)(degrees * 45.511112F) & 16383] = (float)Math.sin(degrees * MathUtils.degreesToRadians);
      }

   }

   private SinTable() {
   }
}
