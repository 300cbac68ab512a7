attribute vec4 vertexPosition;
attribute vec4 vertexColor;
uniform mat4 mvpMatrix;
uniform vec4 color;
varying vec4 v_color;

void main() {
	v_color = vertexColor * color;
	gl_Position = mvpMatrix * vertexPosition;
}
