/*
 * Pools SortedIntList nodes. newNode takes a recycled or fresh node and overwrites all four
 * fields, so no stale links survive reuse.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.SortedIntList.Node;

public class SortedIntNodePool extends Pool<Node> {

	@Override
	protected Node newObject() {
		return new Node();
	}

	public Node newNode(Node p, Node n, Object value, int index) {
		Node node = super.obtain();
		node.p = p;
		node.n = n;
		node.value = value;
		node.index = index;
		return node;
	}

}
