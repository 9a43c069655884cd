/*
 * Declares a key handler taking a code and modifiers, and a component grid getter.
 */
package org.welnedex.senu.vista;

import java.awt.Component;

public interface FocusInterface {

	void KeyPressed(int code, int modif);

	Component[][] getFocus();
}
