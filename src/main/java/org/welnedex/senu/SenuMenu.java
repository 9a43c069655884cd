/*
 * Builds the single Senu menu. Notas creates a fresh Notas panel for the current user on each
 * click and shows it in a resizable, closable modal dialog. Configuración reuses one panel and is
 * enabled once, from the permission read at construction.
 */
package org.welnedex.senu;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.welnedex.senu.vista.Configuracion;

public class SenuMenu extends JMenuBar {

	public SenuMenu(SenuEscritorio escritorio, Configuracion configuracion) {
		JMenu menu = new JMenu("Senu");
		JMenuItem notas = new JMenuItem("Notas");
		notas.addActionListener(e -> {
			Notas panel = new Notas(escritorio.permisoEditarNotas);
			panel.setUsuario(escritorio.usuario);
			escritorio.showDialog(panel, "Notas", null, true, true);
		});
		menu.add(notas);
		JMenuItem config = new JMenuItem("Configuración");
		config.setEnabled(escritorio.permisoEditarConfiguracionGrafica);
		config.addActionListener(e -> escritorio.showDialog(configuracion, "Configuración", null,
				false, true));
		menu.add(config);
		add(menu);
	}
}
