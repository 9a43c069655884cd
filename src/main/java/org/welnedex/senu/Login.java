/*
 * Login panel. Aceptar trims the user name and requires both fields, then asks
 * Constantes.db.validarUsuario. On a match it stores the name in the desk's usuario field and
 * disposes the enclosing dialog. A wrong pair or an SQL error only shows a message, so the dialog
 * stays open for another try. limpiar empties both fields so the same panel can be shown again.
 */
package org.welnedex.senu;

import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.welnedex.senu.vista.Escritorio;

/**
 * Pide usuario y clave. Con un par correcto pone el usuario en el escritorio y cierra el
 * diálogo; si no, avisa y el diálogo sigue abierto.
 */
public class Login extends JPanel {

	private final SenuEscritorio escritorio;
	private final JTextField usuario = new JTextField(15);
	private final JPasswordField clave = new JPasswordField(15);

	public Login(SenuEscritorio escritorio) {
		super(new GridLayout(3, 2, 5, 5));
		this.escritorio = escritorio;
		JButton aceptar = new JButton("Aceptar");
		aceptar.addActionListener(e -> aceptar());
		add(new JLabel("Usuario:"));
		add(usuario);
		add(new JLabel("Clave:"));
		add(clave);
		add(new JLabel());
		add(aceptar);
	}

	public void limpiar() {
		usuario.setText("");
		clave.setText("");
	}

	private void aceptar() {
		String u = usuario.getText().trim();
		// Only the name is trimmed; the password is compared exactly as typed, so leading or
		// trailing spaces count.
		String c = new String(clave.getPassword());
		if (u.isEmpty() || c.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Ingrese su usuario y clave");
			return;
		}
		try {
			if (Constantes.db.validarUsuario(u, c)) {
				// Set only on success and before the dialog is disposed; a failed attempt leaves
				// any previous user in place.
				escritorio.usuario = u;
				Escritorio.cerrarDialogo(this);
			} else
				JOptionPane.showMessageDialog(this, "Usuario o clave incorrectos");
		} catch (SQLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error en la base de datos: " + e.getMessage());
		}
	}
}
