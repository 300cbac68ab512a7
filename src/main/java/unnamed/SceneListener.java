/*
 * Callback interface that receives behavior events and render-node messages.
 */
package unnamed;

public interface SceneListener
{
	public void onEvent( Behavior2 behavior );
	public void onMessage( RenderNode node );

};
