/*
 * Lays out points evenly along a segment and, at each point, draws every child layer for one step
 * of a wrapping sequence, optionally mapped through a selection read from a property table. load
 * reads the settings and fills three coordinate arrays from computePoints. update rebuilds the
 * selection, takes stepCount from its size and updates each child once per step. render reads the
 * current step from positionSource and handles horizontal drag snapping when moveWithCamera is
 * set. It then draws from that step, shifted by offsetSource.
 */
package unnamed;

public class LinePathAnimator extends Sequence {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int positionSource = 0;
    public int offsetSource = 0;
    public boolean wrapAround = false;
    public int stepCount = 5;
    public int pointCount = 5;
    public boolean horizontal = false;
    public boolean moveWithCamera = false;
    public boolean reversed = false;
    /**
     * Rest layout. When a snap completes it is copied back into targetCoords and currentCoords.
     */
    short[] baseCoords;
    short[] targetCoords;
    short[] currentCoords;
    int spacing;
    int scrollOffset;
    /**
     * Pixel shift for the targets, applied once after the drag ends and then set back to 0.
     */
    int pendingShift;
    int phaseTimer = 0;
    int cachedValue = 0;
    /**
     * -1 means no snap is pending; otherwise it is the step to commit once the first point reaches
     * its target.
     */
    int pendingTarget = -1;
    boolean usesSelection = false;
    public int valueTableId;
    public int flagTableId;
    public DataTable selectedIndices;
    public static Sprite2 sharedTemp = new Sprite2();
    public static Filter sharedCalc = new Filter();

    @Override
    public int getTypeId() {
        return 26;
    }

    @Override
    public void load(DataReader reader) {
        super.load(reader);
        this.startX = reader.readFloat();
        this.startY = reader.readFloat();
        this.endX = reader.readFloat();
        this.endY = reader.readFloat();
        this.positionSource = reader.readInt();
        this.offsetSource = reader.readInt();
        this.stepCount = reader.readInt();
        this.pointCount = reader.readInt();
        this.moveWithCamera = reader.readBoolean();
        this.reversed = reader.readBoolean();
        this.wrapAround = reader.readBoolean();
        this.valueTableId = reader.readInt();
        this.flagTableId = reader.readInt();
        // The three arrays start equal. Only x values (even slots) are changed later; y never
        // moves.
        this.targetCoords = this.computePoints((int) this.startX, (int) this.startY, (int) this.endX, (int) this.endY,
                this.pointCount);
        this.currentCoords = MathUtil.copyShorts(this.targetCoords);
        this.baseCoords = MathUtil.copyShorts(this.targetCoords);
        // Horizontal is set when the segment spans more in x than in y; drag snapping only runs
        // when it is set.
        if (Math.abs(this.endX - this.startX) > Math.abs(this.endY - this.startY)) {
            this.horizontal = true;
        }
    }

    // Evenly spaced points along the segment, centred, stored as x,y pairs.
    public short[] computePoints(int x1, int y1, int x2, int y2, int count) {
        short[] points = new short[count * 2];
        int signX = x2 < x1 ? -1 : 1;
        int signY = y2 < y1 ? -1 : 1;
        int totalWidth = (x2 - x1) * signX;
        int totalHeight = (y2 - y1) * signY;
        this.spacing = totalWidth / count;
        int remainderX = this.spacing == 0 ? 0 : totalWidth % this.spacing;
        // With the shift having lower precedence than +, this is (remainder + spacing) / 2. For x
        // from 0 to 103 with 5 points: spacing 20, remainder 3, start 11, giving x 11, 31, 51, 71,
        // 91. Fewer pixels than points makes spacing 0, and the guard skips the modulo.
        int startX = x1 + (remainderX + this.spacing >> 1) * signX;
        int stepY = totalHeight / count;
        int remainderY = stepY == 0 ? 0 : totalHeight % stepY;
        int startY = y1 + (remainderY + stepY >> 1) * signY;
        for (int index = 0; index < count; ++index) {
            points[(index << 1)] = (short) (startX + this.spacing * signX * index);
            points[(index << 1) + 1] = (short) (startY + stepY * signY * index);
        }
        return points;
    }

    @Override
    public void update(int delta) {
        // Cleared each frame, so a selection only applies when a table supplies one this frame.
        this.usesSelection = false;
        if (this.valueTableId != 0) {
            GameResources r = GameResources.getInstance();
            DataTable intTable = r.intProps.getTable(this.valueTableId);
            if (this.selectedIndices == null) {
                this.selectedIndices = new DataTable();
            }
            this.selectedIndices.clear();
            // When defaultValue is null, the int table gives no selection and stepCount stays as
            // it was.
            if (intTable.defaultValue != null) {
                // A default of -1 means the entries are the indices themselves, with -1 for empty
                // slots: [3, -1, 7] gives [3, 7]. Otherwise the entries are flags: [0, 5, 0, 1]
                // gives [1, 3].
                if (((Integer) intTable.defaultValue).intValue() == -1) {
                    for (int index = 0; index < intTable.size; ++index) {
                        int value = ((Integer) intTable.get(index)).intValue();
                        if (value != -1) {
                            this.selectedIndices.add(new Integer(value));
                        }
                    }
                    this.usesSelection = true;
                } else {
                    for (int index = 0; index < intTable.size; ++index) {
                        if (((Integer) intTable.get(index)).intValue() != 0) {
                            this.selectedIndices.add(new Integer(index));
                        }
                    }
                    this.usesSelection = true;
                }
            }
        } else if (this.flagTableId != 0) {
            GameResources r = GameResources.getInstance();
            DataTable boolTable = r.boolProps.getTable(this.flagTableId);
            if (this.selectedIndices == null) {
                this.selectedIndices = new DataTable();
            }
            this.selectedIndices.clear();
            for (int index = 0; index < boolTable.size; ++index) {
                if (((Boolean) boolTable.get(index)).booleanValue()) {
                    this.selectedIndices.add(new Integer(index));
                }
            }
            this.usesSelection = true;
        }
        if (this.usesSelection) {
            // The steps become the selected entries, and render maps each position through
            // selectedIndices.
            this.stepCount = this.selectedIndices.size;
        }
        if (this.pointCount > 0 && this.stepCount > 0) {
            int layerCount = this.children.length;
            // Every child is updated once for every step, with the step passed as both of the
            // first two arguments and the total count last.
            for (int step = 0; step < this.stepCount; ++step) {
                for (int layer = 0; layer < layerCount; ++layer) {
                    this.getChild(layer).update(step, step, delta, this.stepCount);
                }
            }
        }
    }

    @Override
    public void render(Canvas2 canvas) {
        if (this.pointCount <= 0 || this.stepCount <= 0) {
            return;
        }
        MathUtil.lerpShorts(this.targetCoords, this.currentCoords, 2.0f);
        GameResources r = GameResources.getInstance();
        int currentStep = (int) r.getScaled(this.positionSource);
        // Only one correction is made, so only values from -stepCount to 2 * stepCount - 1 come
        // out in range: with 5 steps, -2 gives 3 and 7 gives 2.
        if (currentStep < 0) {
            currentStep += this.stepCount;
        } else if (currentStep >= this.stepCount) {
            currentStep -= this.stepCount;
        }
        if (this.moveWithCamera && this.horizontal) {
            int offset = -Conditions.getDragX();
            if (offset != 0) {
                this.scrollOffset = (int) (1.0f * offset);
                // Rounds the drag to whole spacings, plus one more in the drag direction when the
                // rest is over an eighth of spacing. With spacing 40, 50 gives 2, 44 gives 1 and
                // -50 gives -2.
                int divided = this.scrollOffset / this.spacing;
                int sign = MathHelper.sign(this.scrollOffset);
                divided += sign * (Math.abs(this.scrollOffset) % this.spacing > this.spacing >> 3 ? 1 : 0);
                if (divided != 0) {
                    // The new step wraps within stepCount; adding stepCount after the first modulo
                    // keeps it non-negative for a shift of any size.
                    this.pendingTarget = (currentStep + divided) % this.stepCount + this.stepCount;
                    this.pendingTarget %= this.stepCount;
                    this.pendingShift = this.spacing * divided;
                    this.phaseTimer = Conditions.currentTime();
                }
                // While dragging, each point's x follows the finger from its target; y is left as
                // is.
                for (int index = 0; index < this.pointCount; ++index) {
                    int slot = index << 1;
                    this.currentCoords[slot] = (short) (this.targetCoords[slot] - this.scrollOffset);
                }
            } else if (!Conditions.isTouching() && this.pendingTarget != -1) {
                // On release, the targets move by the snapped distance once, so the points glide
                // to whole-spacing positions.
                if (this.pendingShift != 0) {
                    for (int index = 0; index < this.pointCount; ++index) {
                        int slot = index << 1;
                        this.targetCoords[slot] = (short) (this.baseCoords[slot] - this.pendingShift);
                    }
                    this.pendingShift = 0;
                }
                // Only the first point's x is checked; once it sits on its target, the new step is
                // written back to positionSource and the layout returns to rest at that step.
                if (this.currentCoords[0] - this.targetCoords[0] == 0) {
                    currentStep = this.pendingTarget;
                    r.setSpeedValue(this.positionSource, currentStep);
                    MathUtil.copyShortsInto(this.baseCoords, this.targetCoords);
                    MathUtil.copyShortsInto(this.baseCoords, this.currentCoords);
                    this.pendingTarget = -1;
                }
            }
        }
        int startOffset = (int) r.getScaled(this.offsetSource);
        // The first point shows the step startOffset before the current one: with 5 steps, step 1
        // and offset 2, it starts at 4.
        int baseIndex = (currentStep + this.stepCount - startOffset) % this.stepCount;
        for (int step = 0; step < this.pointCount; ++step) {
            int index = baseIndex + step;
            // Without wrapping, points past the last step are skipped rather than drawn from the
            // start.
            if (this.wrapAround) {
                index %= this.stepCount;
            } else if (index >= this.stepCount) {
                continue;
            }
            int slot = step << 1;
            short x = this.currentCoords[slot];
            short y = this.currentCoords[slot + 1];
            // With a selection, index is a position in selectedIndices, and the entry stored there
            // is what the children draw.
            int animIndex = this.usesSelection
                    ? ((Integer) this.selectedIndices.get(index)).intValue()
                    : index;
            int layerCount = this.children.length;
            for (int layer = 0; layer < layerCount; ++layer) {
                this.getChild(layer).draw(canvas, x, y, animIndex, step);
            }
        }
    }
}
