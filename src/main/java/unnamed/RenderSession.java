/*
 * Holds one static Sprite2 that every caller of getShared gets back.
 */
package unnamed;

public class RenderSession
{
	static public Sprite2 shared = new Sprite2();

	static public Sprite2 getShared()
	{
		return shared;
	}
};
