/*
 * An actor that stands in for one agent in GameResources.agents, chosen by targetId. Whenever
 * targetVar is nonzero, refresh, render and draw read targetId again from that scaled variable.
 * refresh spawns the agent, and update and release pass on to it. render takes the agent's size,
 * shifts the canvas by alignFlags and renders the agent. draw either draws the agent between a
 * push and pop of the transform when customDraw is set, or falls back to the superclass.
 */
package unnamed;

public class SpriteEntry extends AnimatedTintedActor {
    public int targetId = 0;
    public int targetVar = 0;
    public byte alignFlags = (byte) 0;
    public boolean customDraw = false;

    @Override
    public int getTypeId() {
        return 29;
    }

    @Override
    public void load(DataReader dataStream) {
        super.load(dataStream);
        this.targetId = dataStream.readInt();
        this.targetVar = dataStream.readInt();
        this.alignFlags = dataStream.readByte();
        this.customDraw = dataStream.readBoolean();
    }

    @Override
    public void refresh() {
        if (this.targetVar != 0) {
            // targetId may change here, so the agent that gets spawned follows the variable's
            // current value.
            this.targetId = (int) GameResources.getInstance().getScaled(this.targetVar);
        }
        GameResources.getInstance().spawnAgent((short) this.targetId);
    }

    @Override
    public GameObject getHandler() {
        return null;
    }

    @Override
    public void update(int delta) {
        super.update(delta);
        // Uses targetId as last set by refresh, render or draw; targetVar is not read here.
        GameResources.getInstance().agents[this.targetId].update(delta);
    }

    @Override
    public void render(Canvas2 canvas) {
        int shiftY = 0;
        int shiftX = 0;
        if (this.targetVar != 0) {
            this.targetId = (int) GameResources.getInstance().getScaled(this.targetVar);
        }
        AgentScript agent = GameResources.getInstance().agents[this.targetId];
        // The inherited blue and alpha fields are given the agent's width and height, and the
        // alignment below reads them back.
        this.blue = agent.width;
        this.alpha = agent.height;
        if (this.alignFlags != (byte) 0) {
            // Flag 32 shifts up by the height and 2 by half of it. Flag 8 shifts left by the width
            // and 1 by half of it. With width 40 and flags 8 and 1, shiftX is -60.
            int shiftUp = (this.alignFlags & 32) != 0 ? 0 - this.alpha : 0;
            shiftX = (this.alignFlags & 8) != 0 ? 0 - this.blue : 0;
            if ((this.alignFlags & 1) != 0) {
                shiftX -= this.blue / 2;
            }
            // With height 30 and flags 32 and 2, shiftY is -30 - 15 = -45. Halves use integer
            // division, so a width of 41 gives 20.
            if ((this.alignFlags & 2) != 0) {
                shiftY = shiftUp - (this.alpha / 2);
            } else {
                shiftY = shiftUp;
            }
        }
        // render does no push or pop of its own, unlike the customDraw branch of draw.
        canvas.translate(shiftX, shiftY);
        agent.render(canvas);
    }

    @Override
    public void draw(Canvas2 c) {
        if (this.customDraw) {
            if (this.targetVar != 0) {
                this.targetId = (int) GameResources.getInstance().getScaled(this.targetVar);
            }
            AgentScript agent = GameResources.getInstance().agents[this.targetId];
            // With customDraw, only the agent is drawn, between pushTransform and popTransform,
            // and the superclass draw is skipped.
            c.pushTransform();
            agent.draw(c);
            c.popTransform();
            return;
        }
        super.draw(c);
    }

    @Override
    public void release() {
        GameResources.getInstance().agents[this.targetId].release();
    }

    /** Copies made so far; each copy is named with this count. */
    public static int copyCount = 0;

    /** An entry standing in for the same agent. */
    @Override
    public GameObject copy() {
        // The count goes up before naming, so the first copy is named with 1.
        copyCount++;
        SpriteEntry c = new SpriteEntry();
        // copyTo runs first, and then the four fields declared here are set on the copy.
        copyTo(c);
        c.targetId = this.targetId;
        c.targetVar = this.targetVar;
        c.alignFlags = this.alignFlags;
        c.customDraw = this.customDraw;
        c.setName(makeName(copyCount));
        return c;
    }
}
