package unnamed;

/**
 * A sequence that a SequenceGroup holds; GameResources.spawnGroup starts each one of a group.
 */
public class ScriptSequence extends Sequence {
}
