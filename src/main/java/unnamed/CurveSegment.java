/*
 * Holds the state of one curve segment; its five point vectors are created once and are final, so
 * they are changed in place.
 */
package unnamed;

class CurveSegment {
   int index;
   int count;
   float speed;
   float timer;
   final Vector2D startPoint = new Vector2D();
   final Vector2D endPoint = new Vector2D();
   final Vector2D controlPoint1 = new Vector2D();
   final Vector2D controlPoint2 = new Vector2D();
   final Vector2D tangent = new Vector2D();
}
