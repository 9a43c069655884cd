/*
 * Edits one note held in the caller's datos array: a wrapping text area painted with the colours
 * at indices 3 and 4, and a bar with two colour choosers that can be shown or hidden. Every insert
 * or removal in the text, and every accepted colour, writes the text back into datos[2]. It then
 * calls actualizarNota, keyed by title and user. Because the array is the caller's, it always
 * holds what was last saved.
 */
package org.welnedex.senu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Una nota: su texto en sus dos colores y, debajo, la parte de configuración que cambia los
 * colores. Cada cambio se guarda en la base.
 */
public class NotaConfig extends JPanel {

	/** titulo, usuario, texto, fondo, color y cuatro valores que solo se guardan. */
	private final Object[] datos;
	private final JTextArea texto = new JTextArea();
	private final JPanel config = new JPanel();

	public NotaConfig(Object[] datos, boolean configVisible, boolean editarNotas) {
		super(new BorderLayout());
		this.datos = datos;
		texto.setText((String) datos[2]);
		texto.setEditable(editarNotas);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		pintar();
		// The listener is added after setText, so loading the initial text does not trigger a
		// save.
		texto.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				guardar();
			}

			public void removeUpdate(DocumentEvent e) {
				guardar();
			}

			// Attribute changes leave the text as it is, so nothing is saved for them.
			public void changedUpdate(DocumentEvent e) {
			}
		});
		JButton fondo = new JButton("Color de fondo");
		fondo.addActionListener(e -> elegirColor(3));
		JButton color = new JButton("Color del texto");
		color.addActionListener(e -> elegirColor(4));
		config.add(fondo);
		config.add(color);
		config.setVisible(configVisible);
		add(new JScrollPane(texto));
		add(config, BorderLayout.SOUTH);
	}

	public void setConfigVisible(boolean configVisible) {
		config.setVisible(configVisible);
		revalidate();
	}

	private void pintar() {
		texto.setBackground(new Color((Integer) datos[3]));
		texto.setForeground(new Color((Integer) datos[4]));
	}

	private void elegirColor(int idx) {
		// A cancelled chooser returns null, which leaves both the colour and the database
		// untouched.
		Color c = JColorChooser.showDialog(this, "Elija un color", new Color((Integer) datos[idx]));
		if (c != null) {
			datos[idx] = c.getRGB();
			pintar();
			guardar();
		}
	}

	private void guardar() {
		datos[2] = texto.getText();
		try {
			Constantes.db.actualizarNota((String) datos[0], (String) datos[1], (String) datos[2],
					(Integer) datos[3], (Integer) datos[4]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
