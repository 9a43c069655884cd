package org.welnedex.senu.vista;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import org.welnedex.senu.ObjectArray;

/**
 * Muestra escritorio.config cada vez que se abre. Al aceptar guarda los cambios en él y aplica
 * el reloj, la memoria y el look and feel; pantalla completa y siempre visible valen desde el
 * próximo inicio.
 */
public class Configuracion extends JPanel {

	private final Escritorio escritorio;
	private final JCheckBox fullscreen = new JCheckBox("Pantalla completa");
	private final JCheckBox siempreVisible = new JCheckBox("Siempre visible");
	private final JCheckBox showDateTime = new JCheckBox("Mostrar fecha y hora");
	private final JCheckBox showMem = new JCheckBox("Mostrar memoria");
	/** Cada item: nombre y clase del look and feel. */
	private final JComboBox<ObjectArray> laf = new JComboBox<ObjectArray>();

	public Configuracion(Escritorio escritorio) {
		super(new GridLayout(0, 1, 5, 5));
		this.escritorio = escritorio;
		for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			laf.addItem(new ObjectArray(new Object[] { info.getName(), info.getClassName() }));
		JButton aceptar = new JButton("Aceptar");
		aceptar.addActionListener(e -> aceptar());
		add(fullscreen);
		add(siempreVisible);
		add(showDateTime);
		add(showMem);
		add(laf);
		add(aceptar);
	}

	/** Al entrar en un diálogo muestra la configuración actual. */
	@Override
	public void addNotify() {
		super.addNotify();
		Escritorio.Config config = escritorio.config;
		fullscreen.setSelected(config.fullscreen);
		siempreVisible.setSelected(config.siempreVisible);
		showDateTime.setSelected(config.showDateTime);
		showMem.setSelected(config.showMem);
		String actual = config.laf.isEmpty() ? UIManager.getLookAndFeel().getClass().getName()
				: config.laf;
		for (int i = 0; i < laf.getItemCount(); i++)
			if (laf.getItemAt(i).objects[1].equals(actual))
				laf.setSelectedIndex(i);
	}

	private void aceptar() {
		Escritorio.Config config = escritorio.config;
		config.fullscreen = fullscreen.isSelected();
		config.siempreVisible = siempreVisible.isSelected();
		config.showDateTime = showDateTime.isSelected();
		config.showMem = showMem.isSelected();
		config.laf = ((ObjectArray) laf.getSelectedItem()).objects[1].toString();
		Escritorio.cerrarDialogo(this);
		escritorio.setVisibleTime(config.showDateTime);
		escritorio.setVisibleMem(config.showMem);
		escritorio.setSkin(config.laf);
	}
}
