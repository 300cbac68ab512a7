/*
 * Writes the opening bracket of a JSON array or object to the JsonWriter's underlying writer when
 * constructed, and the matching closing bracket on end.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.utils.JsonWriter;

import java.io.IOException;

public class JsonObjectWriter {
	final JsonWriter writer;
	public final boolean isArray;
	public boolean first;

	public JsonObjectWriter(JsonWriter writer, boolean isArray)
			throws IOException {
		this.writer = writer;
		this.isArray = isArray;

		writer.writer.write(isArray ? '[' : '{');
	}

	public void end() throws IOException {
		writer.writer.write(isArray ? ']' : '}');
	}
}
