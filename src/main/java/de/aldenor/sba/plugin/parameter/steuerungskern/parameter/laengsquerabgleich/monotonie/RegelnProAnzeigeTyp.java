package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Ordnet jedem Anzeigetyp seine Regeln der Monotonie zu.
 */
public class RegelnProAnzeigeTyp extends AbstrakteRegelnProAnzeigeTyp<ListeMitRegeln> {

	@Override
	protected ListeMitRegeln neueListe() {
		return new ListeMitRegeln();
	}

	/**
	 * Schreibt die Regeln: je Anzeigetyp ein Element mit Referenz "AnzeigeTyp" und Feld "Regeln".
	 *
	 * @param array Feld der Regeln pro Anzeigetyp
	 */
	void erzeugeAttributgruppe(Data.Array array) {
		schreibeFeld(array, getParameter(), "AnzeigeTyp", (liste, daten) -> liste.erzeugeAttributgruppe(daten));
	}

	/**
	 * Schreibt je Eintrag der Map ein Element des Feldes: die Referenz auf den Schluessel und, mit
	 * dem Schreiber, den Wert.
	 *
	 * @param array Feld
	 * @param map Eintraege
	 * @param nameReferenz Name der Referenz im Element
	 * @param schreiber schreibt einen Wert in sein Element
	 */
	static <W> void schreibeFeld(Data.Array array, Map<SystemObject, W> map, String nameReferenz, BiConsumer<W, Data> schreiber) {
		synchronized (map) {
			array.setLength(map.size());
			int i = 0;
			for (Map.Entry<SystemObject, W> entry : map.entrySet()) {
				Data daten = array.getItem(i++);
				daten.getReferenceValue(nameReferenz).setSystemObject(entry.getKey());
				schreiber.accept(entry.getValue(), daten);
			}
		}
	}
}
