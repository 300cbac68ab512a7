attribute vec4 vertexPosition;
attribute vec2 texPosition;
uniform mat4 mvpMatrix;
uniform vec4 uvRect;
varying vec2 v_texPosition;

void main() {
	v_texPosition = uvRect.xy + texPosition * uvRect.zw;
	gl_Position = mvpMatrix * vertexPosition;
}
