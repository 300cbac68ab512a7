/*
 * Abstract drawing and message hooks behind a single shared instance. getInstance asks the engine
 * for the renderer on the first call and returns that same object afterwards. Subclasses supply
 * the abstract drawing, state, blending and message methods, and may override the optional ones.
 */
package unnamed;

public abstract class Renderer2 {
	private static Renderer2 instance;
	
	public static Renderer2 getInstance() {
		// The provider is asked only while no instance is stored, so if it returns null it is
		// asked again on the next call.
		if (instance == null) {
			instance = Engine.getInstance().provideRenderer();
		}
		
		return instance;
	}
	
	public abstract void setState(int state);
	
	public abstract void begin();
	
	public abstract void reportStat(int first, int second, int third, int fourth,
									   int fifth);
	
	public abstract void drawPatch(int first, int second, int third, int fourth,
										int fifth, int sixth);
	
	public abstract void setBlend(int mode);

	public abstract void drawMesh(int first, int second, int third, int fourth,
								   int fifth, int sixth, int seventh, int eighth, int ninth, int tenth,
								   int eleventh, int twelfth, int thirteenth);
	
	public abstract void showMessage(String title, String message, String buttonText, int buttonEffectValue, boolean payCancelExit, boolean isLocalSms, boolean isShowMap);

	/**
	 * setDepth, showDialog and the report methods do nothing by default, so subclasses override
	 * only the ones they use.
	 */
	public void setDepth(int depth) {
	}

	public void reportDetail(String first, String second, String third, int fourth, boolean fifth, boolean sixth, boolean seventh, String eighth, int ninth, String tenth) {
	}

	public void showDialog(String title, String subtitle, String body, String footer, int duration, boolean fadeIn, boolean fadeOut, boolean loop, String position, String animation, boolean wait, boolean skippable) {
	}

	public void reportSummary(String first, boolean second, boolean third, String fourth, String fifth, String sixth, String seventh, String eighth, int ninth, boolean tenth, boolean eleventh, boolean twelfth) {
	}
}
