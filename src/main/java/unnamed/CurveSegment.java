package unnamed;

/**
 * Holds the endpoints, the two control points and the tangent state for one curve segment, plus
 * timing.
 */
class CurveSegment {
   int index;
   int count;
   float speed;
   float timer;
   final StateBlock startPoint = new StateBlock();
   final StateBlock endPoint = new StateBlock();
   final StateBlock controlPoint1 = new StateBlock();
   final StateBlock controlPoint2 = new StateBlock();
   final StateBlock tangent = new StateBlock();
}
