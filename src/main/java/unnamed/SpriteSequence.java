package unnamed;

public class SpriteSequence extends AnimationBase {
    public ItemList keyframes = new ItemList();

    @Override
    public int getTypeId() {
        return 10;
    }

    @Override
    public void load(DataReader dataReader) {
        super.load(dataReader);
        short count = dataReader.readShort();
        for (int i = 0; i < count; i++) {
            SpriteFrame frame = new SpriteFrame();
            frame.load(dataReader);
            // ItemList keys its entries by name and an entry's data holds none, so each is named
            // by its place.
            frame.setText(String.valueOf(i));
            this.keyframes.addItem(frame);
        }
    }

    @Override
    public void render(Canvas2 canvas2) {
        // The variable holds the selected frame index, stored as a float.
        int state = (int) GameResources.getInstance().getScaled(this.variableIndex);
        int total = this.keyframes.getCount();
        // With no keyframes, nothing is stepped or drawn.
        if (total > 0) {
            // Mode 1 steps by keys 1 or 4 (back) and 2 or 8 (on), 2 by keys 1 and 2, 3 by keys 4
            // and 8. The looping variants wrap around and the others stop at 0 and the last index,
            // total - 1. Any other mode leaves the index as it is.
            switch (this.stepMode) {
                case 1:
                    if (this.looping) {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.cycleVertical(state, total - 1));
                    } else {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.stepVertical(state, total - 1));
                    }
                    break;
                case 2:
                    if (this.looping) {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.cycleHorizontal(state, total - 1));
                    } else {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.stepHorizontal(state, total - 1));
                    }
                    break;
                case 3:
                    if (this.looping) {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.cycleSecondary(state, total - 1));
                    } else {
                        GameResources.getInstance().setSpeedValue(this.variableIndex, ByteMatcher.stepSecondaryAxis(state, total - 1));
                    }
                    break;
            }
            for (int i = 0; i < this.keyframes.getCount(); i++) {
                SpriteFrame f = (SpriteFrame) this.keyframes.getItem(i);
                f.setFrame(0);
                // The variable is read again after the step, so the newly chosen frame is the one
                // drawn active. Every other frame draws its inactive view.
                if (GameResources.getInstance().getScaled(this.variableIndex) == i) {
                    f.activeView.setFrame(0);
                    f.activeView.draw(canvas2);
                } else {
                    f.inactiveView.setFrame(0);
                    f.inactiveView.draw(canvas2);
                }
            }
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < this.keyframes.getCount(); i++) {
            ((SpriteFrame) this.keyframes.getItem(i)).reset();
        }
    }
}
