package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;

import java.util.Vector;

/**
 * Die Regeln der Monotonie eines Anzeigetyps.
 */
public class ListeMitRegeln extends AbstrakteListeMitRegeln<RegelMonotonie> {

	@Override
	protected RegelMonotonie leseRegel(Data regel, Aspect schaltgrundAllgemein) {
		return new RegelMonotonie(regel, schaltgrundAllgemein);
	}

	/**
	 * Schreibt die Regeln in das Feld "Regeln".
	 *
	 * @param data Element mit dem Feld "Regeln"
	 */
	void erzeugeAttributgruppe(Data data) {
		Vector<RegelMonotonie> regeln = getParameter();
		Data.Array array = data.getArray("Regeln");
		array.setLength(regeln.size());
		for (int i = 0; i < regeln.size(); i++) {
			regeln.get(i).erzeugeAttributgruppe(array.getItem(i));
		}
	}
}
