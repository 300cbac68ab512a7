/*
 * Walks the nodes of a SortedIntList forward through their n links and can unlink the node last
 * returned, relinking its neighbours and lowering size. reset must run first: nextNode starts
 * null, so hasNext is false until reset points it at list.first.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.utils.SortedIntList;
import com.badlogic.gdx.utils.SortedIntList.Node;

import java.util.Iterator;

public class SortedIntListIterator<T> implements Iterator<Node<T>> {
	final SortedIntList list;
	private Node<T> nextNode;
	private Node<T> lastNode;

	public SortedIntListIterator(SortedIntList list) {
		this.list = list;
	}

	public Node<T> next() {
		this.lastNode = this.nextNode;
		this.nextNode = this.nextNode.n;
		return this.lastNode;
	}

	public SortedIntListIterator<T> reset() {
		this.nextNode = this.list.first;
		this.lastNode = null;
		return this;
	}

	public boolean hasNext() {
		return this.nextNode != null;
	}

	public void remove() {
		// Does nothing before the first next call or right after reset.
		if (this.lastNode == null) {
			return;
		}
		if (this.lastNode == this.list.first) {
			this.list.first = this.nextNode;
		} else {
			this.lastNode.p.n = this.nextNode;
			if (this.nextNode != null) {
				this.nextNode.p = this.lastNode.p;
			}
		}
		this.list.size -= 1;
	}
}
