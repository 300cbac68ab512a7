package project.zjcs3d2;

/**
 * Holds no attribute id constants; its body is empty.
 */
public final class R$attr {
	}
