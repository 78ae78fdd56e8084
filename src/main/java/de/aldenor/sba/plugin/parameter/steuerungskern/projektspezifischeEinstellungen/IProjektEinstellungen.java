/*
 * Declares the defaults a project must supply: display types, cross-section types keyed by string,
 * the pids used for special display states, and per-SBA dependencies and cross relations, the last
 * two derived from the given SystemObject.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;

import java.util.HashMap;
import java.util.Vector;

public interface IProjektEinstellungen {

	public abstract Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen();

	public abstract String getPidDunkel();

	public abstract String getPidBeibehalten();

	public abstract String getPidBeliebig();

	public abstract String getPidDontCare();

	public abstract HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte();

	public abstract Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject sba);

	public abstract SystemObject[] getDefaultQuerBeziehung(SystemObject sba);

}
