/*
 * Wraps an object array and shows its first element as its text.
 */
package org.welnedex.senu;

public class ObjectArray {

	public final Object[] objects;

	public ObjectArray(Object[] objects) {
		super();
		this.objects = objects;
	}

	public String toString() {
		return objects[0].toString();
	}

}
