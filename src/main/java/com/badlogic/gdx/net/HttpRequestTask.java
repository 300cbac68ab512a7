/*
 * Runs one HTTP exchange on a connection that is set up before this task runs. When doingOutput is
 * set it writes the request body first, then connects and wraps the connection in an
 * HttpUrlResponse. Under impl.lock it passes the response to whatever listener is still registered
 * for the request in impl.listeners. It then drops the request from impl.listeners and
 * impl.connections, so both shared maps change only while the lock is held.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaImpl;
import com.badlogic.gdx.utils.StreamUtils;

import unnamed.HttpUrlResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;

public class HttpRequestTask implements Runnable {
	private final Net.HttpRequest request;
	private final Net.HttpResponseListener listener;
	private final HttpURLConnection connection;
	private final boolean doingOutput;
	final NetJavaImpl impl;

	public HttpRequestTask(NetJavaImpl impl, boolean doingOutput,
			Net.HttpRequest request, HttpURLConnection connection,
			Net.HttpResponseListener listener) {
		this.impl = impl;
		this.doingOutput = doingOutput;
		this.request = request;
		this.connection = connection;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			if (this.doingOutput) {
				String contentAsString = this.request.getContent();
				// A string body takes precedence; the content stream is read only when getContent
				// returns null, and with neither the request goes out with no body.
				if (contentAsString != null) {

					OutputStreamWriter output = new OutputStreamWriter(
							this.connection.getOutputStream());
					try {
						output.write(contentAsString);
					} finally {
						StreamUtils.closeQuietly(output);
					}
				} else {

					InputStream contentAsStream = this.request
							.getContentStream();
					if (contentAsStream != null) {

						OutputStream output = this.connection
								.getOutputStream();
						try {
							StreamUtils.copyStream(contentAsStream, output);
						} finally {
							StreamUtils.closeQuietly(output);
						}
					}
				}
			}
			this.connection.connect();
			final HttpUrlResponse httpResponse = new HttpUrlResponse(
					this.connection);
			try {
				this.impl.lock.lock();
				// The listener is looked up again instead of using the field, so a request whose
				// listener was already removed from impl.listeners gets no response callback.
				final Net.HttpResponseListener registeredListener = this.impl.listeners
						.get(this.request);
				if (registeredListener != null) {

					registeredListener.handleHttpResponse(httpResponse);
					this.impl.listeners.remove(this.request);
				}
				// The connection entry is removed whether or not a listener was still registered.
				this.impl.connections.remove(this.request);
			} finally {
				this.connection.disconnect();
				this.impl.lock.unlock();
			}
		} catch (final Exception e) {
			// Failures while writing, connecting or inside handleHttpResponse all reach the
			// constructor's listener, even if it was no longer in impl.listeners, and both maps
			// lose the request.
			this.connection.disconnect();
			this.impl.lock.lock();
			try {
				this.listener.failed(e);
			} finally {
				this.impl.connections.remove(this.request);
				this.impl.listeners.remove(this.request);
				this.impl.lock.unlock();
			}
		}
	}
}
