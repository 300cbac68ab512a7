/*
 * Holds a position and a 2D scale, with a copy constructor. getX and getY return whole numbers,
 * while getZ and the scale getters return the stored values.
 */
package unnamed;

public class Transform {
   public float x = 0.0F;
   public float y = 0.0F;
   public float z = 0.0F;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;

   public Transform() {
   }

   public Transform(Transform other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.scaleX = other.scaleX;
      this.scaleY = other.scaleY;
   }

   public float getX() {
      // The int cast drops the fraction toward zero, so 2.7 reads as 2.0 and -2.7 as -2.0; the
      // stored x keeps its fraction.
      return (float)((int)this.x);
   }

   public void setX(float x) {
      this.x = x;
   }

   public float getY() {
      return (float)((int)this.y);
   }

   public void setY(float y) {
      this.y = y;
   }

   public float getZ() {
      return this.z;
   }

   public void setZ(float z) {
      this.z = z;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public void setScaleX(float scaleX) {
      this.scaleX = scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public void setScaleY(float scaleY) {
      this.scaleY = scaleY;
   }
}
