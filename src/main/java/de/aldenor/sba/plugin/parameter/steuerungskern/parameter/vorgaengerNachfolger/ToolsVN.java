package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolsVN {

	/**
	 * Inserted by bestimmeObjektNamen as the first entry when requested.
	 */
	static final String _undefiniert = "undefiniert";

	/**
	 * Bestimmt die Anzeigen des Querschnitts 
	 * @param aq Querschnitt
	 * @return Liste der Anzeigen des Querschnitts
	 */
	public static List<SystemObject> bestimmeAnzeigenZuAq(SystemObject aq) {
		List<SystemObject> anzeigenDesQuerschnitts = new ArrayList<SystemObject>();
		for (SystemObject so : Tools.getSystemObjekteAnzeigen(aq)) {
			anzeigenDesQuerschnitts.add(so);
		}

		return anzeigenDesQuerschnitts;
	}

	/**
	 * Bestimmt zu den uebergebenen Objekten eine Liste der Objekte, die zu den in der Liste gewaehlten Namen gehoeren
	 * 
	 * @param liste
	 *            Liste mit den gewaehlten Namen
	 * @param moeglicheObjekte
	 *            Liste der moeglichen Objekte
	 * @return System Objekte
	 */
	public static SystemObject[] bestimmeSystemObjekteAusListe(org.eclipse.swt.widgets.List liste,
			List<SystemObject> moeglicheObjekte) {
		// The result has the same length as the list. A name with no matching object, such as the
		// "undefiniert" entry, gives null at that index.
		int anzahl = liste.getItemCount();
		SystemObject[] objekte = new SystemObject[anzahl];
		for (int i = 0; i < liste.getItemCount(); i++) {
			String name = liste.getItem(i);
			objekte[i] = bestimmeObjekt(name, moeglicheObjekte);
		}
		return objekte;
	}

	/**
	 * Bestimme in der uebergbenen Liste von Objekten das Element, das den uebergebenen Namen besitzt.
	 * 
	 * @param name
	 *            Name des zu suchenden Objektes
	 * @param objekte
	 *            Objektliste
	 * @return das gesuchte Objekt; null, wenn nicht vorhanden
	 */
	public static SystemObject bestimmeObjekt(String name, List<SystemObject> objekte) {
		// Compares against the display name from bestimmeBezeichnung, not the plain name. If
		// several objects share a name, the first one wins.
		for (SystemObject so : objekte) {
			if (ToolsVN.bestimmeBezeichnung(so).equals(name)) {
				return so;
			}
		}
		return null;
	}

	/**
	 * Bestimmt die Bezeichnung des uebergebenen Objektes
	 * 
	 * @param objekt
	 *            Objekt
	 * @return Bezeichnung des Objektes
	 */
	public static String bestimmeBezeichnung(SystemObject objekt) {
		if (objekt == null) {
			return null;
		}
		String name = objekt.getNameOrPidOrId();
		// Display objects get their type appended. For example, name "A1" with type "SBA
		// AnzeigeTyp Typ 3" becomes "A1 ( 3)". With no type it becomes "A1 ()".
		if (objekt.getType().getPid().equals("typ.anzeige")) {
			SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(objekt.getPid());
			String nameTyp = "";

			if (typ != null) {
				nameTyp = typ.getName();
			}

			// Praefix der Typen der WZG Anzeigen abschneiden
			String praeFix = "SBA AnzeigeTyp Typ";
			// This must run before the shorter prefix, because "SBA AnzeigeTyp " is part of this
			// one. In the other order, "Typ" would be left over.
			if (nameTyp.contains(praeFix)) {
				nameTyp = nameTyp.replace(praeFix, "");
			}
			// Praefix kuerzen auf Ursprungswert
			praeFix = "SBA AnzeigeTyp ";
			if (nameTyp.contains(praeFix)) {
				nameTyp = nameTyp.replace(praeFix, "");
			}

			name += " (" + nameTyp + ")";
		}
		return name;
	}

	public static List<String> bestimmeObjektNamen(List<SystemObject> objekte, boolean mitUndefiniert) {
		return bestimmeObjektNamen(objekte.toArray(new SystemObject[objekte.size()]), mitUndefiniert);
	}

	/**
	 * Bestimmt eine Liste aus den Namen der uebergeben Objekte und ergaenzt diese Liste fall die Boolean Varibale nicht
	 * negiert ist um defaultwert
	 * 
	 * @param objekte
	 *            Liste von SystemObjekten
	 * @param mitUndefiniert
	 *            Default-Wert
	 * @return liste von Namen
	 */
	public static List<String> bestimmeObjektNamen(SystemObject[] objekte, boolean mitUndefiniert) {
		List<String> l = new ArrayList<String>();
		if (objekte != null) {
			for (SystemObject so : objekte) {
				l.add(ToolsVN.bestimmeBezeichnung(so));
			}
		}

		// Sorted before "undefiniert" is inserted, so that entry always stays at index 0.
		Collections.sort(l);

		if (mitUndefiniert) {
			l.add(0, ToolsVN._undefiniert);
		}

		return l;
	}

	/**
	 * Bestimmt die Objekte des uebergebenen Typs
	 * 
	 * @param typ
	 *            Typ der zu bestimmende Objekte
	 * @return Liste der Objekte des Typs
	 */
	public static List<SystemObject> bestimmeSystemObjekte(String typ) {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		List<SystemObject> l = new ArrayList<SystemObject>();
		List<SystemObject> vorhandeneObjekte = connection.getDataModel().getType(typ).getElements();

		for (SystemObject so : vorhandeneObjekte) {
			// Objects whose pid starts with this prefix are left out, ignoring case.
			if (!so.getPid().toLowerCase().startsWith("swarco.pua")) {
				l.add(so);
			}
		}
		return l;
	}
}
