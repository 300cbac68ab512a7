/*
 * Forwards each engine GL call one-to-one to the GL20 it holds, adding no state or checks of its
 * own. Wherever GL wants raw memory, the engine's wrapper types are cast down to their
 * buffer-backed forms (DirectIntBuffer, PixelBuffer) and their underlying buffers are handed over.
 * Passing any other implementation of those types therefore throws ClassCastException. Shader and
 * program calls return GL integer handles, which the later bind, attach, link and use calls take
 * back in.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL20;

/**
 * The engine's GL: each call goes to libGDX's GL20 (Gdx.gl20, which the driver sets), taking the
 * engine's own buffers where GL takes a buffer. Ids that GL generates are written into the
 * IntArray handed in, from its first slot in use.
 */
public class ShaderSource {
	/**
	 * The GL every call goes to; it is public and not final, so assigning it redirects all later
	 * calls.
	 */
	public GL20 gl;

	public ShaderSource(GL20 gl) {
		this.gl = gl;
	}

	public void clearColor(float red, float green, float blue, float alpha) {
		gl.glClearColor(red, green, blue, alpha);
	}

	public void clear(int mask) {
		gl.glClear(mask);
	}

	public void depthFunc(int func) {
		gl.glDepthFunc(func);
	}

	public void depthMask(boolean flag) {
		gl.glDepthMask(flag);
	}

	public void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		gl.glColorMask(red, green, blue, alpha);
	}

	public void blendEquationSeparate(int modeRGB, int modeAlpha) {
		gl.glBlendEquationSeparate(modeRGB, modeAlpha);
	}

	public void blendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
		gl.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
	}

	public void lineWidth(float width) {
		gl.glLineWidth(width);
	}

	public void enable(int cap) {
		gl.glEnable(cap);
	}

	public void disable(int cap) {
		gl.glDisable(cap);
	}

	public void scissor(int x, int y, int width, int height) {
		gl.glScissor(x, y, width, height);
	}

	public void viewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}

	public void frontFace(int mode) {
		gl.glFrontFace(mode);
	}

	public void cullFace(int mode) {
		gl.glCullFace(mode);
	}

	public void flush() {
		gl.glFlush();
	}

	public void genFramebuffers(IntArray ids) {
		// The count asked of GL is the number of slots in use, end minus start: start 2 and end 5
		// make three framebuffers. ids must be a DirectIntBuffer or the cast throws.
		gl.glGenFramebuffers(ids.end - ids.start, ((DirectIntBuffer) ids).getBuffer());
	}

	public void bindFramebuffer(int target, int framebuffer) {
		gl.glBindFramebuffer(target, framebuffer);
	}

	public void genRenderbuffers(IntArray ids) {
		// Same count and cast rule as genFramebuffers.
		gl.glGenRenderbuffers(ids.end - ids.start, ((DirectIntBuffer) ids).getBuffer());
	}

	public void bindRenderbuffer(int target, int renderbuffer) {
		gl.glBindRenderbuffer(target, renderbuffer);
	}

	public void renderbufferStorage(int target, int internalformat, int width, int height) {
		gl.glRenderbufferStorage(target, internalformat, width, height);
	}

	public void framebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
		gl.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
	}

	public void framebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
		gl.glFramebufferTexture2D(target, attachment, textarget, texture, level);
	}

	public void genTextures(IntArray ids) {
		// Same count and cast rule as genFramebuffers; with no slots in use, GL is asked for no
		// textures.
		gl.glGenTextures(ids.end - ids.start, ((DirectIntBuffer) ids).getBuffer());
	}

	public void bindTexture(int target, int texture) {
		gl.glBindTexture(target, texture);
	}

	public void texParameteri(int target, int pname, int param) {
		gl.glTexParameteri(target, pname, param);
	}

	public void texParameterf(int target, int pname, float param) {
		gl.glTexParameterf(target, pname, param);
	}

	/**
	 * Uploads the pixel bytes from the buffer's offset on.
	 */
	public void texImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, FloatBufferWriter pixels) {
		// pixels must be a PixelBuffer, and its contents must match the format and type given,
		// since GL reads width by height pixels of that layout from it.
		gl.glTexImage2D(target, level, internalformat, width, height, border, format, type, ((PixelBuffer) pixels).getBuffer());
	}

	/**
	 * As the other texImage2D, for bytes of unsigned-byte channels.
	 */
	public void texImage2D(int target, int level, int internalformat, int width, int height, int border, int format, FloatBufferWriter pixels) {
		// The type is fixed to GL_UNSIGNED_BYTE, so each channel of a pixel takes one byte.
		texImage2D(target, level, internalformat, width, height, border, format, GL20.GL_UNSIGNED_BYTE, pixels);
	}

	public void texSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, FloatBufferWriter pixels) {
		// Same PixelBuffer cast as texImage2D; only the width by height rectangle at x, y is
		// replaced.
		gl.glTexSubImage2D(target, level, x, y, width, height, format, type, ((PixelBuffer) pixels).getBuffer());
	}

	public int createShader(int type) {
		return gl.glCreateShader(type);
	}

	public void shaderSource(int shader, String source) {
		gl.glShaderSource(shader, source);
	}

	public void compileShader(int shader) {
		gl.glCompileShader(shader);
	}

	public void getShaderiv(int shader, int pname, IntArray params) {
		// GL writes the queried value into the buffer behind params, so params must be a
		// DirectIntBuffer; read the result back from it after the call.
		gl.glGetShaderiv(shader, pname, ((DirectIntBuffer) params).getBuffer());
	}

	public String getShaderInfoLog(int shader) {
		return gl.glGetShaderInfoLog(shader);
	}

	public void deleteShader(int shader) {
		gl.glDeleteShader(shader);
	}

	public int createProgram() {
		return gl.glCreateProgram();
	}

	public void attachShader(int program, int shader) {
		gl.glAttachShader(program, shader);
	}

	public void linkProgram(int program) {
		gl.glLinkProgram(program);
	}

	public void useProgram(int program) {
		gl.glUseProgram(program);
	}

	public int getAttribLocation(int program, String name) {
		return gl.glGetAttribLocation(program, name);
	}

	public int getUniformLocation(int program, String name) {
		return gl.glGetUniformLocation(program, name);
	}

	public void uniformMatrix4(int location, boolean transpose, FloatArray matrix) {
		// The count is fixed at one, so each call sends a single 4x4 matrix, 16 floats, from the
		// buffer.
		gl.glUniformMatrix4fv(location, 1, transpose, matrix.getBuffer());
	}

	public void uniform4f(int location, float x, float y, float z, float w) {
		gl.glUniform4f(location, x, y, z, w);
	}

	public void bindBuffer(int target, int buffer) {
		gl.glBindBuffer(target, buffer);
	}

	public void enableVertexAttribArray(int index) {
		gl.glEnableVertexAttribArray(index);
	}

	public void disableVertexAttribArray(int index) {
		gl.glDisableVertexAttribArray(index);
	}

	/**
	 * The attribute's data starts at the vertex buffer's current position.
	 */
	public void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, VertexBuffer vertices) {
		// The stride is the byte distance between consecutive vertices; 0 means the values are
		// tightly packed.
		gl.glVertexAttribPointer(index, size, type, normalized, stride, vertices.buffer);
	}

	public void drawArrays(int mode, int first, int count) {
		gl.glDrawArrays(mode, first, count);
	}

	/**
	 * Draws the indices from the buffer's position to its limit.
	 */
	public void drawElements(int mode, int type, IndexBuffer indices) {
		// remaining() sets the count: a buffer of 12 indices at position 6 draws 6. type must
		// match the buffer's element size.
		gl.glDrawElements(mode, indices.buffer.remaining(), type, indices.buffer);
	}
}
