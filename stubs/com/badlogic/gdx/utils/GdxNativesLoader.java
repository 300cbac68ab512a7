package com.badlogic.gdx.utils;

/**
 * Stand-in for libGDX's GdxNativesLoader, which loads libGDX's native library ("gdx"); this host
 * has no libGDX 1.5.3 native build for every machine (none for arm64). The natives the game
 * reaches are stood in by plain Java in stubs/ (com.badlogic.gdx.graphics.g2d.Gdx2DPixmap), which
 * the class loader brings in, so there is nothing left to load.
 */
public class GdxNativesLoader {
	public static synchronized void load() {
	}
}
