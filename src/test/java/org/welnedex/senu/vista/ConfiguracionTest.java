/*
 * Checks that accepting Configuracion writes the chosen values into the desk's config, and that
 * guardarConfig followed by a new Escritorio reads them back. user.home points at a temporary
 * folder so the real settings file is never touched.
 */
package org.welnedex.senu.vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.welnedex.senu.ObjectArray;

public class ConfiguracionTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private final String home = System.getProperty("user.home");
	private final BufferedImage imagen = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	@After
	public void restaurarHome() {
		// user.home is global to the JVM, so it is restored even when the test fails.
		System.setProperty("user.home", home);
	}

	@Test
	public void aceptarCambiaLaConfiguracionYSeLeeAlVolverAEmpezar() throws Exception {
		System.setProperty("user.home", carpeta.getRoot().getPath());
		Escritorio escritorio = new Escritorio("Prueba", imagen);
		Configuracion configuracion = new Configuracion(escritorio);
		// Called directly because the panel is never placed in a dialog, and addNotify is what
		// loads the config into the widgets.
		configuracion.addNotify();
		// Indices follow the constructor's add order: four checkboxes, then the combo, then the
		// button.
		JCheckBox fechaHora = (JCheckBox) configuracion.getComponent(2);
		assertTrue(fechaHora.isSelected());
		fechaHora.doClick();
		((JCheckBox) configuracion.getComponent(3)).doClick();
		@SuppressWarnings("unchecked")
		JComboBox<ObjectArray> laf = (JComboBox<ObjectArray>) configuracion.getComponent(4);
		laf.setSelectedIndex(1);
		((JButton) configuracion.getComponent(5)).doClick();

		Escritorio.Config config = escritorio.config;
		assertFalse(config.showDateTime);
		assertTrue(config.showMem);
		assertEquals(laf.getItemAt(1).objects[1], config.laf);

		escritorio.guardarConfig();
		Escritorio.Config leida = new Escritorio("Prueba", imagen).config;
		assertFalse(leida.showDateTime);
		assertTrue(leida.showMem);
		assertFalse(leida.fullscreen);
		assertEquals(config.laf, leida.laf);
	}
}
