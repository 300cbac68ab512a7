package unnamed;

import android.content.Context;
import android.hardware.SensorManager;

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
		sensorManager.registerListener(input, 11, 1);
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
		// Key codes 19 and 22 keep this initial 1.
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
		case 3:
			scancode = 32;
			break;
		case 4:
			scancode = 80;
			break;
		case 7:
			scancode = -63;
			break;
		case 8:
			scancode = -127;
			break;
		case 9:
			scancode = -62;
			break;
		case 10:
			scancode = -126;
			break;
		case 11:
			scancode = -60;
			break;
		case 12:
			scancode = -56;
			break;
		case 13:
			scancode = -48;
			break;
		case 14:
			scancode = -124;
			break;
		case 15:
			scancode = -32;
			break;
		case 16:
			scancode = -120;
			break;
		case 19:
		case 22:
			break;
		// Codes 20 and 21 give the same result.
		case 20:
			scancode = 2;
			break;
		case 21:
			scancode = 2;
			break;
		case 23:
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
