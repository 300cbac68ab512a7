/*
 * Game driver whose device services are an AndroidDeviceServices built on GameAppBase.instance, so
 * it must run after GameAppBase.onCreate sets that instance.
 */
package cn.zenvivik;

import unnamed.AndroidDeviceServices;
import unnamed.Engine;
import unnamed.GameDriver;

public class AndroidDriver extends GameDriver {
	public AndroidDriver() {

	}

	public static AndroidDriver createDriver() {
		return new AndroidDriver();
	}

	@Override
	public Engine createDeviceServices() {
		return new AndroidDeviceServices(GameAppBase.instance);
	}
}
