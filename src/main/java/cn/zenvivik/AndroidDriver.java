package cn.zenvivik;

import unnamed.AndroidDeviceServices;
import unnamed.DeviceServices;
import unnamed.GameDriver;

public class AndroidDriver extends GameDriver {
	public AndroidDriver() {

	}

	@Override
	public DeviceServices createDeviceServices() {
		// Hands the device services the single activity instance recorded in GameAppBase.onCreate,
		// so it must run after that.
		return new AndroidDeviceServices(GameAppBase.instance);
	}
}
