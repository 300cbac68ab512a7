#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D sampler;
uniform vec4 color;
varying vec4 v_color;
varying vec2 v_texPosition;

void main() {
	gl_FragColor = texture2D(sampler, v_texPosition) * v_color * color;
}
