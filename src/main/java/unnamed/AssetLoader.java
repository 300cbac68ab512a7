package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.zenvivik.GameAppBase;

/**
 * A game file in the app's assets, named by a path such as "/db.bin" (the leading slash is
 * dropped). The static members read a file at once; load makes a handle that is read when asked.
 */
public class AssetLoader {
	public String path;
	/** Set once the file has been opened for reading. */
	public boolean loaded = false;

	public static AssetLoader load(String path) {
		AssetLoader asset = new AssetLoader();
		asset.path = path;
		return asset;
	}

	/**
	 * Opens the file for reading, or gives null when it is missing.
	 */
	public InputStream openStream() {
		InputStream in = open(path);
		// loaded only records whether this open found the file. Closing the stream is left to the
		// caller.
		loaded = in != null;
		return in;
	}

	public void release() {
		// Only the flag is cleared, as no stream is held here.
		loaded = false;
	}

	/**
	 * The named asset's stream, or null when there is no such asset.
	 */
	public static InputStream open(String path) {
		try {
			// The asset manager takes paths from the assets root, so "/db.bin" becomes "db.bin". A
			// path without the slash is used as given.
			return GameAppBase.instance.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The whole named asset, or null when there is no such asset.
	 */
	public static byte[] readBytes(String path) {
		InputStream in = open(path);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 4096 bytes at a time until the end of the stream, so the result is the whole
			// file.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			// A read error gives null, as a missing file does.
			return null;
		}
	}
}
