package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import cn.zenvivik.GameAppBase;

public class SensorInput extends ByteMatcher
{
	public float[] sensorValues = new float[3];
	
	public SensorManager sensorManager;
	
	/** The sensor input made last, which tilt steering reads (Unit.updateInput); null before one is made. */
	static SensorInput active;
	
	public SensorInput()
	{
		active = this;
		SensorListener input = new SensorListener(this);
		sensorManager = (SensorManager) GameAppBase.instance.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(input, SensorManager.SENSOR_ORIENTATION | SensorManager.SENSOR_ACCELEROMETER
				| SensorManager.SENSOR_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME);
	}
	
	public static SensorInput getActive()
	{
		return active;
	}
	
	/**
	 * The sideways tilt for steering: the accelerometer's y reading (m/s^2), which runs along the
	 * long side of the device held in landscape.
	 */
	public float getTilt()
	{
		return sensorValues[1];
	}
	
	// Maps an Android key code to the game's key bits
	public static byte mapKeyCode(int keyCode) 
	{
		// Up and right keep this initial 1.
		byte scancode = 1;
		
		switch (keyCode) 
		{
		case -99999:
			// Negative results are bytes with the high bit set, because Java bytes are signed.
			scancode = -112;
			break;
		case -99998:
			scancode = -96;
			break;
		case KeyEvent.KEYCODE_HOME:
			scancode = 32;
			break;
		case KeyEvent.KEYCODE_BACK:
			scancode = 80;
			break;
		case KeyEvent.KEYCODE_0:
			scancode = -63;
			break;
		case KeyEvent.KEYCODE_1:
			scancode = -127;
			break;
		case KeyEvent.KEYCODE_2:
			scancode = -62;
			break;
		case KeyEvent.KEYCODE_3:
			scancode = -126;
			break;
		case KeyEvent.KEYCODE_4:
			scancode = -60;
			break;
		case KeyEvent.KEYCODE_5:
			scancode = -56;
			break;
		case KeyEvent.KEYCODE_6:
			scancode = -48;
			break;
		case KeyEvent.KEYCODE_7:
			scancode = -124;
			break;
		case KeyEvent.KEYCODE_8:
			scancode = -32;
			break;
		case KeyEvent.KEYCODE_9:
			scancode = -120;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			break;
		// Down and left give the same result.
		case KeyEvent.KEYCODE_DPAD_DOWN:
			scancode = 2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			scancode = 2;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			scancode = 16;
			break;
		default:
			// Any code not listed maps to 0.
			scancode = 0;
			break;
		}
		
		return scancode;
	}
}
