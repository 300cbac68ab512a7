/*
 * Writer that buffers characters and sends each finished line to Android's verbose log under the
 * tag GLSurfaceView; newline characters are dropped, and flush or close emit any unfinished line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public class LogWriter extends Writer {

    private StringBuilder builder = new StringBuilder();

    LogWriter() {
    }

    private void flushBuilder() {
        if (builder.length() > 0) {
            Log.v("GLSurfaceView", builder.toString());
            // Clearing after logging keeps the next line from repeating this text; an empty buffer
            // logs nothing, so blank lines are skipped.
            builder.delete(0, builder.length());
        }
    }

    @Override
    public void close() {
        flushBuilder();
    }

    @Override
    public void flush() {
        flushBuilder();
    }

    @Override
    public void write(char[] buf, int offset, int count) {
        for(int i = 0; i < count; i++) {
            char c = buf[offset + i];
            if ( c == '\n') {
                flushBuilder();
            }
            else {
                builder.append(c);
            }
        }
    }
}
