/*
 * Fills a plain-text template with named values and writes the result to the file at url. Each
 * non-blank line of code is a comma-separated list of tokens such as name(20), -name(20),
 * name(0;10) or chr(65). chr emits one character by code, and every other name is looked up in
 * values and fitted to a width by normalize. The whole output is upper-cased and the accented
 * vowels and Ñ are swapped for plain letters before it is written. values is transient, so it is
 * not serialized and is created again on the first setValue.
 */
package org.welnedex.senu;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.HashMap;

public class PrintModel implements Serializable{
	private static final long serialVersionUID = 10L;
	
	String url = "";
	String  url2 = "";
	String code = "";
	/**
	 * Null until setValue is first called and again after deserialization; print treats null as
	 * having no values.
	 */
	transient HashMap<String, String> values;

	public void setValue(String key,String value){
		if(values == null)
			values = new HashMap<String, String>();
		values.put(key, value);
	}
	
	/**
	 * No widths: unchanged. Two: substring from spaces[0] to spaces[1], cut at the end of the
	 * text. Otherwise only spaces[0]
	 * is used, to cut or pad. With "AB" and 5 this gives "   AB" when right, else "AB   ".
	 * "ABCDEF" with 3 gives "ABC".
	 */
	public String normalize(String string,int []spaces,boolean right){
		if(spaces.length == 0)
			return string;
		// With "ABCDEF" and {1;4} the result is "BCD"; with {4;10} it is "EF", because both ends
		// are clamped to the text length.
		if(spaces.length == 2)
			return string.substring(Math.min(spaces[0], string.length()),
					Math.min(spaces[1], string.length()));
		StringBuilder sb = new StringBuilder();
		int len = string.length();
		
		if(len > spaces[0])
			sb.append(string.substring(0, Math.min(len,spaces[0])));
		else if(len<spaces[0]){
			if(right){
				for(int i = 0; i < spaces[0] - len; i++)
					sb.append(" ");
				sb.append(string);
			}else{
				sb.append(string);
				for(int i = 0; i < spaces[0] - len; i++)
					sb.append(" ");
			}
		}else
			sb.append(string);
		
		return sb.toString();
	}
	
	public void printReport(String texto)throws FileNotFoundException,IOException{

		// Writes the given text unchanged to url2, with no template processing or upper-casing.
		FileOutputStream fos = new FileOutputStream(url2);
		PrintStream ps = new PrintStream(fos);
		for(int i = 0;i < texto.length();i++)
			ps.append(texto.charAt(i));
		ps.close();
		fos.close();
	}
	
	public void print() throws Exception{
		String []lines = code.split("\n");
		String []codes;
		int []spaces = new int[0];
		int linea = 0;
		StringBuilder sb = new StringBuilder();
		String replace = "";
		boolean menos = false;
		String sps = "";
		for(String line:lines){
			linea++;
			if(line.trim().length()>0){
				codes = line.split(",");
				for(String cod:codes){
					// A token is an optional '-', a name of word characters, then parentheses
					// holding nothing or numbers separated by ';'. A token such as "nombre(20)"
					// passes and "nombre 20" fails, which throws with the 1-based line number.
					if(!cod.matches("-?\\w(\\w|\\d)*\\(((\\d+)(;(\\d+))*)?\\)"))
						throw new Exception("Error en linea:"+linea+" codigo:"+cod);
					// A leading '-' reaches normalize as right=true, so the value is padded on the
					// left.
					if(cod.startsWith("-")){
						menos = true;
						cod = cod.substring(1);
					}else
						menos = false;
					
					// The text between the parentheses gives the widths: "fecha(0;10)" gives
					// {0,10} and "total()" gives no widths.
					sps = cod.substring(cod.indexOf("(")+1, cod.length()-1).trim();
					String []sp = new String[0];
					if(sps.length()>0)
						sp = sps.split(";");
					spaces = new int[sp.length];
					for(int i=0;i<sp.length;i++)
						spaces[i] = Integer.parseInt(sp[i]);
					cod = cod.substring(0,cod.indexOf("("));
					// The name is matched without regard to case, so chr(65) and CHR(65) both emit
					// 'A'.
					if(cod.toLowerCase().equals("chr"))
						sb.append((char)spaces[0]);
					else{
						replace = values == null ? null : values.get(cod);
						// Unknown keys, or no values at all, print as empty text, still padded to width.
						if(replace == null)
							replace = "";
						replace = normalize(replace, spaces, menos);
						sb.append(replace);
					}
				}
			}else{
				// A blank template line still yields one space, so it keeps its place in the
				// output.
				sb.append(" ");
			}
			// Each template line ends with a line feed followed by a carriage return.
			sb.append("\n\r");
		}		
		// Upper-casing comes after everything is assembled, so chr(97) prints 'A'. The accent
		// swaps then act only on capitals: "Ñandú" becomes "NANDU".
		String imp = sb.toString().toUpperCase();
		imp = imp.replaceAll("Ñ", "N");
		imp = imp.replaceAll("Á", "A");
		imp = imp.replaceAll("É", "E");
		imp = imp.replaceAll("Í", "I");
		imp = imp.replaceAll("Ó", "O");
		imp = imp.replaceAll("Ú", "U");
		
		FileOutputStream fos = new FileOutputStream(url);
		PrintStream ps = new PrintStream(fos);
		for(int i = 0;i < imp.length();i++)
			ps.append(imp.charAt(i));
		ps.close();
		fos.close();
	}
}
