// Stand-in für den Datensatz des Datenverteilers (DaV): ein Baum aus Attributen, der beim ersten Zugriff entsteht.
package de.aldenor.dav.daf.main;

/**
 * Ein Datensatz oder ein Teil davon. Jede get-Methode legt an, was sie benennt.
 */
public interface Data {

	Data getItem(String name);

	Array getArray(String name);

	ReferenceArray getReferenceArray(String name);

	ReferenceValue getReferenceValue(String name);

	TextValue getTextValue(String name);

	NumberValue getUnscaledValue(String name);

	TextValue asTextValue();

	NumberValue asUnscaledValue();

	NumberValue asScaledValue();

	/** Ein Feld von Datensätzen. */
	interface Array {
		int getLength();

		void setLength(int length);

		Data getItem(int index);
	}

	/** Ein Feld von Referenzen. */
	interface ReferenceArray {
		int getLength();

		void setLength(int length);

		de.aldenor.dav.daf.main.config.SystemObject getSystemObject(int index);

		ReferenceValue getReferenceValue(int index);
	}

	/** Eine Referenz auf ein Systemobjekt. */
	interface ReferenceValue {
		de.aldenor.dav.daf.main.config.SystemObject getSystemObject();

		void setSystemObject(de.aldenor.dav.daf.main.config.SystemObject object);
	}

	/** Ein Text, bei Zahlen mit Zustandstabelle der Name des Zustands. */
	interface TextValue {
		String getText();

		void setText(String text);
	}

	/** Ein Zahlenwert. */
	interface NumberValue {
		int intValue();

		long longValue();

		float floatValue();

		void set(int value);

		void set(float value);
	}
}
