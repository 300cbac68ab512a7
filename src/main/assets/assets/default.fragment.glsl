// Placeholder for the model batch's fragment shader (SkyRenderer): the material's diffuse colour,
// or white, at the material's opacity (the kart preview's reflection is drawn at 0.3).
#ifdef GL_ES
precision mediump float;
#endif
#ifdef diffuseColorFlag
uniform vec4 u_diffuseColor;
#endif
#ifdef blendedFlag
uniform float u_opacity;
#endif

void main() {
	vec4 color = vec4(1.0);
#ifdef diffuseColorFlag
	color = u_diffuseColor;
#endif
#ifdef blendedFlag
	color.a = u_opacity;
#endif
	gl_FragColor = color;
}
