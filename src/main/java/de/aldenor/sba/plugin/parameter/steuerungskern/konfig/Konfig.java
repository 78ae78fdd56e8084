/*
 * Builds, once per process, an in-memory index of display cross-sections, their displays and the
 * SBA configuration objects attached to each, all read through the data distributor connection.
 * The lazily created singleton runs the whole load in its constructor. Cross-sections are fetched
 * and sorted by name, and each cross-section's Anzeigen set yields the displays and a pid-to-pids
 * map. The SBA objects of both kinds are then matched onto those keys, and entries that are
 * unmatched or doubly matched are reported on standard error. After that, the public methods
 * answer lookups by name, pid, direction or device type, either from these collections or by
 * querying the data model directly.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.NonMutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.dav.daf.main.config.SystemObjectType;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.FahrtRichtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeElementFigure;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class Konfig {

	/**
	 * alle Anzeigen im System, alphabetisch sortiert.
	 */
	private Vector<SystemObject> _anzeigen = new Vector<SystemObject>();

	/**
	 * Cross-sections sorted by name, filled once in inialialisiere; getAnzeigeQuerschnitte hands
	 * out copies.
	 */
	private Vector<SystemObject> _anzeigeQuerschnitte = new Vector<SystemObject>();

	/**
	 * Maps each display to its SBA object. Keys are seeded with null so that pruefePlausibilitaet
	 * can report displays that never got one.
	 */
	private HashMap<SystemObject, SBAAnzeige> _zuordnungSBAAnzeige = new HashMap<SystemObject, SBAAnzeige>();

	/**
	 * Same scheme for cross-sections: a null value means no SBA cross-section object referenced
	 * that cross-section.
	 */
	private HashMap<SystemObject, SBAAnzeigeQuerschnitt> _zuordnungSBAAnzeigeQuerschnitt = new HashMap<SystemObject, SBAAnzeigeQuerschnitt>();

	/**
	 * Maps a cross-section pid to the pids of its displays, in the order of the cross-section's
	 * Anzeigen set.
	 */
	private HashMap<String, List<String>> _zuordnungAnzeigenAnzeigeQuerschnitt = new HashMap<String, List<String>>();

	private ClientDavInterface _connection;

	/**
	 * Being volatile lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile Konfig _instance = null;

	/**
	 * The first call triggers the complete configuration load. Once the instance is set, later
	 * calls return it without locking.
	 */
	public static Konfig getInstance() {
		if (_instance == null) {
			synchronized (Konfig.class) {
				if (_instance == null) {
					_instance = new Konfig();
				}
			}
		}
		return _instance;
	}

	private Konfig() {
		inialialisiere();
	}

	private void inialialisiere() {
		
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		
		List<SystemObject> querschnitte = VerwaltungMoeglicheAnzeigeQuerschnitte
				.getInstance().getAnzeigeQuerschnitte();
		// Keyed by name, so iteration is alphabetical. Two objects with the same name collapse
		// into one, and the later one wins.
		TreeMap<String, SystemObject> sorter = new TreeMap<String, SystemObject>();

		for (SystemObject so : querschnitte) {
			sorter.put(so.getName(), so);
		}

		_anzeigeQuerschnitte.clear();
		for (SystemObject so : sorter.values()) {
			_anzeigeQuerschnitte.add(so);
			// Seeding with null keeps every cross-section as a key, so the plausibility check sees
			// those that no SBA object claims.
			_zuordnungSBAAnzeigeQuerschnitt.put(so, null);
		}

		// The sorter is reused for displays, so it must be emptied first; otherwise cross-sections
		// would end up in _anzeigen.
		sorter.clear();

		// Iterates the unsorted input, so the pid map also covers cross-sections that were dropped
		// by a name clash above.
		for (SystemObject so : querschnitte) {
			bestimmeAnzeigen(so, sorter);
		}

		_anzeigen.clear();
		for (SystemObject so : sorter.values()) {
			_anzeigen.add(so);
			_zuordnungSBAAnzeige.put(so, null);
		}

		// Must run after _anzeigen is filled. The SBA lookups overwrite the null placeholders
		// seeded above, and the check below relies on both maps being complete.
		bestimmeSBAAnzeigen();

		bestimmeSBAAnzeigeQuerschnitte();

		pruefePlausibilitaet();

	}

	/**
	 * meldet Anzeigen und Anzeigequerschnitte ohne zugeordnetes sba-Objekt.
	 */
	private void pruefePlausibilitaet() {
		Vector<SystemObject> anzeigen = getAnzeigen();
		for (SystemObject a : anzeigen) {
			// A display whose placeholder was never replaced is only printed; nothing is thrown,
			// so loading continues.
			if (_zuordnungSBAAnzeige.get(a) == null) {
				System.err
						.println("Anzeige " + a.getName()
								+ " hat keine Zuordnung zu einer sbaAnzeige");
			}
		}

		Vector<SystemObject> aqs = getAnzeigeQuerschnitte();
		for (SystemObject aq : aqs) {
			if (_zuordnungSBAAnzeigeQuerschnitt.get(aq) == null) {
				System.err
						.println("Anzeigequershcnitt "
								+ aq.getName()
								+ " hat keine Zuordnung zu einem sbaAnzeigeQuerschnitt");
			}
		}

	}

	/**
	 * belegt für alle Anzeigen die Zuordnung auf sbaAnzeige.
	 */
	private void bestimmeSBAAnzeigen() {
		List<SystemObject> objekte = Tools
				.getSystemObjekte("typ.sswSbaAnzeige");
		// Constructing each SBA wrapper reads its configuration data immediately.
		for (SystemObject so : objekte) {
			SBAAnzeige sbaAnzeige = new SBAAnzeige(so);
			SystemObject anzeige = sbaAnzeige.getAnzeige();
			// SBA objects without a readable display reference are skipped.
			if (anzeige != null) {
				// A second SBA object for the same display is reported but still overwrites the
				// first, so the last one in the list wins. A display missing from _anzeigen is
				// added as a new key.
				if (_zuordnungSBAAnzeige.get(anzeige) != null) {
					System.err.println("Anzeige " + anzeige.getName()
							+ " doppelte Zuordnung ");
				}
				_zuordnungSBAAnzeige.put(sbaAnzeige.getAnzeige(), sbaAnzeige);
			}
		}
	}

	/**
	 * belegt für alle Anzeigerquerschnitte die Zuordnung auf
	 * sbaAnzeigeQuerschnitt.
	 */
	private void bestimmeSBAAnzeigeQuerschnitte() {
		List<SystemObject> objekte = Tools
				.getSystemObjekte("typ.sswSbaAnzeigeQuerschnitt");
		for (SystemObject so : objekte) {
			SBAAnzeigeQuerschnitt sbaAnzeigeQuerschnitt = new SBAAnzeigeQuerschnitt(
					so);
			SystemObject aq = sbaAnzeigeQuerschnitt.getAnzeigeQuerschnitt();
			if (aq != null) {
				// Same rule as for displays: a duplicate is reported, and the later SBA
				// cross-section replaces the earlier one.
				if (_zuordnungSBAAnzeigeQuerschnitt.get(aq) != null) {
					System.err.println("AQ " + aq.getName()
							+ " doppelte Zuordnung ");
				}

				_zuordnungSBAAnzeigeQuerschnitt.put(aq, sbaAnzeigeQuerschnitt);
			}
		}
	}

	public String getBezeichnungSchaltgrund(SystemObject objekt) {
		return objekt.getName() + " (" + objekt.getPid() + ")";
	}

	/**
	 * Returns the data model's elements of the type with this pid. An unknown pid raises
	 * IllegalArgumentException instead of returning null.
	 */
	public List<SystemObject> bestimmeObjekteImDaV(String pidTyp) {
		SystemObjectType type = _connection.getDataModel().getType(pidTyp);
		if (type == null) {
			throw new IllegalArgumentException("Kein Typ " + pidTyp
					+ " definiert !");
		}
		List<SystemObject> list = type.getElements();
		return list;
	}

	public SystemObject getWzgTypVonAnzeige(String pidAnzeige) {
		// Resolves the pid only among the loaded displays, then goes through the SBA mapping.
		// Returns null if either step fails or the SBA object has no Typ.
		SystemObject anzeige = getAnzeigeByPid(pidAnzeige);
		if (anzeige != null) {
			SBAAnzeige sbaAnzeige = _zuordnungSBAAnzeige.get(anzeige);
			if (sbaAnzeige != null) {
				return sbaAnzeige.getWzgTyp();
			}
		}
		return null;
	}

	/**
	 * bestimme alle WZG Typen des Anzeigequerschnitts.
	 */
	public Vector<SystemObject> getWzgTypenVonAnzeigeQuerschnitt(
			String pidAnzeigeQuerschnitt) {
		// Collects the distinct device types of the cross-section's displays in first-seen order;
		// for example, displays typed A, B, A give [A, B]. An unknown pid or only untyped displays
		// give an empty vector.
		Vector<SystemObject> l = new Vector<SystemObject>();
		if (_zuordnungAnzeigenAnzeigeQuerschnitt
				.containsKey(pidAnzeigeQuerschnitt)) {
			List<String> anzeigen = _zuordnungAnzeigenAnzeigeQuerschnitt
					.get(pidAnzeigeQuerschnitt);
			for (String pidAnzeige : anzeigen) {
				SystemObject wzgTyp = getWzgTypVonAnzeige(pidAnzeige);
				if (wzgTyp != null) {
					if (!l.contains(wzgTyp)) {
						l.add(wzgTyp);
					}
				}
			}
			return l;
		}
		return l;
	}

	/**
	 * Records the pids of the cross-section's Anzeigen set under the cross-section's pid and adds
	 * each display to the name-sorted sorter. If the set is missing, an empty list is left in the
	 * map.
	 */
	private void bestimmeAnzeigen(SystemObject so,
			TreeMap<String, SystemObject> sorter) {
		ConfigurationObject anzeigeQuerschnitt = (ConfigurationObject) so;
		if (anzeigeQuerschnitt != null) {
			// The list is created only if absent, so a cross-section processed twice appends its
			// display pids twice.
			if (!_zuordnungAnzeigenAnzeigeQuerschnitt
					.containsKey(so.getPid())) {
				_zuordnungAnzeigenAnzeigeQuerschnitt.put(so.getPid(),
						new ArrayList<String>());
			}
			List<String> zuordnung = _zuordnungAnzeigenAnzeigeQuerschnitt
					.get(so.getPid());
			NonMutableSet menge = anzeigeQuerschnitt
					.getNonMutableSet("Anzeigen");
			if (menge != null) {

				List<SystemObject> elemente = menge.getElements();
				ConfigurationObject anzeige;
				for (int i = 0; i < elemente.size(); i++) {
					anzeige = (ConfigurationObject) elemente.get(i);
					zuordnung.add(anzeige.getPid());
					sorter.put(anzeige.getName(), anzeige);
				}

			}
		}
	}

	/**
	 * Returns pids in the same alphabetical-by-name order as _anzeigeQuerschnitte.
	 */
	public List<String> getPidsAnzeigeQuerschnitte() {
		List<String> l = new ArrayList<String>();
		for (SystemObject so : _anzeigeQuerschnitte) {
			l.add(so.getPid());
		}
		return l;
	}

	/**
	 * es wird das System Objekt vom Typ Aspekt mit folgender PID geliefert.
	 */
	public Aspect getAspekt(String pidAspekt) {
		// Returns null when there is no connection or no pid. An object of another kind at that
		// pid fails the cast with ClassCastException.
		if (_connection != null) {
			if (pidAspekt != null) {
				SystemObject so = _connection.getDataModel().getObject(
						pidAspekt);
				return (Aspect) so;
			}
		}

		return null;
	}

	public SystemObject getAnzeigeQuerschnittByName(String nameAnzeigeQuerschnitt) {
		// Prints every inspected name, and a message on a miss, to standard output. The first name
		// match wins.
		for (SystemObject so:_anzeigeQuerschnitte){
			System.out.println(so.getName());
			if (so.getName().equals(nameAnzeigeQuerschnitt)) {
				return so;
			}
		}
		System.out.println("nicht gefunden");
		return null;
	}

	public SystemObject getAnzeigeQuerschnittByPid(String pidAnzeigeQuerschnitt) {
		for (SystemObject so : _anzeigeQuerschnitte) {
			if (so.getPid().equals(pidAnzeigeQuerschnitt)) {
				return so;
			}
		}
		return null;
	}

	/**
	 * ein System Objekt anhand der PID finden.
	 */
	public SystemObject getSystemObject(String pid) {
		if (_connection != null) {
			if (pid != null) {
				SystemObject so = _connection.getDataModel().getObject(pid);
				return so;
			}
		}

		return null;
	}

	public Vector<SystemObject> getAnzeigeQuerschnitte() {
		Vector<SystemObject> v;
		v = new Vector<SystemObject>();
		v.addAll(_anzeigeQuerschnitte);
		return v;
	}

	public Vector<SystemObject> getAnzeigeQuerschnitte(
			FahrtRichtung fahrtrichtung) {
		Vector<SystemObject> v;
		v = new Vector<SystemObject>();
		for (SystemObject so:_anzeigeQuerschnitte){
			// Matches by substring: any cross-section whose pid contains the direction's
			// abbreviation anywhere is included, in alphabetical order.
			if (so.getPid().contains(fahrtrichtung.getKuerzel())) {
				v.add(so);
			}
		}
		return v;
		
		
	}

	public SystemObject getAnzeigeQuerschnittZuAnzeige(SystemObject anzeige) {
		// Scans the cross-section entries in HashMap order and returns the first whose display
		// pids contain this display's pid. If a display belongs to several cross-sections, that
		// unspecified order decides which one is returned. The result is fetched again from the
		// data model.
		Iterator it = _zuordnungAnzeigenAnzeigeQuerschnitt.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) it
					.next();
			String pidAQ = entry.getKey();
			List<String> pidAnzeigen = entry.getValue();
			for (String s : pidAnzeigen) {
				if (s.equals(anzeige.getPid())) {
					return getSystemObject(pidAQ);
				}
			}

		}
		return null;
	}

	public Vector<SystemObject> getAnzeigen() {
		// Returns a copy, so callers can modify it without touching the index.
		Vector<SystemObject> v = new Vector<SystemObject>();
		v.addAll(_anzeigen);
		return v;
	}

	public SystemObject getAnzeigeByName(String nameAnzeige) {
		for (SystemObject so : _anzeigen) {
			if (so.getName().equals(nameAnzeige)) {
				return so;
			}
		}
		return null;
	}

	public SystemObject getAnzeigeByPid(String pidAnzeige) {
		for (SystemObject so : _anzeigen) {
			if (so.getPid().equals(pidAnzeige)) {
				return so;
			}
		}
		return null;
	}

	public SystemObject getWZGTypByName(String nameWZGTyp) {
		// Queries the data model on every call. A type matches either by its own name or by the
		// label that Tools builds for it.
		List<SystemObject> typen = bestimmeObjekteImDaV("typ.sswSbaAnzeigeTyp");
		for (SystemObject so : typen) {
			if (so.getName().equals(nameWZGTyp)
					|| Tools.getBezeichnungAnzeigeTyp(so).equals(nameWZGTyp)) {
				return so;
			}
		}
		return null;
	}

	public SystemObject getWZGTypByPid(String pid) {
		// Looks up any object by pid, not only device types. Returns null without a connection.
		if(_connection!=null) {
			return _connection.getDataModel().getObject(pid);
		}
		return null;
	}

	public String getRichtung(SystemObject anzeigeQuerschntitt) {
		// Returns null when the cross-section has no SBA object or that object had no Richtung
		// data.
		SBAAnzeigeQuerschnitt sbaAQ = _zuordnungSBAAnzeigeQuerschnitt
				.get(anzeigeQuerschntitt);
		if (sbaAQ != null) {
			return sbaAQ.getRichtung();
		}
		return null;
	}

	/**
	 * Gibt alle Bilder zurück, die für den uebergebenen WZG Typ zutreffen.
	 */
	public List<SystemObject> bestimmeMoeglicheBilder(SystemObject wzgTyp) {
		// Maps the device type's pid to an AnzeigeElementTyp, builds its possible contents and
		// resolves each content's image pid to a system object. A null or unknown type gives an
		// empty list.
		List<SystemObject> l = new ArrayList<SystemObject>();
		if (wzgTyp != null) {
			AnzeigeElementTyp aet = AnzeigeElementTyp.getTypByPid(wzgTyp
					.getPid());
			if (aet != null) {
				List<AnzeigeInhaltTyp> moeglicheBilder = AnzeigeElementFigure
						.createAnzeigeInhalte(aet);
				for (AnzeigeInhaltTyp bild : moeglicheBilder) {
					l.add(_connection.getDataModel().getObject(
							bild.getBildInhalt()));
				}
				return l;
			}
		}
		return l;
	}

	/**
	 * Delegates to the project-specific settings.
	 */
	public static String getPidSBA() {
		return ProjektSpezifischeEinstellungen.getPidSba();

	}
	

}
