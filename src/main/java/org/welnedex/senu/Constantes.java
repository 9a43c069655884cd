package org.welnedex.senu;

import java.awt.Image;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.ImageIcon;

import org.welnedex.senu.base.DBSenu;

public class Constantes {

	public static final Image IMG_SENU = new ImageIcon(
			Constantes.class.getResource("/org/welnedex/senu/iconos/senu.png")).getImage();
	public static final ImageIcon ICON_LOGIN = new ImageIcon(
			Constantes.class.getResource("/org/welnedex/senu/iconos/login.png"));
	/**
	 * Base de datos del programa, en ~/.senu/senu.mv.db. No es final para que una prueba use
	 * otra.
	 */
	public static DBSenu db = new DBSenu("jdbc:h2:~/.senu/senu");
	/**
	 * El punto separa los miles y la coma los decimales: 1234.56 se muestra 1.234,56.
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

	static {
		DecimalFormatSymbols simbolos = decimalFormat.getDecimalFormatSymbols();
		simbolos.setGroupingSeparator('.');
		simbolos.setDecimalSeparator(',');
		decimalFormat.setDecimalFormatSymbols(simbolos);
	}
}
