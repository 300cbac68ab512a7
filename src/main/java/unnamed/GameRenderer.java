/*
 * Drives the game from the GL thread. onSurfaceCreated puts libGDX's app, graphics and files on
 * the game's own view and, once per process, builds the driver, game time, engine and world.
 * onSurfaceChanged records the surface size, swapped for landscape, and resizes the viewport.
 * onDrawFrame handles suspend and screen-lock resume, advances and renders the loading runner,
 * then times the frame and sleeps to hold frameDelay. The GameSurfaceView fields and the static
 * Clock values are state shared with the rest of the game.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.View;

import cn.zenvivik.AndroidDriver;
import cn.zenvivik.GameAppBase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.utils.GdxNativesLoader;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer
{
	final GameSurfaceView game;
	public GameRenderer(GameSurfaceView game) {
		this.game=game;
		// A last of 0 marks that no frame has been timed yet, and onDrawFrame seeds the first
		// interval from it.
		frameCount = 0; frameTimeSum = 1; last=0;
	}
	 int frameCount;
	 int frameTimeSum;
	 long now,last;

	@Override
	public void onDrawFrame(GL10 glUnused)
	{
		// While suspended, no frame is drawn. Once the keyguard is gone, suspension ends only if
		// more than 1000 ms have passed since the last timed frame, because last is not updated
		// while suspended. resumePending is set on every suspended call.
		if (game.suspended) {
			KeyguardManager km = (KeyguardManager) game.activity.getSystemService(Context.KEYGUARD_SERVICE);
			if (!km.inKeyguardRestrictedInputMode()) {
				long delta = (System.currentTimeMillis() - last);		
				if(delta>1000) {
					game.suspended=false;
				} else {	
					game.suspended=true;		
				}
			}
			Clock.resumePending=true;
			return;
		}

		//check screenlock
		KeyguardManager km = (KeyguardManager) game.activity.getSystemService(Context.KEYGUARD_SERVICE);
		// The controller is resumed once, on the first drawn frame after the keyguard lifts
		// following a screen lock.
		if(game.screenLocked && !km.inKeyguardRestrictedInputMode()) {
			game.screenLocked=false;
			GameController.getInstance().resume();
		}


		// Loading advances by the previous frame's time, because this frame's time is only
		// measured further below.
		game.runner.advanceLoading((int)game.frameTime);
		game.runner.renderLoading(Engine.getGraphics());

		// resumePending stays set through exactly one drawn frame after a suspension.
		if(Clock.resumePending) {		
			Clock.resumePending=false;
		}

		frameCount++;
		frameTimeSum += game.frameTime;
		if (frameCount%60==0) {
			// The average frame time over 60 frames gives FPS, for example 60 frames totalling
			// 1000 ms → 1000/16 = 62; an average below 1 ms counts as 1 ms.
			System.out.println("FPS: " + 1000 / Math.max(1, frameTimeSum / 60));
			frameTimeSum = 0;
		}

		now = System.currentTimeMillis();
		// The first frame, with none before it, counts as one nominal frame interval.
		if (last == 0) last = now - GameTime.getInstance().worldState.frameDelay;
		// the clock went backwards
		if (now - last < 0) {
			// A backwards jump is replaced by one nominal frame; for example, a frameDelay of 33
			// gives a frameTime of 33.
			now = last + GameTime.getInstance().worldState.frameDelay;
		} 

		Clock.elapsedTime = (int) (now - game.startTime);
		game.frameTime = now - last;
		Clock.frameDelta = (int) game.frameTime;
		last = now;

		// The rest of the frame budget is slept away: a frameDelay of 33 with a frameTime of 20
		// sleeps 13 ms. Frames at or over budget only yield.
		if(game.frameTime < GameTime.getInstance().worldState.frameDelay) {
			try {
				Thread.sleep(GameTime.getInstance().worldState.frameDelay-game.frameTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			Thread.yield();
		}

		// Finishing is acted on at the end of a frame, after that frame has run.
		if (game.finishing) {
			game.activity.finish();
			GameAppBase.instance = null;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height)
	{
		System.out.println("onSurfaceChanged");
		game.width=width; game.height=height;
		((AndroidGraphics)Gdx.graphics).onSurfaceChanged(glUnused,width,height);
		if (GameAppBase.landscape && game.width < game.height) {
			int temp = game.width;
			game.width = game.height;
			game.height = temp;
		}

		game.driver.setViewport(0,0,game.width, game.height);
		// The world is fitted to the surface drawn on, not to the display measured at creation.
		Viewport.set(game.width, game.height);
		Viewport.refresh();
	}

	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config)
	{
		System.out.println("onSurfaceCreated");
		// libGDX's natives, as its own AndroidApplication loads them.
		GdxNativesLoader.load();
		Gdx.app = new RendererApp(this);
		// The game's own view is the GL view, so libGDX's graphics make none of their own.
		Gdx.graphics = new  AndroidGraphics((RendererApp) Gdx.app, game.activity.config, game.activity.resolutionStrategy) {
			protected View createGLSurfaceView(AndroidApplicationBase app, ResolutionStrategy strategy) {
				return game;
			}
		};
		System.out.println("1111111111111111111");
		Gdx.files = new AndroidFiles(game.activity.getAssets(), game.activity.getFilesDir().getAbsolutePath());
		System.out.println("4444444444:"+game.activity.getAssets()+" "+game.activity.getFilesDir().getAbsolutePath());
		System.out.println("5555555555");

		// The static initialized flag keeps a recreated surface from building a second driver,
		// engine and world; only the libGDX objects above are made again.
		if (!GameSurfaceView.initialized) {
			Display display = game.activity.getWindowManager().getDefaultDisplay();
			game.width = display.getWidth();
			game.height = display.getHeight();
			// Displays over 560×720 = 403,200 pixels count as high performance; for example,
			// 720×1280 = 921,600 does.
			if(game.width*game.height > 560*720) {
				Clock.highPerformance=true;
				System.out.println("is high preformance:"+game.width+" "+game.height);
			} else {
				Clock.highPerformance=false;
				System.out.println("is low preformance:"+game.width+" "+game.height);
			}
			if(GameAppBase.landscape && game.width<game.height) { //Landscape mode
				int temp=game.width;
				game.width=game.height; game.height=temp;
			}
			
			game.driver=AndroidDriver.createDriver();
			
			// Gdx.gl and gl20 are taken from the driver before the engine and world are created.
			Gdx.gl = game.driver.gl;
			Gdx.gl20 = game.driver.gl;

			game.runner = new GameTime(game.engine, game.width,game.height);
			//init profile with real width,height
			GameTime.getInstance().worldState.width = game.width; GameTime.getInstance().worldState.height = game.height;

			game.engine=Engine.createEngine();
			game.engine.init();

			// The world is loaded last, after the engine has been initialised.
			game.runner.loadWorld();
			GameSurfaceView.initialized=true;
		}
	}

}
