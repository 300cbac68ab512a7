/*
 * Adapts gesture-detector callbacks to an ActorGestureListener. Long press, pan, tap and pinch get
 * their positions converted from stage coordinates to the listener actor's local coordinates
 * before they are forwarded. Fling and zoom pass through unchanged. Each forwarded call except
 * long press passes the listener's stored event and returns true; long press returns whatever the
 * listener answers.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Forwards gestures to an ActorGestureListener, converting
 * stage coordinates to the listener's actor coordinates.
 */
public class GestureForwarder extends GestureAdapter {
	final ActorGestureListener listener;
	/**
	 * These four vectors hold the pinch points separately, because all four must stay valid at
	 * once; the single shared tmpCoords used by the other gestures could hold only one.
	 */
	private final Vector2 initialPointer1 = new Vector2();
	private final Vector2 initialPointer2 = new Vector2();
	private final Vector2 pointer1 = new Vector2();
	private final Vector2 pointer2= new Vector2();
	public GestureForwarder(ActorGestureListener listener) {
		super();
		this.listener = listener;
	}
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// The velocities are not converted, so they stay in stage units.
		this.listener.fling(listener.event, velocityX, velocityY, button);
		return true;
	}
	@Override
	public boolean longPress(float x, float y) {
		// tmpCoords is a static scratch vector owned by ActorGestureListener, so its x and y are
		// read straight after conversion, before anything else can reuse it.
		this.listener.actor.stageToLocalCoordinates(ActorGestureListener.tmpCoords.set(x, y));
		return this.listener.longPress(this.listener.actor, ActorGestureListener.tmpCoords.x, ActorGestureListener.tmpCoords.y);
	}
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		
		this.listener.actor.stageToLocalCoordinates(ActorGestureListener.tmpCoords.set(x, y));
		this.listener.pan(listener.event, ActorGestureListener.tmpCoords.x, ActorGestureListener.tmpCoords.y, deltaX,
			deltaY);
		return true;
	}
	@Override
	public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer,
			Vector2 firstPointer, Vector2 secondPointer) {
		this.listener.actor.stageToLocalCoordinates(initialPointer1.set(initialFirstPointer));
		this.listener.actor.stageToLocalCoordinates(initialPointer2.set(initialSecondPointer));
		this.listener.actor.stageToLocalCoordinates(pointer1.set(firstPointer));
		this.listener.actor.stageToLocalCoordinates(pointer2.set(secondPointer));
		this.listener.pinch(listener.event, initialPointer1, initialPointer2, pointer1, pointer2);
		return true;
	}
	@Override
	public boolean tap(float x, float y, int count, int button) {
		this.listener.actor.stageToLocalCoordinates(ActorGestureListener.tmpCoords.set(x, y));
		this.listener.tap(listener.event, ActorGestureListener.tmpCoords.x, ActorGestureListener.tmpCoords.y, count,
			button);
		return true;
	}
	@Override
	public boolean zoom(float initialDistance, float distance) {
		// The distances are passed unconverted, in stage units.
		this.listener.zoom(listener.event, initialDistance, distance);
		return true;
	}
	

}
