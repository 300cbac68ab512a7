/*
 * Reads an effect id, name, category and duration in milliseconds. When run, it asks the
 * EffectManager singleton to play that effect and then calls continuation.proceed at once, so the
 * sequence goes on without waiting for the effect.
 */
package unnamed;

public class ExecuteEventAction extends Action {
    public int effectId;
    public String effectName;
    public int categoryId;
    public int durationMs;

    @Override
    public void read(DataReader reader) {
        // Stream order is int, string, int, int and must match the writer.
        this.effectId = reader.readInt();
        this.effectName = reader.readString();
        this.categoryId = reader.readInt();
        this.durationMs = reader.readInt();
    }

    @Override
    public void execute(
            GameResources game,
            ActionContext ctx,
            Continuation continuation) {
        EffectManager.getInstance().play(this.effectId, this.effectName, this.categoryId, this.durationMs);
        continuation.proceed();
    }
}
