package unnamed;

public abstract class DeviceInfo {

	public static DeviceInfo instance;

	/**
	 * Created lazily by the current engine on the first call.
	 */
	public static DeviceInfo getInstance() {
		if (instance == null)
			instance = Engine.getInstance().provideDeviceInfo();
		return instance;
	}

	/*
	 * 平台类型
	 */
	public int getPlatformType() {
		return 0;
	}

	public abstract void report(String url);

	/*
	 * 获取设备的唯一标识
	 */
	public String getDeviceUuid() {
		// Returns fixed default values unless a subclass overrides these methods.
		return "00000000-0000-0000-0000-000000000000";
	}

	/*
	 * 获取设备信息
	 */
	public String getDeviceInfo() {
		return "HUAWEI C8813;;;;A0000000000000;;460030000000000;;0000000000000000";
	}
}
