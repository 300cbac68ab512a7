/*
 * The same as the wallpaper GL surface, built on the API 18 surface view: getHolder returns the
 * holder supplied by the wallpaper graphics object instead of the view's own.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20API18;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;

public class WallpaperSurfaceView extends GLSurfaceView20API18
{
	final AndroidGraphicsLiveWallpaper wallpaper;

	public WallpaperSurfaceView (AndroidGraphicsLiveWallpaper wallpaper, Context context, ResolutionStrategy resolutionStrategy)
	{
		super(context, resolutionStrategy);
		this.wallpaper = wallpaper;
	}

	/**
	 * The wallpaper object, not this view, owns the surface, so every holder lookup goes through
	 * it.
	 */
	@Override
	public SurfaceHolder getHolder ()
	{
		return wallpaper.getSurfaceHolder();
	}
}
