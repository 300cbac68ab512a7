package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import cn.zenvivik.GameAppBase;

/**
 * A named record store in the app's own files: each slot is the file "name.slot" under
 * getFilesDir(), written whole and read whole.
 */
public class SaveStore {
	private String name;

	private SaveStore(String name) {
		this.name = name;
	}

	public static SaveStore open(String name) {
		return new SaveStore(name);
	}

	private String fileName(int index) {
		// Index 3 of store "save" is the file "save.3".
		return name + "." + index;
	}

	/**
	 * The slot's bytes, or null when the slot was never written or can't be read.
	 */
	public byte[] read(int index) {
		Context context = GameAppBase.instance;
		// A slot never written returns null here, without reaching the exception path.
		if (!new File(context.getFilesDir(), fileName(index)).exists()) {
			return null;
		}
		try {
			InputStream in = context.openFileInput(fileName(index));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int n;
			while ((n = in.read(chunk)) != -1) {
				out.write(chunk, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces the slot's content.
	 */
	public void write(int index, byte[] data) {
		try {
			// MODE_PRIVATE replaces the file instead of appending; a failure is only printed, and
			// the caller is not told.
			FileOutputStream out = GameAppBase.instance.openFileOutput(fileName(index), Context.MODE_PRIVATE);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every slot of this store.
	 */
	public void clear() {
		Context context = GameAppBase.instance;
		String[] files = context.fileList();
		for (int i = 0; i < files.length; ++i) {
			// The dot in the prefix keeps store "a" from deleting the files of store "ab".
			if (files[i].startsWith(name + ".")) {
				context.deleteFile(files[i]);
			}
		}
	}
}
