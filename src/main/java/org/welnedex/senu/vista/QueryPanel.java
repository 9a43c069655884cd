package org.welnedex.senu.vista;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Un mensaje y un botón por etiqueta. Al pulsar uno se cierra el diálogo del panel y luego se
 * llama a buttonPressed con su índice.
 */
public abstract class QueryPanel extends JPanel {

	public QueryPanel(int ancho, int alto, String mensaje, String... botones) {
		super(new BorderLayout());
		setPreferredSize(new Dimension(ancho, alto));
		add(new JLabel(mensaje, SwingConstants.CENTER));
		JPanel panelBotones = new JPanel();
		for (int i = 0; i < botones.length; i++) {
			final int idx = i;
			JButton boton = new JButton(botones[i]);
			boton.addActionListener(e -> {
				Escritorio.cerrarDialogo(this);
				buttonPressed(idx);
			});
			panelBotones.add(boton);
		}
		add(panelBotones, BorderLayout.SOUTH);
	}

	public abstract void buttonPressed(int idxButton);
}
