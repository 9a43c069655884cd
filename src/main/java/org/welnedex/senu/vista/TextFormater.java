package org.welnedex.senu.vista;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.Format;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;

import org.welnedex.senu.Constantes;

/**
 * Clase para validar el input y darle formato a los inputText. Lo que hace es
 * limitar el tamaño, filtrar por patrón y, si se pide, pasar el texto a
 * mayúsculas
 */
public class TextFormater extends DefaultStyledDocument {
	private JTextComponent comp;
	private int limit;
	private boolean toUppercase = false;
	private Pattern pattern;
	private Format format;

	/**
	 * Limita el tamaño del texto
	 * 
	 * @param limit
	 *            tamaño máximo
	 */
	public TextFormater(final int limit) {
		super();
		this.limit = limit;
	}

	/**
	 * Limita el tamaño del texto y de ser necesario lo convierte en
	 * mayúsculas
	 * 
	 * @param limit
	 *            tamaño máximo
	 * @param upper
	 *            Transforma el texto en mayúsculas
	 */
	public TextFormater(final int limit, final boolean upper) {
		super();
		this.limit = limit;
		this.toUppercase = upper;
	}

	/**
	 * Limita el tamaño del texto y de ser necesario lo convierte en
	 * mayúsculas
	 * 
	 * @param limit
	 *            tamaño máximo
	 * @param upper
	 *            Transforma el texto en mayúsculas
	 * @param pattern
	 *            Patrón de caracteres que debe seguir el texto
	 */
	public TextFormater(final int limit, final boolean upper,
			final String pattern) {
		super();
		this.limit = limit;
		this.toUppercase = upper;
		// Wrapping in "(...)*" lets each insert be any number of repetitions of the pattern,
		// including none, so a pasted "123" passes a single-digit pattern.
		this.pattern = Pattern.compile("(" + pattern + ")*");
	}

	/**
	 * Limita el tamaño del texto y de ser necesario lo convierte en
	 * mayúsculas
	 * 
	 * @param limit
	 *            tamaño máximo
	 * @param upper
	 *            Transforma el texto en mayúsculas
	 * @param pattern
	 *            Patrón de caracteres que debe seguir el texto
	 * @param format
	 *            Si es un NumberFormat, el texto se formatea como número al
	 *            perder el foco
	 * @param comp
	 *            Componente cuyo texto se formatea al perder el foco
	 */
	public TextFormater(final int limit, final boolean upper,
			final String pattern, final Format format,
			final JTextComponent comp) {
		super();
		this.limit = limit;
		this.toUppercase = upper;
		this.pattern = Pattern.compile("(" + pattern + ")*");

		// The focus listener is added only when both a component and a format are given.
		if (comp != null && format != null) {
			comp.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(final FocusEvent e) {

					// Formatting is skipped while AutoCompleter blocks others. The flag stays set
					// during formatting and is always cleared after it, because any exception is
					// caught before the flag is cleared.
					if (!AutoCompleter.isBlockOthers()) {
						AutoCompleter.blockOther(true);

						String s = comp.getText();
						if (format instanceof NumberFormat) {
							try {
								// Text ending in a comma is left untouched and marked red as
								// unfinished.
								if (!s.endsWith(",")) {
									if (s.length() > 0) {
										// If parsing fails, the text is left as typed and the catch
										// below marks it red.
										// Dots are taken as thousands separators and commas as
										// decimal marks. For example "1.234,5,6" becomes
										// "1234,56" and then "1234.56" before formatting.
										s = s.replaceAll("\\.", "");
										int idx0 = s.indexOf(",");
										int idx1 = s.lastIndexOf(",");
										// elimino todas las comas menos la
										// primera
										while (idx0 != idx1) {
											s = s.substring(0, idx1)
													+ s.substring(idx1 + 1);
											idx1 = s.lastIndexOf(",");
										}
										// reemplazo , x .
										s = s.replaceAll(",", ".");
										// y obtengo el valor en double
										s = Constantes.decimalFormat
												.format(Double.parseDouble(s));
									}
									comp.setText(s);
									comp.setForeground(Color.black);
								} else {
									if (comp != null)
										comp.setForeground(Color.red);
								}
							} catch (Exception ex) {
								ex.printStackTrace();
								comp.setForeground(Color.red);
							}
						}
						AutoCompleter.blockOther(false);
					}
				}
			});
		}
	}

	/**
	 * Limita el tamaño del texto y de ser necesario lo convierte en
	 * mayúsculas
	 * 
	 * @param limit
	 *            tamaño máximo
	 * @param upper
	 *            Transforma el texto en mayúsculas
	 * @param pattern
	 *            Patrón de caracteres que debe seguir el texto
	 * @param format
	 *            Formato asociado al texto
	 */
	public TextFormater(final int limit, final boolean upper,
			final String pattern, final Format format) {
		super();
		this.limit = limit;
		this.toUppercase = upper;
		this.pattern = Pattern.compile("(" + pattern + ")*");
		this.format = format;
	}

	/**
	 * Filtra el texto por patrón, sin límite de tamaño, y de ser necesario lo
	 * convierte en mayúsculas
	 * 
	 * @param upper
	 *            Transforma el texto en mayúsculas
	 * @param pattern
	 *            Patrón de caracteres que debe seguir el texto
	 */
	public TextFormater(final boolean upper,
			final String pattern) {
		super();
		this.limit = 0;
		this.toUppercase = upper;
		this.pattern = Pattern.compile("(" + pattern + ")*");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.text.Document#insertString(int, java.lang.String,
	 * javax.swing.text.AttributeSet)
	 */
	@Override
	public void insertString(final int offs, String str,
			final AttributeSet attribute) throws BadLocationException {
		if (str == null) {
			return;
		} else if (toUppercase) {
			// Upper-casing comes before the pattern check, so the pattern must accept upper-case
			// text.
			str = str.toUpperCase();
		}

		// En caso de que tenga un patrón lo uso
		if (pattern != null) {
			Matcher m = pattern.matcher(str);
			if (!m.matches()) {
				return;
			}
		}

		// A limit of 0 means no size limit. An insert that would pass the limit is rejected whole,
		// not cut to fit.
		if ((limit == 0) || (getLength() + str.length() <= limit)) {
			super.insertString(offs, str, attribute);
		}
	}
}
