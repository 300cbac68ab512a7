/*
 * Runs its children through the base execute at least once, and again while shouldRepeat holds,
 * then proceeds outer one time.
 */
package unnamed;

public class RepeatNode extends Continuation {
    public RepeatNode() {
    }

    @Override
    public void execute(GameResources res, ActionContext context, Continuation outer) {
        do {
            super.execute(res, context, outer);
        } while(this.shouldRepeat());

        outer.proceed();
    }

    @Override
    public void read(DataReader reader) {
        super.readChildren(reader);
    }

    @Override
    public void resetState() {
        // Rewinds the cursor so the next run starts from the first child.
        this.cursor = 0;
        this.mode = 4;
    }
}
