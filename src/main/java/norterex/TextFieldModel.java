/*
 * Declares formatting and parsing between values and text, plus a length, an Alignment model and a
 * Document.
 */
package norterex;

import java.text.ParseException;

import javax.swing.text.Document;

public interface TextFieldModel {

	String format(Object value);
	Object parse(String text) throws ParseException;
	
	int getLength();

	Alignment getModel();
	Document getDocument();

}
