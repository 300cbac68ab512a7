/*
 * Carries out a canvas's drawing requests as GL20 calls through the gl wrapper. The 3D side maps
 * the canvas's small byte codes for depth, blend, culling and wrap modes onto GL constants, and
 * binds render targets, creating framebuffers and renderbuffers when they are first needed. It
 * draws renderables with their program's attributes and uniforms, caching the bound program and
 * texture in fields to skip repeated GL calls. The 2D side runs between beginBatch and endBatch:
 * lines, rectangles, triangles and texture regions become quads with screen coordinates, a texture
 * and a packed colour, and are handed to a QuadBatch.
 */
package unnamed;

import java.util.Vector;

import com.badlogic.gdx.graphics.GL20;

public class GlRenderBackend extends Canvas2 {
	/**
	 * Counts draws whose texture has a frame but that asked for the full texture instead of the
	 * frame's sub-rectangle; draw and drawBatch increment it.
	 */
	public static int fallbackCount = 0;
	/**
	 * Every GL call here goes through this wrapper; setClearDepth reaches its inner gl field
	 * directly.
	 */
	ShaderSource gl;
	/**
	 * Target last bound by setRenderTarget, or null for the screen.
	 */
	RenderTarget currentTarget;
	/**
	 * Holds one id, cleared and reused for each genFramebuffers and genRenderbuffers call in
	 * setRenderTarget.
	 */
	IntArray buffer;
	/**
	 * Handle last passed to useProgram; draw and drawBatch compare against it to skip the call.
	 * Starts at 0.
	 */
	public int currentProgram;
	/**
	 * Holds the 16 values of the combined matrix for uniformMatrix4, reused for every upload
	 * instead of being made per draw.
	 */
	FloatArray tempMatrix = ShaderFactory.createFloatArray(16);
	/**
	 * Texture id last bound by bindTexture; starting at -1 makes the first call bind any real
	 * texture id.
	 */
	public int boundTextureId = -1;
	public float scale = 1.0F;

	public GlRenderBackend(ShaderSource gl) {
		this.gl = gl;
		this.buffer = ShaderFactory.createIntArray(1);
	}

	// unknown factors fall back to GL_ONE
	public int mapBlendFactor(int factor) {
		// Every listed case returns its own input, so a listed GL20 factor passes through
		// unchanged; GL_ONE itself takes the default and still comes out as GL_ONE.
		int glFactor;
		switch (factor) {
		case GL20.GL_ZERO:
			glFactor = GL20.GL_ZERO;
			break;
		case GL20.GL_SRC_COLOR:
			glFactor = GL20.GL_SRC_COLOR;
			break;
		case GL20.GL_ONE_MINUS_SRC_COLOR:
			glFactor = GL20.GL_ONE_MINUS_SRC_COLOR;
			break;
		case GL20.GL_SRC_ALPHA:
			glFactor = GL20.GL_SRC_ALPHA;
			break;
		case GL20.GL_ONE_MINUS_SRC_ALPHA:
			glFactor = GL20.GL_ONE_MINUS_SRC_ALPHA;
			break;
		case GL20.GL_DST_ALPHA:
			glFactor = GL20.GL_DST_ALPHA;
			break;
		case GL20.GL_ONE_MINUS_DST_ALPHA:
			glFactor = GL20.GL_ONE_MINUS_DST_ALPHA;
			break;
		case GL20.GL_DST_COLOR:
			glFactor = GL20.GL_DST_COLOR;
			break;
		case GL20.GL_ONE_MINUS_DST_COLOR:
			glFactor = GL20.GL_ONE_MINUS_DST_COLOR;
			break;
		default:
			glFactor = GL20.GL_ONE;
		}
		return glFactor;
	}

	@Override
	public void clear() {
		float[] color = getClearColor();
		this.gl.clearColor(color[0], color[1], color[2], color[3]);
		// Only the colour buffer is cleared here; depth is cleared by clearDepth.
		this.gl.clear(GL20.GL_COLOR_BUFFER_BIT);
		// -1 as an ARGB int is 0xFFFFFFFF, every channel at 255.
		setColor(-1);
	}

	@Override
	public void setDepthFunc(byte depthFunc) {
		int func;
		// Codes 0 to 7 pick the comparison; any other code returns before depthFunc, so the
		// previous function stays in effect.
		switch (depthFunc) {
		case 0:
			func = GL20.GL_ALWAYS;
			break;
		case 1:
			func = GL20.GL_NEVER;
			break;
		case 2:
			func = GL20.GL_LESS;
			break;
		case 3:
			func = GL20.GL_LEQUAL;
			break;
		case 4:
			func = GL20.GL_EQUAL;
			break;
		case 5:
			func = GL20.GL_GEQUAL;
			break;
		case 6:
			func = GL20.GL_GREATER;
			break;
		case 7:
			func = GL20.GL_NOTEQUAL;
			break;
		default:
			return;
		}
		this.gl.depthFunc(func);
	}

	@Override
	public void setBlendEquation(byte colorEquation, byte alphaEquation) {
		int glColorEquation;
		// Each equation is mapped on its own, and unlike setDepthFunc an unknown code is not
		// ignored but falls back to GL_FUNC_ADD.
		switch (colorEquation) {
		case 0:
			glColorEquation = GL20.GL_FUNC_ADD;
			break;
		case 1:
			glColorEquation = GL20.GL_FUNC_SUBTRACT;
			break;
		case 2:
			glColorEquation = GL20.GL_FUNC_REVERSE_SUBTRACT;
			break;
		default:
			glColorEquation = GL20.GL_FUNC_ADD;
		}
		int glAlphaEquation;
		switch (alphaEquation) {
		case 0:
			glAlphaEquation = GL20.GL_FUNC_ADD;
			break;
		case 1:
			glAlphaEquation = GL20.GL_FUNC_SUBTRACT;
			break;
		case 2:
			glAlphaEquation = GL20.GL_FUNC_REVERSE_SUBTRACT;
			break;
		default:
			glAlphaEquation = GL20.GL_FUNC_ADD;
		}
		this.gl.blendEquationSeparate(glColorEquation, glAlphaEquation);
	}

	@Override
	public void setLineWidth(float width) {
		this.gl.lineWidth(width);
	}

	@Override
	public void setBlendFunc(int srcAlpha, int srcColor, int dstAlpha, int dstColor) {
		// The parameters arrive in alpha-then-colour order, but blendFuncSeparate takes source
		// RGB, destination RGB, source alpha, destination alpha, so they are reordered.
		// beginBatch's call (SRC_ALPHA, SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE_MINUS_SRC_ALPHA) gives
		// source SRC_ALPHA and destination ONE_MINUS_SRC_ALPHA for both colour and alpha.
		this.gl.blendFuncSeparate(mapBlendFactor(srcColor), mapBlendFactor(dstColor), mapBlendFactor(srcAlpha),
				mapBlendFactor(dstAlpha));
	}

	@Override
	public void fillRegion(int x, int y, int width, int height, int viewportWidth,
			int viewportHeight, int stencilBits) {
	}

	@Override
	public void setRenderTarget(RenderTarget target) {
		// Targets are compared by identity, so setting the current target again does nothing. A
		// target marked dirty while it is already current is only set up again after a different
		// target, or null, has been set in between.
		if (this.currentTarget != target) {
			if (target == null) {
				this.currentTarget = null;
				// Framebuffer 0 is GL's default framebuffer.
				this.gl.bindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
			} else {
				GlRenderTarget binding = (GlRenderTarget) target;
				// -1 marks a target that has no GL framebuffer yet; the id is generated on first
				// use and stored on the target.
				if (binding.framebufferId == -1) {
					this.buffer.clear();
					this.gl.genFramebuffers(this.buffer);
					binding.framebufferId = this.buffer.get(0);
				}
				this.gl.bindFramebuffer(GL20.GL_FRAMEBUFFER, binding.framebufferId);
				// dirty asks for the attachments' storage to be allocated at the target's current
				// width and height; it is cleared at the end, so later binds only bind the
				// framebuffer.
				if (binding.dirty) {
					// true while a freshly created renderbuffer still has to be attached
					boolean attachNeeded = false;
					int dbHandle = binding.depthBuffer.handle;
					// The depth renderbuffer is generated once, while its handle is still -1. Only
					// a new one needs attaching, because an attachment stays with this framebuffer
					// once made.
					if (dbHandle == -1) {
						attachNeeded = true;
						this.buffer.clear();
						this.gl.genRenderbuffers(this.buffer);
						dbHandle = this.buffer.get(0);
						binding.depthBuffer.handle = dbHandle;
					}
					this.gl.bindRenderbuffer(GL20.GL_RENDERBUFFER, dbHandle);
					int format;
					// Code 0 gives GL_DEPTH_COMPONENT; 1 and every other code give
					// GL_DEPTH_COMPONENT16.
					switch (binding.getDepthFormat()) {
					case 0:
						format = GL20.GL_DEPTH_COMPONENT;
						break;
					case 1:
						format = GL20.GL_DEPTH_COMPONENT16;
						break;
					default:
						format = GL20.GL_DEPTH_COMPONENT16;
					}
					this.gl.renderbufferStorage(GL20.GL_RENDERBUFFER, format, binding.getWidth(), binding.getHeight());
					if (attachNeeded) {
						this.gl.framebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_DEPTH_ATTACHMENT, GL20.GL_RENDERBUFFER, dbHandle);
						// Reset so that the colour step below decides on its own whether its
						// renderbuffer is new.
						attachNeeded = false;
					}
					int cbHandle = binding.colorBuffer.handle;
					if (cbHandle == -1) {
						attachNeeded = true;
						this.buffer.clear();
						this.gl.genRenderbuffers(this.buffer);
						cbHandle = this.buffer.get(0);
						binding.colorBuffer.handle = cbHandle;
					}
					this.gl.bindRenderbuffer(GL20.GL_RENDERBUFFER, cbHandle);
					int colorFormat;
					// Every code maps to GL_RGBA.
					switch (binding.getColorFormat()) {
					case 0:
						colorFormat = GL20.GL_RGBA;
						break;
					default:
						colorFormat = GL20.GL_RGBA;
					}
					// A colour texture takes the colour attachment instead of the renderbuffer and
					// is attached again on each dirty bind. The colour renderbuffer is still
					// generated and bound, but it gets no storage.
					if (binding.getColorTexture() != null) {
						this.gl.framebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D,
								((GlTexture) binding.getColorTexture()).textureId, 0);
					} else {
						this.gl.renderbufferStorage(GL20.GL_RENDERBUFFER, colorFormat, binding.getWidth(),
								binding.getHeight());
						if (attachNeeded) {
							this.gl.framebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_RENDERBUFFER, cbHandle);
						}
					}
					binding.dirty = false;
				}
			}
			this.currentTarget = target;
		}
	}

	@Override
	public void drawBatch(GameObject[] renderables, int offset, int end) {
		// The texture, frame, program, attribute bindings and empty-mesh test all come from the
		// element at offset. The other elements of [offset, end) supply only their own uniforms
		// and draw calls, so if the first mesh has no vertices the whole range is skipped.
		Renderer2D renderable = renderables[offset].getRenderable();

		if (renderable.getMesh().getVertexCount() == 0) {
			return;
		}

		Texture texture = renderable.getTexture();
		// Without a texture the shared uvRect keeps whatever the previous draw left in it.
		if (texture != null) {
			bindTexture(texture);

			TextureFrame frame = texture.frame;
			if (frame != null) {
				// useFullTexture samples the whole bound texture, (0,0) to (1,1), even though the
				// frame is only part of it.
				if (renderable.useFullTexture()) {
					GlRenderBackend.fallbackCount++;
					GlRenderState.uvRect.set(0.0F, 0.0F, 1.0F, 1.0F);
				} else {
					// A rotated frame swaps the extent; for example, width 0.25 and height 0.5
					// upload z 0.5 and w 0.25.
					GlRenderState.uvRect.set(frame.u, frame.v,
							frame.rotated ? frame.height : frame.width,
							frame.rotated ? frame.width : frame.height);
				}
			} else {
				GlRenderState.uvRect.set(0.0F, 0.0F, 1.0F, 1.0F);
			}
		}

		ShaderProgram program = (ShaderProgram) renderable.vertexFormat.getShader();
		if (program.programHandle != this.currentProgram) {
			this.currentProgram = program.programHandle;
			this.gl.useProgram(this.currentProgram);
		}
		this.gl.bindBuffer(GL20.GL_ARRAY_BUFFER, 0);
		Vector attributes = program.attributes;
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = (Attribute) attributes.get(i);
			renderable.getMesh().bindAttribute(attribute);
		}

		// the uv rect is shared by the whole batch, so it is uploaded once
		boolean uvRectSent = false;
		// Uniform types: 0 is the view-projection combined with the element's transform, 1 sets
		// nothing, 2 is the element's colour and 3 is the uv rect.
		for (int i = offset; i < end; i++) {
			renderable = renderables[i].getRenderable();
			Vector uniforms = program.uniforms;
			for (int j = 0; j < uniforms.size(); j++) {
				Uniform uniform = (Uniform) uniforms.get(j);
				switch (uniform.type) {
				case 0:
					// multiply combines viewProjection with the element's transform into
					// matrixValues, which is copied into tempMatrix for the upload.
					GlRenderState.viewProjection.multiply(renderable.getTransform(), GlRenderState.matrixValues);
					this.tempMatrix.clear();
					this.tempMatrix.put(GlRenderState.matrixValues);
					this.tempMatrix.flip();
					this.gl.uniformMatrix4(uniform.location, false, this.tempMatrix);
					break;
				case 1:
					break;
				case 2:
					int color = renderable.getColor();
					// Skips the upload when the color matches the last one sent in this batch; the
					// batch's first is always sent, as a draw or another program may have changed it.
					if (color != GlRenderState.lastColor || i == offset) {
						// Channels come out of ARGB (red bits 16 to 23, green 8 to 15, blue 0 to
						// 7, alpha 24 to 31) and are scaled by 0.003921569, which is 1/255; for
						// example, 0x80FF0000 uploads (1.0, 0.0, 0.0, about 0.502).
						this.gl.uniform4f(uniform.location, (color >> 16 & 0xFF)
								* 0.003921569F, (color >> 8 & 0xFF)
								* 0.003921569F, (color >> 0 & 0xFF)
								* 0.003921569F, (color >> 24 & 0xFF)
								* 0.003921569F);
						GlRenderState.lastColor = color;
					}
					break;
				case 3:
					if (!uvRectSent) {
						Vector4 uvRect = GlRenderState.uvRect;
						this.gl.uniform4f(uniform.location, uvRect.x, uvRect.y, uvRect.z,
								uvRect.w);
						uvRectSent = true;
					}
				}
			}
			// Mode 0 draws lines and mode 1 draws triangles, indexed by the mesh's unsigned short
			// indices when the mesh type is 4. Mode 2 and unknown modes draw nothing, though their
			// uniforms were still sent.
			switch (renderable.drawMode) {
			case 0:
				this.gl.drawArrays(GL20.GL_LINES, 0, renderable.getMesh().getVertexCount());
				break;
			case 1:
				if (renderable.getMesh().type == 4) {
					MeshRenderable mesh = (MeshRenderable) renderable.getMesh();
					this.gl.drawElements(GL20.GL_TRIANGLES, GL20.GL_UNSIGNED_SHORT, mesh.indexBuffer);
				} else {
					this.gl.drawArrays(GL20.GL_TRIANGLES, 0, renderable.getMesh().getVertexCount());
				}
				break;
			case 2:
				break;
			}
		}
		// After the loop, renderable holds the last element's renderable, so attributes are
		// unbound through that element's mesh.
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = (Attribute) attributes.get(i);
			renderable.getMesh().unbindAttribute(attribute);
		}
	}

	/**
	 * Follows drawBatch's steps for a single renderable, except that the colour and uv rect are
	 * uploaded on every call and GlRenderState.lastColor is not updated.
	 */
	@Override
	public void draw(Renderer2D renderable) {
		if (renderable.getMesh().getVertexCount() == 0) {
			return;
		}

		Texture texture = renderable.getTexture();
		if (texture != null) {
			bindTexture(texture);

			TextureFrame frame = texture.frame;
			if (frame != null) {
				if (renderable.useFullTexture()) {
					GlRenderBackend.fallbackCount++;
					GlRenderState.uvRect.set(0.0F, 0.0F, 1.0F, 1.0F);
				} else {
					GlRenderState.uvRect.set(frame.u, frame.v,
							frame.rotated ? frame.height : frame.width,
							frame.rotated ? frame.width : frame.height);
				}
			} else {
				GlRenderState.uvRect.set(0.0F, 0.0F, 1.0F, 1.0F);
			}
		}

		ShaderProgram program = (ShaderProgram) renderable.vertexFormat.getShader();
		if (program.programHandle != this.currentProgram) {
			this.currentProgram = program.programHandle;
			this.gl.useProgram(this.currentProgram);
		}
		this.gl.bindBuffer(GL20.GL_ARRAY_BUFFER, 0);
		Vector attributes = program.attributes;
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = (Attribute) attributes.get(i);
			renderable.getMesh().bindAttribute(attribute);
		}
		Vector uniforms = program.uniforms;
		for (int i = 0; i < uniforms.size(); i++) {
			Uniform uniform = (Uniform) uniforms.get(i);
			switch (uniform.type) {
			case 0:
				GlRenderState.viewProjection.multiply(renderable.getTransform(), GlRenderState.matrixValues);
				this.tempMatrix.clear();
				this.tempMatrix.put(GlRenderState.matrixValues);
				this.tempMatrix.flip();
				this.gl.uniformMatrix4(uniform.location, false, this.tempMatrix);
				break;
			case 1:
				break;
			case 2:
				int color = renderable.getColor();
				this.gl.uniform4f(uniform.location, (color >> 16 & 0xFF)
						* 0.003921569F, (color >> 8 & 0xFF) * 0.003921569F,
						(color >> 0 & 0xFF) * 0.003921569F, (color >> 24 & 0xFF)
								* 0.003921569F);
				break;
			case 3:
				Vector4 uvRect = GlRenderState.uvRect;
				this.gl.uniform4f(uniform.location, uvRect.x, uvRect.y, uvRect.z, uvRect.w);
			}
		}
		switch (renderable.drawMode) {
		case 0:
			this.gl.drawArrays(GL20.GL_LINES, 0, renderable.getMesh().getVertexCount());
			break;
		case 1:
			if (renderable.getMesh().type == 4) {
				MeshRenderable mesh = (MeshRenderable) renderable.getMesh();
				this.gl.drawElements(GL20.GL_TRIANGLES, GL20.GL_UNSIGNED_SHORT, mesh.indexBuffer);
			} else {
				this.gl.drawArrays(GL20.GL_TRIANGLES, 0, renderable.getMesh().getVertexCount());
			}
			break;
		case 2:
			break;
		}
		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = (Attribute) attributes.get(i);
			renderable.getMesh().unbindAttribute(attribute);
		}
	}

	/**
	 * A texture with a frame is a sub-region, so the id bound is that of the frame's source
	 * texture; two frames of one source share an id, and the second bind is skipped. A null
	 * texture binds nothing, and boundTextureId only tracks binds made through this method.
	 */
	@Override
	public void bindTexture(Texture tex) {
		GlTexture texture = (GlTexture) tex;
		if (texture != null) {
			int glHandle;
			if (texture.frame != null) {
				glHandle = ((GlTexture) texture.frame.source.texture).textureId;
				if (this.boundTextureId != glHandle) {
					this.gl.bindTexture(GL20.GL_TEXTURE_2D, glHandle);
					this.boundTextureId = glHandle;
				}
			} else {
				glHandle = texture.textureId;
				if (this.boundTextureId != glHandle) {
					this.gl.bindTexture(GL20.GL_TEXTURE_2D, glHandle);
					this.boundTextureId = glHandle;
				}
			}
		}
	}

	@Override
	public void setDepthTest(boolean depthTest) {
		if (depthTest)
			this.gl.enable(GL20.GL_DEPTH_TEST);
		else
			this.gl.disable(GL20.GL_DEPTH_TEST);
	}

	/**
	 * The clip rectangle's floats are truncated to ints for scissor; for example, x 10.7 becomes
	 * 10.
	 */
	@Override
	protected void applyClip() {
		this.gl.scissor((int) this.clipRect.x, (int) this.clipRect.y, (int) this.clipRect.width,
				(int) this.clipRect.height);
	}

	/**
	 * Code 1 treats counter-clockwise triangles as front faces and code 2 clockwise ones; both
	 * cull back faces. Any other code changes nothing.
	 */
	@Override
	public void setCulling(byte culling) {
		switch (culling) {
		case 0:
			this.gl.disable(GL20.GL_CULL_FACE);
			break;
		case 1:
			this.gl.enable(GL20.GL_CULL_FACE);
			this.gl.frontFace(GL20.GL_CCW);
			this.gl.cullFace(GL20.GL_BACK);
			break;
		case 2:
			this.gl.enable(GL20.GL_CULL_FACE);
			this.gl.frontFace(GL20.GL_CW);
			this.gl.cullFace(GL20.GL_BACK);
		}
	}

	/**
	 * texParameteri acts on the texture currently bound to GL_TEXTURE_2D, so that texture must be
	 * bound first. A code outside 0 to 2 leaves its axis as it was.
	 */
	@Override
	public void setTextureWrap(byte uWrap, byte vWrap) {
		switch (uWrap) {
		case 0:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_REPEAT);
			break;
		case 1:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
			break;
		case 2:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_MIRRORED_REPEAT);
			break;
		}
		switch (vWrap) {
		case 0:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_REPEAT);
			break;
		case 1:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
			break;
		case 2:
			this.gl.texParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_MIRRORED_REPEAT);
			break;
		}
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.gl.viewport(x, y, width, height);
	}

	@Override
	public void copyRegion(int x, int y, int width, int height, int viewportWidth,
			int viewportHeight, int stencilBits) {
	}

	@Override
	public void setDepthWrite(boolean depthWrite) {
		if (depthWrite)
			this.gl.depthMask(true);
		else
			this.gl.depthMask(false);
	}

	@Override
	public void clearDepth() {
		this.gl.clear(GL20.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * The value applies to later depth-buffer clears.
	 */
	@Override
	public void setClearDepth(float depth) {
		this.gl.gl.glClearDepthf(depth);
	}

	@Override
	public void readRegion(int x, int y, int width, int height, int viewportWidth,
			int viewportHeight, int stencilBits) {
	}

	// blending is enabled whatever the argument says
	@Override
	public void setBlending(boolean blending) {
		this.gl.enable(GL20.GL_BLEND);
	}

	@Override
	public void flush() {
		this.gl.flush();
	}

	@Override
	public void blitRegion(int x, int y, int width, int height, int viewportWidth,
			int viewportHeight, int stencilBits) {
	}

	/** The J2ME anchor bits drawRegion takes; 0 is the top left corner. */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int RIGHT = 8;
	public static final int BOTTOM = 32;

	/** The 2D transform that translate and scale change; QuadBatch applies it to each corner. */
	Filter transform = new Filter();
	/**
	 * Saved transforms, restored in last-in first-out order.
	 */
	Vector transformStack = new Vector();
	/** The quads drawn since beginBatch, made on the first beginBatch. */
	QuadBatch batch;
	/** One white pixel, the texture of filled shapes and lines. */
	GlTexture white;

	public Filter getFilter() {
		return this.transform;
	}

	public void pushTransform() {
		this.transformStack.addElement(new Filter(this.transform));
	}

	public void popTransform() {
		// Sets transform from the most recently pushed entry and drops that entry; with nothing
		// pushed, remove(-1) throws ArrayIndexOutOfBoundsException.
		this.transform.set((Filter) this.transformStack.remove(this.transformStack.size() - 1));
	}

	public void translate(float x, float y) {
		this.transform.translate(x, y, 0.0F);
	}

	public void scale(float x, float y) {
		this.transform.scale(x, y, 1.0F);
	}

	/**
	 * Starts a 2D frame: screen pixels (Viewport's screen size, y down) become GL's view, with
	 * alpha blending on and no depth test.
	 */
	public void beginBatch() {
		// The batch and the one-pixel white texture are made on the first call and reused in every
		// later frame.
		if (this.batch == null) {
			this.batch = new QuadBatch(this);
			this.white = new GlTexture(this.gl);
			this.white.loadPixels(new int[] { 0xFFFFFFFF }, 1, 1);
		}
		GlRenderState.viewProjection.setProjection(-1.0F, 1.0F, 0.0F, Viewport.screenWidth, 0.0F,
				Viewport.screenHeight, true);
		setDepthTest(false);
		setBlending(true);
		setBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// These calls pass by the render state held, so it is no longer known: the next
		// setRenderState (a 3D pass's) sends its state in full.
		currentState = null;
	}

	/**
	 * Draws the quads batched since beginBatch.
	 */
	public void endBatch() {
		// batch exists only after beginBatch has run once; before that, this call throws
		// NullPointerException.
		this.batch.update();
	}

	public void fill() {
		// Covers the current clip rectangle in the canvas's current colour, with corners clockwise
		// from the top left.
		fillQuad(getClipX(), getClipY(), getClipX() + getClipWidth(), getClipY(), getClipX()
				+ getClipWidth(), getClipY() + getClipHeight(), getClipX(), getClipY()
				+ getClipHeight(), this.color);
	}

	/**
	 * A line one pixel wide, drawn as a thin quad along it.
	 */
	public void drawLine(int x1, int y1, int x2, int y2, int color) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		// Half a pixel to each side of the line; a zero-length line is one pixel.
		float nx = length == 0.0F ? 0.5F : -dy / length * 0.5F;
		float ny = length == 0.0F ? 0.5F : dx / length * 0.5F;
		// For (0,0) to (10,0): length 10, nx 0 and ny 0.5, so the quad is (0,0.5), (10,0.5),
		// (10,-0.5), (0,-0.5), a band one pixel thick centred on the line.
		fillQuad(x1 + nx, y1 + ny, x2 + nx, y2 + ny, x2 - nx, y2 - ny, x1 - nx, y1 - ny, color);
	}

	public void drawTexture(Texture texture, int x, int y, int transform, int anchor) {
		// The texture is loaded before getWidth and getHeight, so the full size passed on is
		// known.
		texture.ensureLoaded();
		drawRegion(texture, 0, 0, texture.getWidth(), texture.getHeight(), transform, x, y, anchor);
	}

	public void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		// Passes alpha 255, scales of 1 and rotation 0.
		drawRegion(texture, srcX, srcY, width, height, transform, x, y, anchor, 255, 1.0F, 1.0F, 0);
	}

	/**
	 * transform is J2ME's: 0 none, 1 mirrored and turned 180 degrees (flipped upside down),
	 * 2 mirrored, 3 turned 180, 4 mirrored and turned 270, 5 turned 90, 6 turned 270, 7 mirrored
	 * and turned 90 (clockwise); 4 to 7 swap the drawn width and height. The anchor places the
	 * drawn region at x, y; the scale and the rotation (degrees, clockwise on screen) are about
	 * x, y. A texture that has no pixels (not loaded) draws nothing.
	 */
	public void drawRegion(Texture texture, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int rotation, int rgb) {
		texture.ensureLoaded();
		float textureWidth = texture.getWidth();
		float textureHeight = texture.getHeight();
		if (textureWidth == 0.0F || textureHeight == 0.0F) {
			return;
		}
		int drawWidth = transform >= 4 ? height : width;
		int drawHeight = transform >= 4 ? width : height;
		int left = 0;
		int top = 0;
		// The anchor offsets run from x, y to the top left of the drawn box, using integer
		// division; HCENTER with VCENTER on a 40 by 21 box gives left -20 and top -10. Without
		// HCENTER or RIGHT the box starts at x, and without VCENTER or BOTTOM it starts at y.
		if ((anchor & HCENTER) != 0) {
			left = -drawWidth / 2;
		} else if ((anchor & RIGHT) != 0) {
			left = -drawWidth;
		}
		if ((anchor & VCENTER) != 0) {
			top = -drawHeight / 2;
		} else if ((anchor & BOTTOM) != 0) {
			top = -drawHeight;
		}
		// The source region in 0 to 1 texture coordinates; for example, srcX 32 and width 16 on a
		// 128-wide texture give u0 0.25 and du 0.125.
		float u0 = srcX / textureWidth;
		float v0 = srcY / textureHeight;
		float du = width / textureWidth;
		float dv = height / textureHeight;
		float cos = (float) Math.cos(Math.toRadians(rotation));
		float sin = (float) Math.sin(Math.toRadians(rotation));
		// corners clockwise from the top left, as (s, t) across the drawn region
		float[] corner = new float[20];
		for (int i = 0; i < 4; i++) {
			// For i from 0 to 3, (s, t) is (0,0), (1,0), (1,1), (0,1).
			int s = i == 1 || i == 2 ? 1 : 0;
			int t = i >= 2 ? 1 : 0;
			float px = (left + s * drawWidth) * scaleX;
			float py = (top + t * drawHeight) * scaleY;
			// The scaled offset is rotated by the usual 2D matrix and added to x, y, which makes
			// x, y the pivot; at rotation 90 an offset of (10, 0) becomes (0, 10), straight down
			// the screen.
			corner[i * 5] = x + px * cos - py * sin;
			corner[i * 5 + 1] = y + px * sin + py * cos;
			// where the corner lies in the source region, 0 to 1 on each axis
			float a;
			float b;
			// Maps each drawn corner back to its point in the source. For example, with transform
			// 5 the top left corner (s 0, t 0) gets a 0 and b 1, the source's bottom left, which
			// is where a clockwise quarter turn puts it.
			switch (transform) {
			case 1:
				a = s;
				b = 1 - t;
				break;
			case 2:
				a = 1 - s;
				b = t;
				break;
			case 3:
				a = 1 - s;
				b = 1 - t;
				break;
			case 4:
				a = t;
				b = s;
				break;
			case 5:
				a = t;
				b = 1 - s;
				break;
			case 6:
				a = 1 - t;
				b = s;
				break;
			case 7:
				a = 1 - t;
				b = 1 - s;
				break;
			default:
				a = s;
				b = t;
			}
			corner[i * 5 + 3] = u0 + a * du;
			corner[i * 5 + 4] = v0 + b * dv;
		}
		this.batch.setTexture(texture);
		// Alpha goes above the low 24 bits of rgb; alpha 128 with rgb 0xFF0000 gives 0x80FF0000
		// before packing.
		this.batch.addQuad(corner[0], corner[1], 0.0F, corner[3], corner[4], corner[5], corner[6],
				0.0F, corner[8], corner[9], corner[10], corner[11], 0.0F, corner[13], corner[14],
				corner[15], corner[16], 0.0F, corner[18], corner[19],
				packColor((alpha & 0xFF) << 24 | rgb & 0xFFFFFF));
	}

	/**
	 * One flag drives all four channels, so colour and alpha writes are switched on or off
	 * together.
	 */
	public void setColorMask(boolean colorWrite) {
		this.gl.colorMask(colorWrite, colorWrite, colorWrite, colorWrite);
	}

	public void fillRect(int x, int y, int width, int height, int color) {
		// Corners run top left, top right, bottom right, bottom left on a screen whose y grows
		// downward.
		fillQuad(x, y, x + width, y, x + width, y + height, x, y + height, color);
	}

	/**
	 * The triangle as a quad whose last two corners meet.
	 */
	public void fillTriangle(int x0, int y0, int x1, int y1, int x2, int y2, int color) {
		fillQuad(x0, y0, x1, y1, x2, y2, x2, y2, color);
	}

	/**
	 * A quad of one colour, corners in drawing order.
	 */
	void fillQuad(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy, int color) {
		// Every corner samples the single white pixel, so the quad shows the vertex colour alone;
		// the uvs (0,0), (1,0), (1,1), (0,1) follow the corner order.
		this.batch.setTexture(this.white);
		this.batch.addQuad(ax, ay, 0.0F, 0.0F, 0.0F, bx, by, 0.0F, 1.0F, 0.0F, cx, cy, 0.0F, 1.0F,
				1.0F, dx, dy, 0.0F, 0.0F, 1.0F, packColor(color));
	}

	/**
	 * An ARGB colour as the float whose bytes in memory are red, green, blue and alpha, as the
	 * vertex colour attribute reads them. The lowest alpha bit is dropped so the float is never
	 * a NaN, whose bits may not be kept.
	 */
	public static float packColor(int argb) {
		// For example, 0x80FF0000 (red at alpha 128) becomes 0x800000FF and is unchanged by the
		// mask, while 0xFFFFFFFF comes out as 0xFEFFFFFF, alpha 254.
		int abgr = (argb & 0xFF000000) | (argb & 0xFF) << 16 | (argb & 0xFF00) | (argb >> 16 & 0xFF);
		return Float.intBitsToFloat(abgr & 0xFEFFFFFF);
	}
}
