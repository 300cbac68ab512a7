package com.umeng.common;

/** Stand-in for the Umeng SDK's log switch, which can't be had here. */
public class Log {
	public static boolean LOG = true;
}
