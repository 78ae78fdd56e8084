package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Verwaltet die Parameter einer Art, deren Regeln das Plug-in nicht auswertet: die Eintraege fuer die Anlage, je
 * Anzeigequerschnitt und je Anzeige werden so gehalten, wie sie vom DaV empfangen wurden.
 */
public class VerwaltungParaEintraege extends VerwaltungParaBasis<List<Data>> {

	/**
	 * Meldet sich fuer die Parameter der Attributgruppe an und uebernimmt die schon vorhandenen.
	 * @param pidAtg Pid der Attributgruppe
	 */
	protected VerwaltungParaEintraege(final String pidAtg) {
		super(pidAtg, null);
	}

	@Override
	protected List<Data> erzeugeParameter() {
		return new ArrayList<Data>();
	}

	@Override
	protected void auswerteRegeln(final List<Data> eintraege, final Data.Array array) {
		for (int x = 0; x < array.getLength(); x++) {
			eintraege.add(array.getItem(x));
		}
	}
}
