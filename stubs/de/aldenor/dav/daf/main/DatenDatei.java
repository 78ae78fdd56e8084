// Stand-in für die Konfiguration und den Parameterbestand des Datenverteilers (DaV): liest die Datendatei des
// DaV-Stand-ins (ClientDavConnection). Das Format beschreibt der Kommentar am Anfang von stubs/dav-daten.txt.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Liest die Zeilen der Datendatei in die Verbindung: Typen, Objekte, Mengen, Zustände und Daten.
 */
final class DatenDatei {

	private final ClientDavConnection _verbindung;

	DatenDatei(final ClientDavConnection verbindung) {
		_verbindung = verbindung;
	}

	void lese(final BufferedReader ein) throws IOException {
		int nummer = 0;
		for (String zeile = ein.readLine(); zeile != null; zeile = ein.readLine()) {
			nummer++;
			zeile = zeile.trim();
			if (zeile.isEmpty() || zeile.startsWith("#")) {
				continue;
			}
			try {
				verarbeite(zeile);
			}
			catch (final RuntimeException e) {
				throw new IllegalArgumentException("Datendatei, Zeile " + nummer + ": " + zeile, e);
			}
		}
	}

	private void verarbeite(final String zeile) {
		final String[] wort = zeile.split("\\s+", 2);
		switch (wort[0]) {
			case "typ": {
				final String[] teil = teile(wort[1], 3);
				final DavObjekt typ = neuesObjekt("typ.typ", teil[0], teil[1]);
				if (teil.length > 2) {
					objekt(teil[2])._untertypen.add(typ);
				}
				break;
			}
			case "objekt": {
				final String[] teil = teile(wort[1], 3);
				neuesObjekt(teil[0], teil[1], teil.length > 2 ? teil[2] : null);
				break;
			}
			case "menge": {
				final String[] kopf = wort[1].split(":", 2);
				final String[] teil = teile(kopf[0], 2);
				final List<SystemObject> elemente = new ArrayList<>();
				for (final String pid : teile(kopf[1], 0)) {
					elemente.add(objekt(pid));
				}
				objekt(teil[0])._mengen.put(teil[1], elemente);
				break;
			}
			case "zustand": {
				final String[] kopf = wort[1].split(":", 2);
				final String[] kode = kopf[1].split("=", 2);
				_verbindung._zustaende.computeIfAbsent(kopf[0].trim(), n -> new HashMap<>())
						.put(Integer.valueOf(kode[0].trim()), kode[1].trim());
				break;
			}
			default:
				daten(zeile);
		}
	}

	/** Objekt, Attributgruppe, [Aspekt,] Pfad = Wert; ohne Aspekt sind es Konfigurationsdaten. */
	private void daten(final String zeile) {
		final String[] zuweisung = zeile.split("=", 2);
		final String[] teil = teile(zuweisung[0], 0);
		final DavObjekt objekt = objekt(teil[0]);
		final DavObjekt atg = objekt(teil[1]);
		DatenKnoten knoten = teil.length == 3
				? objekt._konfigurationsDaten.computeIfAbsent(atg, a -> new DatenKnoten(null, _verbindung._zustaende))
				: _verbindung.gehalteneDaten(objekt, atg, objekt(teil[2]));
		for (final String schritt : teil[teil.length - 1].split("\\.")) {
			final int klammer = schritt.indexOf('[');
			knoten = knoten.getItem(klammer < 0 ? schritt : schritt.substring(0, klammer));
			if (klammer >= 0) {
				final int index = Integer.parseInt(schritt.substring(klammer + 1, schritt.length() - 1));
				if (knoten.getLength() <= index) {
					knoten.setLength(index + 1);
				}
				knoten = knoten.getItem(index);
			}
		}
		knoten.setWert(wert(zuweisung[1].trim()));
	}

	/** "Text", ganze Zahl, Zahl mit Punkt oder die Pid eines Objekts. */
	private Object wert(final String text) {
		if (text.startsWith("\"")) {
			return text.substring(1, text.length() - 1);
		}
		if (text.matches("-?\\d+")) {
			return Integer.valueOf(text);
		}
		if (text.matches("-?\\d+\\.\\d+")) {
			return Float.valueOf(text);
		}
		return objekt(text);
	}

	/** Legt ein Objekt an und trägt es bei seinem Typ ein; typ.typ ist sein eigener Typ. */
	private DavObjekt neuesObjekt(final String pidTyp, final String pid, final String name) {
		final DavObjekt objekt = new DavObjekt(pid, name);
		_verbindung._objekte.put(pid, objekt);
		objekt._typ = objekt(pidTyp);
		objekt._typ._elemente.add(objekt);
		return objekt;
	}

	private DavObjekt objekt(final String pid) {
		final DavObjekt objekt = _verbindung._objekte.get(pid);
		if (objekt == null) {
			throw new IllegalArgumentException("Unbekannte Pid " + pid);
		}
		return objekt;
	}

	private static String[] teile(final String text, final int anzahl) {
		return Arrays.stream(text.split(",", anzahl)).map(String::trim).toArray(String[]::new);
	}
}
