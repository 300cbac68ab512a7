/*
 * A single-method predicate that decides whether a RenderNode is accepted.
 */
package unnamed;

public interface EntityFilter {

	boolean accept(RenderNode node);
}
