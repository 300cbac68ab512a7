attribute vec4 vertexPosition;
attribute vec4 vertexColor;
attribute vec2 texPosition;
uniform mat4 mvpMatrix;
uniform vec4 uvRect;
varying vec4 v_color;
varying vec2 v_texPosition;

void main() {
	v_color = vertexColor;
	v_texPosition = uvRect.xy + texPosition * uvRect.zw;
	gl_Position = mvpMatrix * vertexPosition;
}
