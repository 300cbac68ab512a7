/*
 * Constrains two bodies so they keep a fixed relative angle and may only slide along one axis
 * fixed in body A. Sliding along that axis can be bounded by lowerLimit and upperLimit and driven
 * by a motor toward targetSpeed. applyTo caches body indices, masses and the axis terms for the
 * step, builds the 3x3 effective mass matrix and applies the warm-start impulses. apply reads
 * those cached values to correct velocities, and test corrects positions and reports whether the
 * errors fit the tolerances. Each method pops scratch objects from pool and pushes back the same
 * counts before returning.
 */
package unnamed;

public class LimitedJoint extends Behavior2 {

  protected final Vector2D anchorA;
  protected final Vector2D anchorB;
  private final Vector2D localCenterA;
  private final Vector2D localCenterB;
  protected final Vector2D axis;
  protected final Vector2D perpAxis;

  protected LimitedJoint(PoolSource owner, BodyState jointDef) {
    super(owner, jointDef);
    localCenterA = new Vector2D();
    localCenterB = new Vector2D();
    anchorA = new Vector2D(jointDef.anchorA);
    anchorB = new Vector2D(jointDef.anchorB);
    axis = new Vector2D(jointDef.axis);
    // The axis is normalized once here; every projection below treats it as unit length.
    axis.normalize();
    perpAxis = new Vector2D();
    // perpAxis is the axis turned by a 90 degree cross product; it is the direction along which
    // sliding is blocked.
    Vector2D.crossToOut(1.0F, this.axis, this.perpAxis);
    restOffset = jointDef.restOffset;
    limitImpulse = new Vector32();

    effectiveMass = 0.0F;
    motorImpulse = 0.0F;
    lowerLimit = jointDef.lowerLimit;
    upperLimit = jointDef.upperLimit;
    maxMotorImpulse = jointDef.maxMotorImpulse;
    targetSpeed = jointDef.targetSpeed;
    limitEnabled = jointDef.limitEnabled;
    motorEnabled = jointDef.motorEnabled;
    // limitState: 0 limit inactive, 1 at or below lowerLimit, 2 at or above upperLimit, 3 limits
    // nearly equal.
    limitState = 0;

    effectiveMassMatrix = new Matrix32();
    perpA = new Vector2D();
    perpB = new Vector2D();
  }

  private int bodyIndexA;
  private int bodyIndexB;
  private float inverseMassA;
  private float inverseMassB;
  private float inverseInertiaA;
  private float inverseInertiaB;
  private float tangentA;
  private float tangentB;
  private float axisDotA;
  private float axisDotB;

  /**
   * Columns hold the perpendicular, angular and axis rows, matching impulse components x, y and z.
   */
  private final Matrix32 effectiveMassMatrix;
  private final Vector2D perpA;
  private final Vector2D perpB;

  @Override
  public void applyTo(SolverState data) {
    // These cached values are what apply and test read, so applyTo must run first in a step.
    this.bodyIndexA = shapeA.islandIndex;
    this.bodyIndexB = shapeB.islandIndex;
    this.localCenterA.set(shapeA.sweep.localCenter);
    this.localCenterB.set(shapeB.sweep.localCenter);
    this.inverseMassA = shapeA.invMass;
    this.inverseMassB = shapeB.invMass;
    this.inverseInertiaA = shapeA.invInertia;
    this.inverseInertiaB = shapeB.invInertia;

    Vector2D cA = data.positions[this.bodyIndexA].position;
    float aA = data.positions[this.bodyIndexA].angle;
    Vector2D vA = data.velocities[this.bodyIndexA].linear;
    float wA = data.velocities[this.bodyIndexA].angular;
    Vector2D cB = data.positions[this.bodyIndexB].position;
    float aB = data.positions[this.bodyIndexB].angle;
    Vector2D vB = data.velocities[this.bodyIndexB].linear;
    float wB = data.velocities[this.bodyIndexB].angular;

    Rotation2D rotationA = pool.popRotation();
    Rotation2D rotationB = pool.popRotation();
    Vector2D r = pool.popVector();
    Vector2D rB = pool.popVector();
    Vector2D vCopy = pool.popVector();
    Vector2D rA = pool.popVector();
    rotationA.setAngle(aA);
    rotationB.setAngle(aB);
    // rA and rB are the lever arms from each center of mass to its anchor, in world
    // frame.
    Rotation2D.rotate(rotationA, r.set(anchorA).subtract(this.localCenterA), rA);
    Rotation2D.rotate(rotationB, r.set(anchorB).subtract(this.localCenterB), rB);

    // r becomes the separation between the two anchors in world space: cB + rB - cA - rA.
    r.set(cB).subtract(cA).add(rB).subtract(rA);

    float invMA = this.inverseMassA;
    float invMB = this.inverseMassB;
    float invInA = this.inverseInertiaA;
    float invInB = this.inverseInertiaB;

    // perpA holds the world-space axis and perpB, below, the world-space perpendicular, both
    // turned by body A's rotation only.
    Rotation2D.rotate(rotationA, this.axis, this.perpA);

    // The arm for body A is r + rA, so sliding along the axis also produces a torque on A.
    vCopy.set(r).add(rA);
    this.axisDotA = Vector2D.cross(vCopy, this.perpA);

    this.axisDotB = Vector2D.cross(rB, this.perpA);

    this.effectiveMass = invMA + invMB + invInA * this.axisDotA * this.axisDotA
        + invInB * this.axisDotB * this.axisDotB;
    // With both bodies static the sum stays 0 and is not inverted, so the motor impulse computed
    // in apply is 0.
    if (this.effectiveMass > 0.0F) {
      this.effectiveMass = 1.0F / this.effectiveMass;
    }

    Rotation2D.rotate(rotationA, this.perpAxis, this.perpB);

    vCopy.set(r).add(rA);
    this.tangentA = Vector2D.cross(vCopy, this.perpB);

    this.tangentB = Vector2D.cross(rB, this.perpB);

    float k11 = invMA + invMB + invInA * this.tangentA * this.tangentA
        + invInB * this.tangentB * this.tangentB;
    float k12 = invInA * this.tangentA + invInB * this.tangentB;
    float k13 = invInA * this.tangentA * this.axisDotA + invInB * this.tangentB * this.axisDotB;
    float k22 = invInA + invInB;
    // If neither body can rotate, the angular row would be all zeros; using 1 keeps the matrix
    // solvable.
    if (k22 == 0.0F) {
      k22 = 1.0F;
    }
    float k23 = invInA * this.axisDotA + invInB * this.axisDotB;
    float k33 = invMA + invMB + invInA * this.axisDotA * this.axisDotA
        + invInB * this.axisDotB * this.axisDotB;

    this.effectiveMassMatrix.column0.set(k11, k12, k13);
    this.effectiveMassMatrix.column1.set(k12, k22, k23);
    this.effectiveMassMatrix.column2.set(k13, k23, k33);

    if (this.limitEnabled) {
      float jointTransition = Vector2D.dot(this.perpA, r);

      // Limits closer than 0.01 are handled as one fixed position, state 3, which keeps its
      // accumulated impulse.
      if (MathHelper.abs(this.upperLimit - this.lowerLimit) < 0.01F) {
        this.limitState = 3;
      } else if (jointTransition <= this.lowerLimit) {
        // The limit impulse is reset only when entering a new state, so it carries over while the
        // state holds.
        if (this.limitState != 1) {
          this.limitState = 1;
          this.limitImpulse.z = 0.0F;
        }
      } else if (jointTransition >= this.upperLimit) {
        if (this.limitState != 2) {
          this.limitState = 2;
          this.limitImpulse.z = 0.0F;
        }
      } else {
        this.limitState = 0;
        this.limitImpulse.z = 0.0F;
      }
    } else {
      this.limitState = 0;
      this.limitImpulse.z = 0.0F;
    }

    // A disabled motor keeps no accumulated impulse for warm starting.
    if (!this.motorEnabled) {
      this.motorImpulse = 0.0F;
    }

    if (data.step.warmStarting) {
      // Account for variable time step.
      this.limitImpulse.scale(data.step.dtRatio);
      this.motorImpulse *= data.step.dtRatio;

      Vector2D impulse = pool.popVector();
      // The axis direction carries both motor and limit impulse, the perpendicular direction
      // carries limitImpulse.x.
      vCopy.set(this.perpA).scale(this.motorImpulse + this.limitImpulse.z);
      impulse.set(this.perpB).scale(this.limitImpulse.x).add(vCopy);

      // Angular impulse: x times each arm on the perpendicular, plus y for the angle, plus the
      // axis total times each arm on the axis.
      float lA = this.limitImpulse.x * this.tangentA + this.limitImpulse.y + (this
          .motorImpulse + this.limitImpulse.z) * this.axisDotA;
      float lB = this.limitImpulse.x * this.tangentB + this.limitImpulse.y + (this
          .motorImpulse + this.limitImpulse.z) * this.axisDotB;

      // vA and vB are references into the velocity arrays, so these writes land in place.
      vA.x -= impulse.x * invMA;
      vA.y -= impulse.y * invMA;
      wA -= lA * invInA;
      vB.x += impulse.x * invMB;
      vB.y += impulse.y * invMB;
      wB += lB * invInB;

      pool.pushVectors(1);
    } else {
      // Without warm starting, every accumulated impulse starts at zero this step.
      this.limitImpulse.setZero();
      this.motorImpulse = 0.0F;
    }

    // Angular speeds are copied floats, so they must be written back; linear velocities changed in
    // place.
    data.velocities[this.bodyIndexA].angular = wA;
    data.velocities[this.bodyIndexB].angular = wB;
    pool.pushRotations(2);
    pool.pushVectors(4);
  }

  @Override
  public void apply(SolverState data) {
    Vector2D vA = data.velocities[this.bodyIndexA].linear;
    float wA = data.velocities[this.bodyIndexA].angular;
    Vector2D vB = data.velocities[this.bodyIndexB].linear;
    float wB = data.velocities[this.bodyIndexB].angular;
    float invMA = this.inverseMassA;
    float invMB = this.inverseMassB;
    float invInA = this.inverseInertiaA;
    float invInB = this.inverseInertiaB;
    Vector2D temp = pool.popVector();

    // The motor is skipped in state 3, where the limit already fixes the position.
    if (this.motorEnabled && this.limitState != 3) {
      temp.set(vB).subtract(vA);
      float motorCDot = Vector2D.dot(this.perpA, temp) + this.axisDotB * wB - this.axisDotA * wA;
      // Impulse that would bring the axis speed to targetSpeed, using the inverted axis mass from
      // applyTo.
      float motorImpulse = this.effectiveMass * (this.targetSpeed - motorCDot);

      float oldImpulse = this.motorImpulse;
      float maxImpulse = data.step.dt * this.maxMotorImpulse;
      // The accumulated total is clamped to plus or minus dt times maxMotorImpulse, and only the
      // change is applied. Example: dt 1/60, maxMotorImpulse 60 bounds it to plus or minus 1.
      this.motorImpulse = MathHelper.clamp(this.motorImpulse + motorImpulse, -maxImpulse, maxImpulse);
      motorImpulse = this.motorImpulse - oldImpulse;

      Vector2D impulse = pool.popVector();
      impulse.set(this.perpA).scale(motorImpulse);

      float lA = motorImpulse * this.axisDotA;
      float lB = motorImpulse * this.axisDotB;

      vA.x -= impulse.x * invMA;
      vA.y -= impulse.y * invMA;
      wA -= lA * invInA;
      vB.x += impulse.x * invMB;
      vB.y += impulse.y * invMB;
      wB += lB * invInB;

      pool.pushVectors(1);
    }

    Vector2D cdot0 = pool.popVector();
    temp.set(vB).subtract(vA);
    // cdot0 holds the relative speed across the axis and the relative angular speed, both driven
    // to zero.
    cdot0.x = Vector2D.dot(this.perpB, temp) + this.tangentB * wB - this.tangentA * wA;
    cdot0.y = wB - wA;

    // An active limit solves all three rows together; otherwise only the perpendicular and angular
    // rows are solved.
    if (this.limitEnabled && this.limitState != 0) {
      temp.set(vB).subtract(vA);
      float cdot1 = Vector2D.dot(this.perpA, temp) + this.axisDotB * wB
          - this.axisDotA * wA;
      Vector32 f = pool.popVector32();
      f.set(cdot0.x, cdot0.y, cdot1);

      Vector32 lambda = pool.popVector32();
      Vector32 oldImpulse = pool.popVector32();
      oldImpulse.set(this.limitImpulse);
      this.effectiveMassMatrix.solve(f.negate(), lambda);
      this.limitImpulse.add(lambda);

      // At the lower limit the axis impulse may only push apart (z at least 0); at the upper limit
      // only pull together (z at most 0).
      if (this.limitState == 1) {
        this.limitImpulse.z = MathHelper.max(this.limitImpulse.z, 0.0F);
      } else if (this.limitState == 2) {
        this.limitImpulse.z = MathHelper.min(this.limitImpulse.z, 0.0F);
      }

      Vector2D b1 = pool.popVector();
      Vector2D f1 = pool.popVector();
      // After clamping z, its change is moved to the right-hand side and the first two rows are
      // solved again, so x and y make up for the clamp.
      temp.set(this.effectiveMassMatrix.column2.x, this.effectiveMassMatrix.column2.y).scale(this.limitImpulse.z - oldImpulse.z);
      b1.set(cdot0).negate().subtract(temp);

      this.effectiveMassMatrix.solve(b1, f1);
      f1.add(oldImpulse.x, oldImpulse.y);

      this.limitImpulse.x = f1.x;
      this.limitImpulse.y = f1.y;
      // lambda becomes the impulse actually added this iteration, after clamping, and is what gets
      // applied.
      lambda.set(this.limitImpulse).subtract(oldImpulse);

      Vector2D impulse = pool.popVector();
      temp.set(this.perpA).scale(lambda.z);
      impulse.set(this.perpB).scale(lambda.x).add(temp);
      float lA = lambda.x * this.tangentA + lambda.y + lambda.z * this.axisDotA;
      float lB = lambda.x * this.tangentB + lambda.y + lambda.z * this.axisDotB;

      vA.x -= impulse.x * invMA;
      vA.y -= impulse.y * invMA;
      wA -= invInA * lA;
      vB.x += impulse.x * invMB;
      vB.y += impulse.y * invMB;
      wB += invInB * lB;

      pool.pushVectors(3);
      pool.pushVector32(3);
    } else {
      Vector2D df1 = pool.popVector();
      this.effectiveMassMatrix.solve(cdot0.negate(), df1);
      // Undoes the negation used for the solve so cdot0 keeps its sign.
      cdot0.negate();
      this.limitImpulse.x += df1.x;
      this.limitImpulse.y += df1.y;

      Vector2D impulse = pool.popVector();
      impulse.set(this.perpB).scale(df1.x);
      float lA = df1.x * this.tangentA + df1.y;
      float lB = df1.x * this.tangentB + df1.y;

      vA.x -= impulse.x * invMA;
      vA.y -= impulse.y * invMA;
      wA -= lA * invInA;
      vB.x += impulse.x * invMB;
      vB.y += impulse.y * invMB;
      wB += lB * invInB;

      pool.pushVectors(2);
    }

    data.velocities[this.bodyIndexA].angular = wA;
    data.velocities[this.bodyIndexB].angular = wB;

    pool.pushVectors(2);
  }

  @Override
  public boolean test(SolverState data) {
    // Projects positions back onto the constraint and returns true when the errors before this
    // correction fit the tolerances.
    Rotation2D rotationA = pool.popRotation();
    Rotation2D rotationB = pool.popRotation();
    Vector2D rA = pool.popVector();
    Vector2D rB = pool.popVector();
    Vector2D fB = pool.popVector();
    Vector2D fC = pool.popVector();
    Vector2D fD = pool.popVector();
    Vector2D temp = pool.popVector();
    Vector2D positionError = pool.popVector();
    Vector32 impulse = pool.popVector32();

    Vector2D cA = data.positions[this.bodyIndexA].position;
    float aA = data.positions[this.bodyIndexA].angle;
    Vector2D cB = data.positions[this.bodyIndexB].position;
    float aB = data.positions[this.bodyIndexB].angle;

    rotationA.setAngle(aA);
    rotationB.setAngle(aB);

    float invInA = this.inverseInertiaA;
    float invInB = this.inverseInertiaB;
    float invMA = this.inverseMassA;
    float invMB = this.inverseMassB;

    Rotation2D.rotate(rotationA, temp.set(this.anchorA).subtract(this.localCenterA), rA);
    Rotation2D.rotate(rotationB, temp.set(this.anchorB).subtract(this.localCenterB), rB);
    // fC is the world-space separation between the two anchors.
    fC.set(cB).add(rB).subtract(cA).subtract(rA);

    Rotation2D.rotate(rotationA, this.axis, fB);
    float axisCrossA = Vector2D.cross(temp.set(fC).add(rA), fB);
    float axisCrossB = Vector2D.cross(rB, fB);

    Rotation2D.rotate(rotationA, this.perpAxis, fD);
    float perpCrossA = Vector2D.cross(temp.set(fC).add(rA), fD);
    float perpCrossB = Vector2D.cross(rB, fD);

    // x is the drift across the axis, y the angle drift from restOffset; both should be zero.
    positionError.x = Vector2D.dot(fD, fC);
    positionError.y = aB - aA - this.restOffset;

    float linearError = MathHelper.abs(positionError.x);
    float angularError = MathHelper.abs(positionError.y);

    boolean khat = false;
    float k11 = invInB * perpCrossB * perpCrossB + (invMA + invMB + invInA * perpCrossA * perpCrossA);
    float k12 = invInB * perpCrossB + invInA * perpCrossA;
    float k22 = invInA + invInB;
    if (k22 == 0.0F) {
      k22 = 1.0F;
    }

    float khat2 = 0.0F;

    if (this.limitEnabled) {
      // Example with lowerLimit 0 and translation -0.1: khat2 = clamp(-0.1 + 0.005, -0.2, 0) =
      // -0.095, and linearError becomes at least 0.1.
      float jointTranslation = Vector2D.dot(fB, fC);
      if (MathHelper.abs(this.upperLimit - this.lowerLimit) < 0.01F) {
        // Each correction is clamped to at most 0.2 per call, so large overlaps resolve over
        // several steps.
        khat2 = MathHelper.clamp(jointTranslation, -0.2F, 0.2F);
        linearError = MathHelper.max(linearError, MathHelper.abs(jointTranslation));
        khat = true;
      } else if (jointTranslation <= this.lowerLimit) {
        khat2 = MathHelper.clamp(jointTranslation - this.lowerLimit + 0.005F, -0.2F, 0.0F);
        linearError = MathHelper.max(linearError, this.lowerLimit - jointTranslation);
        khat = true;
      } else if (jointTranslation >= this.upperLimit) {
        khat2 = MathHelper.clamp(jointTranslation - this.upperLimit - 0.005F, 0.0F, 0.2F);
        linearError = MathHelper.max(linearError, jointTranslation - this.upperLimit);
        khat = true;
      }
    }

    // With a limit in play, a 3x3 system corrects all three errors; otherwise a 2x2 system
    // corrects only drift and angle.
    if (khat) {
      float k13 = invInB * perpCrossB * axisCrossB + invInA * perpCrossA * axisCrossA;
      float k23 = invInA * axisCrossA + invInB * axisCrossB;
      float k33 = invMA + invMB + invInA * axisCrossA * axisCrossA + invInB * axisCrossB * axisCrossB;

      Matrix32 kin = pool.popMatrix32();
      kin.column0.set(k11, k12, k13);
      kin.column1.set(k12, k22, k23);
      kin.column2.set(k13, k23, k33);
      Vector32 rhs = pool.popVector32();
      rhs.x = positionError.x;
      rhs.y = positionError.y;
      rhs.z = khat2;
      kin.solve(rhs.negate(), impulse);

      pool.pushVector32(1);
      pool.pushMatrix32(1);
    } else {
      Matrix22 ko = pool.popMatrix();
      ko.column0.set(k11, k12);
      ko.column1.set(k12, k22);
      ko.solve(positionError.negate(), temp);
      // Undoes the negation used for the solve, so the sign of positionError is kept.
      positionError.negate();
      impulse.x = temp.x;
      impulse.y = temp.y;
      impulse.z = 0.0F;

      pool.pushMatrices(1);
    }

    float lA = impulse.x * fD.x + impulse.z * fB.x;
    float lB = impulse.x * fD.y + impulse.z * fB.y;
    float lC = impulse.x * perpCrossA + impulse.y + impulse.z * axisCrossA;
    float lD = perpCrossB * impulse.x + impulse.y + impulse.z * axisCrossB;

    // cA and cB are references into the position arrays, so these changes land in place; angles
    // are copies and are written back below.
    cA.x -= invMA * lA;
    cA.y -= invMA * lB;
    aA -= lC * invInA;
    cB.x += lA * invMB;
    cB.y += lB * invMB;
    aB += invInB * lD;

    data.positions[this.bodyIndexA].angle = aA;
    data.positions[this.bodyIndexB].angle = aB;

    pool.pushVectors(7);
    pool.pushVector32(1);
    pool.pushRotations(2);

    // Both errors are measured before this step's correction, so true means the joint already met
    // the tolerances.
    return linearError <= 0.005F && angularError <= 0.03490659F;
  }

  private final Vector32 limitImpulse;
  protected float restOffset;
  private float effectiveMass;
  private float motorImpulse;
  private float lowerLimit;
  private float upperLimit;
  private float maxMotorImpulse;
  private float targetSpeed;
  private boolean limitEnabled;
  private boolean motorEnabled;
  private byte limitState;

  static final boolean assertionsDisabled = !LimitedJoint.class.desiredAssertionStatus();
}
