package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Vector;

/**
 * Verwaltung für alle konfigurierten Anzeigetypen.
 * Ordnet den Anzeigequerschnitten (über ihre PID) ihren {@link EAnzeigeQuerschnittTyp} zu.
 *
 */
public class VerwaltungAnzeigeTypen
{

	/**Einzige Instanz dieser Klasse*/
	private static volatile VerwaltungAnzeigeTypen _instance;

	/**
	 * Hashmap, die die Anzeigetypen zuordnet: Objekt-PID, Anzeigetyp
	 */
	private HashMap<String, EAnzeigeQuerschnittTyp> _zuordnung;

	/**
	 * Privater Konstruktor für Singleton
	 */
	private VerwaltungAnzeigeTypen()
	{
		_zuordnung = new HashMap<String, EAnzeigeQuerschnittTyp>();
		// The table is built once, so later changes in VerwaltungMoeglicheAnzeigeQuerschnitte are
		// not picked up.
		bestimmeTypen();
	}

	/**
	 * Einstiegsmethode, um von außen Zugriff auf die einzige Instanz der Klasse zu bekommen
	 * @return Einzige Instanz der Klasse
	 */
	public static VerwaltungAnzeigeTypen getInstance()
	{
		if(_instance == null)
		{
			synchronized(VerwaltungAnzeigeTypen.class)
			{
				if(_instance == null)
				{
					_instance = new VerwaltungAnzeigeTypen();
				}
			}
		}
		return _instance;
	}

	/**
	 * Übernimmt die Zuordnung aus {@link VerwaltungMoeglicheAnzeigeQuerschnitte} und legt sie nach Objekt-PID ab
	 */
	private void bestimmeTypen()
	{
		final HashMap<SystemObject, AnzeigeQuerschnittMitTyp> zuordnung = VerwaltungMoeglicheAnzeigeQuerschnitte.getInstance().getZuordnung();
		for(final Iterator<Entry<SystemObject, AnzeigeQuerschnittMitTyp>> it = zuordnung.entrySet().iterator(); it.hasNext();)
		{
			final Entry<SystemObject, AnzeigeQuerschnittMitTyp> entry = it.next();
			final SystemObject so = entry.getKey();
			final EAnzeigeQuerschnittTyp typ = entry.getValue().getTyp();
			if(so != null)
			{
				// Keyed by PID, so objects with the same PID collapse to the last one seen.
				// Entries with a null object are skipped.
				_zuordnung.put(so.getPid(), typ);
			}

		}
	}

	/**
	 * Anzeigetyp für einen Anzeigequerschnitt auffinden
	 * @param pidAnzeigeQuerschnitt Der Anzeigequerschnitt (PID) für den Anzeigetyp gesucht wird
	 * @return {@link EAnzeigeQuerschnittTyp} für einen Anzeigequerschnitt auf Basis der Kennung
	 */
	public EAnzeigeQuerschnittTyp getTyp(final String pidAnzeigeQuerschnitt)
	{
		// Returns null for a PID that has no entry.
		return _zuordnung.get(pidAnzeigeQuerschnitt);
	}

	/**
	 * Anzeigetyp für einen Anzeigequerschnitt auffinden
	 * @param anzeigeQuerschnitt der Anzeigequerschnitt für den {@link EAnzeigeQuerschnittTyp} gesucht wird
	 * @return {@link EAnzeigeQuerschnittTyp} für einen Anzeigequerschnitt
	 */
	public EAnzeigeQuerschnittTyp getTyp(final SystemObject anzeigeQuerschnitt)
	{
		// anzeigeQuerschnitt must not be null.
		return getTyp(anzeigeQuerschnitt.getPid());
	}

	/**
	 * Alle Anzeigetypen, die am System konfiguriert sind.
	 * @return Feld der Anzeigetypen ohne Duplikate
	 */
	public EAnzeigeQuerschnittTyp[] getTypen()
	{
		// List.contains keeps each type once, in HashMap iteration order.
		final List<EAnzeigeQuerschnittTyp> l = new ArrayList<EAnzeigeQuerschnittTyp>();
		for(final Iterator<Entry<String, EAnzeigeQuerschnittTyp>> it = _zuordnung.entrySet().iterator(); it.hasNext();)
		{
			final Entry<String, EAnzeigeQuerschnittTyp> entry = it.next();
			final EAnzeigeQuerschnittTyp typ = entry.getValue();
			if(!l.contains(typ))
			{
				l.add(typ);
			}
		}
		return l.toArray(new EAnzeigeQuerschnittTyp[l.size()]);
	}

	/**
	 * Überprüft, ob ein Anzeigetyp aktuell im System verwendet wird
	 * @param typ Anzeigetyp der überprüft werden soll
	 * @return true, wenn Anzeigetyp in verwendung, sonst false
	 */
	public boolean isAnzeigeTypInVerwendung(final EAnzeigeQuerschnittTyp typ)
	{
		// Checks the cross sections currently in Konfig. One without an entry yields null and
		// matches only a null typ.
		final Vector<SystemObject> aqs = Konfig.getInstance().getAnzeigeQuerschnitte();
		for(final SystemObject so : aqs)
		{
			if(getTyp(so) == typ)
			{
				return true;
			}
		}
		return false;
	}

}
