/*
 * Android device information, built on the activity passed in. It maps the SIM operator code to
 * one of four constants, opens a URL in a viewing activity, and builds identifier strings from
 * telephony and system settings values. Each telephony read is inside a try block, and any
 * exception gives simUnknown or the string "unknow".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.zenvivik.GameAppBase;

import java.util.UUID;

public class PhoneInfo extends DeviceInfo{
	Activity activity;
	static public int simChinaMobile=1;
	static public int simChinaUnicom=2;
	static public int simChinaTelecom=3;
	static public int simUnknown=4;
	
	public PhoneInfo(GameAppBase activity) {
		this.activity = activity;
	}
	
	@Override
	public int getPlatformType() {
		
		int code;
		try{		
			TelephonyManager tm=(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			String sim=tm.getSimOperator();
			Log.i("info","getSimType SimOperator == "+sim);
			// Codes are compared as exact strings, and any code not listed falls to simUnknown. A
			// null operator throws on equals and is caught, which also gives simUnknown.
			if(sim.equals("46000")||sim.equals("46002")||sim.equals("46007")){
				code=simChinaMobile;
			}
			else if(sim.equals("46001")){
				code=simChinaUnicom;
			}
			else if(sim.equals("46003")){
				code=simChinaTelecom;
			}
			else{
				code=simUnknown;
			}
		}catch(Exception ex){
			code=simUnknown;
		}
		return code;
	}

	@Override
	public void report(String url) {
		
		// The URL goes to whatever activity handles ACTION_VIEW; startActivity throws if none
		// does, and this method does not catch it.
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setData(Uri.parse(url));
		activity.startActivity(it);
	}

	@Override
	public String getDeviceUuid() {
		String uid;
		try{
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice, tmSerial, androidId;
			// Prefixing "" turns a null value into the text "null" instead of throwing.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			// The high half of the UUID is the settings id's hash. The low half puts the device id
			// hash in its upper 32 bits and ORs in the SIM serial hash. A negative serial hash is
			// sign-extended, so it also fills those upper bits with ones.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			uid = deviceUuid.toString();
		}catch (Exception e) {
			uid = "unknow";
			e.printStackTrace();
		}
		return uid;
	}

	@Override
	public String getDeviceInfo() {
		String info;
		try{
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice, tmInfo, tmSid, androidId;
			tmDevice = "" + tm.getDeviceId();
			tmInfo =  "" + tm.getLine1Number();
			tmSid = "" + tm.getSubscriberId();
			androidId = "" + android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			// Joins five fields with ";;": the model, the line number, the device id, the
			// subscriber id and the settings id.
			info = Build.MODEL+";;"+tmInfo+";;"+tmDevice+";;"+tmSid+";;"+androidId;
		}catch (Exception e) {
			info = "unknow";
			e.printStackTrace();
		}
		return info;
	}
    
	
}
