/*
 * Exercises TextFormater as a document. Inserts past the length limit or outside the pattern are
 * dropped, and a numeric field is reformatted when it loses focus.
 */
package org.welnedex.senu.vista;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;

import javax.swing.JTextField;

import org.junit.Test;

public class TextFormaterTest {

	@Test
	public void rechazaLoQueExcedeElLimiteOElPatron() throws Exception {
		TextFormater doc = new TextFormater(4, true, "[A-Z0-9]");
		// ab1 is stored upper-cased. The two-character cd would make five, over the limit of 4,
		// and the dash fails the pattern, so both inserts are rejected whole.
		doc.insertString(0, "ab1", null);
		doc.insertString(3, "cd", null);
		doc.insertString(3, "-", null);
		assertEquals("AB1", doc.getText(0, doc.getLength()));
	}

	private static void perderFoco(JTextField campo) {
		// Each listener is called by hand because no real focus change happens here.
		for (FocusListener l : campo.getFocusListeners())
			l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
	}

	@Test
	public void reformateaElNumeroAlPerderElFoco() {
		JTextField campo = new JTextField();
		campo.setDocument(new TextFormater(20, false, "[0-9.,]", NumberFormat.getInstance(),
				campo));
		campo.setText("1.234,5,6");
		perderFoco(campo);
		assertEquals("1.234,56", campo.getText());
		assertEquals(Color.black, campo.getForeground());

		campo.setText("12,");
		perderFoco(campo);
		assertEquals("12,", campo.getText());
		assertEquals(Color.red, campo.getForeground());
	}
}
