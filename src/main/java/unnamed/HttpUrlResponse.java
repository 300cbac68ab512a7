/*
 * Adapts an HttpURLConnection to libGDX's Net.HttpResponse. The status is read once in the
 * constructor. Every body accessor goes through getResponseStream, which falls back to the error
 * stream and then to an empty stream, so it never hands back null. getResult and getResultAsString
 * close the stream they read, while getResultAsStream leaves closing to the caller.
 */
package unnamed;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpUrlResponse implements Net.HttpResponse {
    private HttpURLConnection connection;
    private HttpStatus status;

    public HttpUrlResponse(HttpURLConnection connection) {
        this.connection = connection;
        try {
            // getResponseCode can connect and read the response, so it may throw; a failure is
            // kept as status -1 rather than passed on.
            this.status = new HttpStatus(connection.getResponseCode());
        } catch (IOException e) {
            this.status = new HttpStatus(-1);
        }
    }

    @Override
    public byte[] getResult() {
        InputStream input = getResponseStream();
        try {
            // The content length is passed as the expected size; HttpURLConnection gives -1 when
            // it is not known. A read error returns the shared empty array.
            return StreamUtils.copyStreamToByteArray(input, connection.getContentLength());
        } catch (IOException e) {
            return StreamUtils.EMPTY_BYTES;
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }

    @Override
    public String getResultAsString() {
        InputStream input = getResponseStream();
        try {
            // A read error gives an empty string, so an empty result cannot tell a failure from an
            // empty body.
            return StreamUtils.copyStreamToString(input, connection.getContentLength());
        } catch (IOException e) {
            return "";
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }

    @Override
    public InputStream getResultAsStream() {
        // The caller must close this stream. Each call goes through getResponseStream again.
        return getResponseStream();
    }

    @Override
    public HttpStatus getStatus() {
        return status;
    }

    @Override
    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public Map getHeaders() {
        return connection.getHeaderFields();
    }

    private InputStream getResponseStream() {
        InputStream input;
        try {
            // For error statuses getInputStream throws, so the error body is read instead. When the
            // server sent none, that body is empty.
            input = connection.getInputStream();
        } catch (IOException e) {
            input = connection.getErrorStream();
        }
        return input != null ? input : new ByteArrayInputStream(StreamUtils.EMPTY_BYTES);
    }
}
