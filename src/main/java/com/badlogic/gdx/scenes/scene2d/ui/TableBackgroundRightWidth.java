/*
 * Layout Value giving the right width of a Table's background drawable, or 0 without one; the
 * context must be a Table or the cast throws.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TableBackgroundRightWidth extends Value
{
	@Override
	public float get (Actor context)
	{
		Drawable background = ((Table)context).background;
		return background == null ? 0 : background.getRightWidth();
	}
}
