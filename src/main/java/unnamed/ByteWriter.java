/*
 * Groups a blend, a depth and a texture state and writes them to a Canvas2. apply writes all three
 * in full, and blendFrom writes only the changes against the matching states of another
 * ByteWriter. Both paths go texture first, then blend, then depth.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL20;

public class ByteWriter {
  public BlendState blendState;
  public NetworkSyncState depthState;
  public TextureState textureState;
  
  public ByteWriter() {
    // The default blend scales the source by its alpha and the destination by one minus that
    // alpha, which is ordinary alpha blending.
    this.blendState = new BlendState(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    this.depthState = new NetworkSyncState();
    this.textureState = new TextureState();
  }
  
  public BlendState getBlendState() { return this.blendState; }
  
  /**
   * Delta path. Each state is passed the matching state of next instead of being written in full.
   */
  public void blendFrom(ByteWriter next, Canvas2 canvas) {
    this.textureState.blendFrom(next.textureState, canvas);
    this.blendState.applyDelta(next.blendState, canvas);
    this.depthState.writeChanges(next.depthState, canvas);
  }
  
  public void apply(Canvas2 canvas) {
    this.textureState.apply(canvas);
    this.blendState.apply(canvas);
    this.depthState.writeAll(canvas);
  }
  
  public NetworkSyncState getDepthState() { return this.depthState; }

  public TextureState getTextureState() { return this.textureState; }
}
