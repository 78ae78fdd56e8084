package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.Vector;

/**
 * Dynamischer Wechseltext eines WVZ-Inhalts: Font, Textausrichtung und die Textdefinitionen, die so übernommen werden,
 * wie sie empfangen wurden.
 */
public class DynamischerWechselText {

	private SystemObject m_font;

	private int m_textAusrichtung = -1;

	private Vector<Data> m_textDefinition = new Vector<Data>();

	public DynamischerWechselText() {
	}

	/**
	 * Überschreibt alle Felder aus dem Attribut "DynamischerWechseltext".
	 * @param data das Attribut
	 */
	public void auswerteAttributGruppe(final Data data) {
		m_font = data.getReferenceValue("Font").getSystemObject();
		m_textAusrichtung = data.getUnscaledValue("TextAusrichtung").intValue();
		m_textDefinition.clear();
		final Data.Array array = data.getArray("Textdefinition");
		for (int i = 0; i < array.getLength(); i++) {
			m_textDefinition.add(array.getItem(i));
		}
	}

	public Vector<Data> getTextDefinition() {
		return m_textDefinition;
	}

	/**
	 * Gleich sind Texte mit demselben Font, derselben Ausrichtung und denselben Textdefinitionen.
	 */
	public boolean isInhaltlichGleich(final DynamischerWechselText vgl) {
		return (vgl != null) && (m_font == vgl.m_font) && (m_textAusrichtung == vgl.m_textAusrichtung)
				&& m_textDefinition.equals(vgl.m_textDefinition);
	}

	@Override
	public String toString() {
		return "Dynamischer Wechseltext: Font " + m_font + ", Ausrichtung " + m_textAusrichtung + ", "
				+ m_textDefinition.size() + " Textdefinitionen\n";
	}
}
