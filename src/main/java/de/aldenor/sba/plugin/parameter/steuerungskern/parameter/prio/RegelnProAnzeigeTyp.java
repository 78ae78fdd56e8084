package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.RegelnProAnzeigeTypBasis;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.Map;

/**
 * Ordnet jedem Anzeigetyp seine Regeln der Priorisierung zu.
 */
public class RegelnProAnzeigeTyp extends RegelnProAnzeigeTypBasis<ListeMitRegeln> {

	@Override
	public ListeMitRegeln neueListe() {
		return new ListeMitRegeln();
	}

	/**
	 * Liest die Einträge {AnzeigeTyp, Prioritäten[]} ein; die bisherigen Regeln werden verworfen.
	 */
	public void auswerteAttributgruppe(Data.Array array) {
		synchronized (getParameter()) {
			getParameter().clear();
			for (int x = 0; x < array.getLength(); x++) {
				Data daten = array.getItem(x);
				SystemObject anzeigeTyp = daten.getReferenceValue("AnzeigeTyp").getSystemObject();
				// A display type that occurs twice collects the rules of both items in one list.
				getParameter(anzeigeTyp).auswerteAttributgruppe(daten);
			}
		}
	}

	public void clear() {
		synchronized (getParameter()) {
			getParameter().clear();
		}
	}

	/**
	 * @return <code>true</code>, wenn für mindestens einen Anzeigetyp eine Regel vorliegt
	 */
	public boolean isVersorgt() {
		synchronized (getParameter()) {
			for (ListeMitRegeln liste : getParameter().values()) {
				if (!liste.getRegeln().isEmpty()) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public String toString() {
		String s = "";
		synchronized (getParameter()) {
			for (Map.Entry<SystemObject, ListeMitRegeln> entry : getParameter().entrySet()) {
				s = s + "WVZTyp: " + Tools.getObjektName(entry.getKey()) + "\n";
				s = s + entry.getValue().toString() + "\n";
			}
		}
		return s;
	}
}
