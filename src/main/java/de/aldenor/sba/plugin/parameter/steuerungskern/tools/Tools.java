/*
 * Static helpers that look up configuration objects over the connection held by the DaVVerbindung
 * singleton and fill SWT labels with images of display contents. The display-type lookup picks a
 * source by the type pid of the given object, drops one type for the A8 project and sorts the rest
 * by name. Aspects come from VerwaltungMoeglicheSchaltgruende and are sorted by name, so name
 * lists and name lookups agree on order. Object lists walk a type together with all of its
 * subtypes. The displays of a display cross-section are cached per object in one shared concurrent
 * map, and both lookup methods read and fill it.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.tools;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.NonMutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.dav.daf.main.config.SystemObjectType;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeElementFigure;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltAuswahlDialog;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheSchaltgruende;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Beinhaltet einige Methoden, die ueberall verwendet werden
 *
 */
public class Tools
{

	/** beinhaltet alle moeglichen Anzeigen zu einem Anzeigequerschnitt */
	private static ConcurrentHashMap<SystemObject, SystemObject[]> _anzeigenZuAq = new ConcurrentHashMap<SystemObject, SystemObject[]>();

	/**
	 * Bestimmt alle moeglichen Anzeigetypen, fuer die Wechselverkehrszeichen
	 * angezeigt werden koennen.<br>
	 * Der Eingabeparameter eines SystemObjektes kann ein AQ, eine Anzeige oder ein SSW-Anlagenobjekt sein.
	 *
	 */
	public static Vector<SystemObject> bestimmeAnzeigeTypen(final String pidObjekt)
	{
		// Stays empty when there is no connection, the pid is unknown, or the type matches none of
		// the three pids, so callers get an empty vector, never null.
		Vector<SystemObject> v = new Vector<SystemObject>();

		ClientDavInterface connection = DaVVerbindung.getInstanz()
				.getDaVVerbindung();
		if(connection != null)
		{
			SystemObject so = connection.getDataModel().getObject(pidObjekt);
			if(so != null)
			{
				// An object has one type, so at most one of these three pid checks matches.
				if(so.getType().getPid()
						.equals("typ.sswSbaStreckenBeeinflussungsAnlage"))
				{
					v = bestimmeAnzeigeTypenZuAnlage(pidObjekt);
				}
				if(so.getType().getPid()
						.equals("typ.anzeigeQuerschnitt"))
				{
					v = bestimmeAnzeigeTypenZuAnzeigeQuerschnitt(pidObjekt);
				}
				if(so.getType().getPid()
						.equals("typ.anzeige"))
				{
					v = bestimmeAnzeigeTypenZuAnzeige(pidObjekt);
				}

				// Sortieren
				TreeMap<String, SystemObject> sort = new TreeMap<String, SystemObject>();
				// Keyed by name, so the result is ascending by name, for example "B","A" becomes
				// "A","B". Two types with the same name collapse to the one put last, and types
				// rejected by isVerwenden are left out.
				for(SystemObject so1:v)
				{
					if(Tools.isVerwenden(so1))
					{
						sort.put(so1.getName(), so1);
					}
					
				}
				// The vector returned by the helper is emptied and refilled in name order.
				v.clear();
				Iterator<Map.Entry<String,SystemObject>> it = sort.entrySet().iterator();
				while(it.hasNext())
				{
					Map.Entry<String,SystemObject> entry = it.next();
					v.add(entry.getValue());
				}
			}

		}

		return v;
	}

	private static boolean isVerwenden(SystemObject so)
	{
		// Returns false only for this single pid and only when the project is A8; every other
		// combination is kept.
		if(ProjektSpezifischeEinstellungen.getInstance().getSba() == ProjektSpezifischeEinstellungen.SBA.A8 &&
		   so.getPid().equals("sba.anzeigeTyp.A8.sba_stgt.TypD2"))
		{
			return false;
		}
		return true;
	}

	private static Vector<SystemObject> bestimmeAnzeigeTypenZuAnlage(final String pidAnlage)
	{
		// Only called from bestimmeAnzeigeTypen after it has checked that the connection is not
		// null.
		ClientDavInterface connection = DaVVerbindung.getInstanz()
				.getDaVVerbindung();
		DataModel model = connection.getDataModel();
		Vector<SystemObject> v = new Vector<SystemObject>();
		// One entry per supplied type, in the order getVersorgteTypen yields them.
		for(AnzeigeElementTyp aet:AnzeigeElementTyp.getVersorgteTypen())
		{
			SystemObject so = model.getObject(aet.getPid());
			v.add(so);
		}

		return v;
	}

	private static Vector<SystemObject> bestimmeAnzeigeTypenZuAnzeige(final String pidAnzeige)
	{
		Vector<SystemObject> v = new Vector<SystemObject>();
		// Holds at most one type; empty when Konfig finds no type for this display.
		SystemObject typ = Konfig.getInstance().getWzgTypVonAnzeige(pidAnzeige);
		if(typ != null)
		{
			v.add(typ);
		}
		return v;
	}

	private static Vector<SystemObject> bestimmeAnzeigeTypenZuAnzeigeQuerschnitt(final String pidAnzeigeQuerschnitt)
	{
		return Konfig.getInstance().getWzgTypenVonAnzeigeQuerschnitt(pidAnzeigeQuerschnitt);
	}

	public static SystemObject getAnzeigeTyp(final String pid)
	{
		// Requires an established connection, because the result of getDaVVerbindung is used
		// without a null check.
		ClientDavInterface connection = DaVVerbindung.getInstanz()
				.getDaVVerbindung();
		return connection.getDataModel().getObject(pid);
	}

	/**
	 * Liefert die existierenden Aspekte. Diese werden sortiert hinsichtlich Namen
	 *
	 * @return der Vektor der Objekte
	 */
	public static Vector<SystemObject> getAspekte()
	{
		// Keyed by name, so the order is ascending by name and aspects with equal names collapse
		// to the last one.
		List<SystemObject> typen = VerwaltungMoeglicheSchaltgruende.getInstance().getSchaltgruende();
		TreeMap<String,SystemObject> sort = new TreeMap<String,SystemObject>();
		for(SystemObject so:typen)
		{
			sort.put(so.getName(), so);
		}
		
		Vector<SystemObject> v = new Vector<SystemObject>();
		for(String s:sort.keySet())
		{
			v.add(sort.get(s));
		}
		
		return v;
	}

	/**
	 * Liefert die Namen der Aspekte.
	 *
	 * @return das Feld der Aspekte
	 */
	public static String[] getNamenDerAspekte()
	{
		Vector<SystemObject> aspekte = getAspekte();
		// Array positions match the name order of getAspekte, so index i names the aspect at index
		// i there.
		String[] namen = new String[aspekte.size()];
		for(int i = 0; i < aspekte.size();i++)
		{
			namen[i] = aspekte.get(i).getName();
		}

		return namen;
	}

	/**
	 * Bestimmt zu dem Namen den zugehoerigen Aspekt
	 *
	 * @param name der Aspektname
	 * @return des zugehoerige Aspekt. <code>null</code>, wenn nicht gefunden
	 */
	public static Aspect getAspekt(String name)
	{
		// Returns the first aspect with this exact name. The cast throws ClassCastException if
		// that entry is not an Aspect.
		Vector<SystemObject> schaltgruende = getAspekte();
		for(SystemObject so:schaltgruende)
		{
			if(so.getName().equals(name))
			{
				Aspect a = (Aspect)so;
				return a;
			}
		}

		return null;
	}

	public static String getWVZInhalt(WVZInhalt wvzInhalt)
	{
		// Each missing level yields the literal text "null" rather than null, so the result can be
		// shown or concatenated without a check.
		if(wvzInhalt == null)
		{
			return "null";
		}
		else if(wvzInhalt.getAnzeigenInhalt() == null)
		{
			return "null";
		}
		else
		{
			if(wvzInhalt.getAnzeigenInhalt().getName() == null)
			{
				return "null";
			}
			return wvzInhalt.getAnzeigenInhalt().getName();
		}
	}

	/**
	 * Liefert den Objektnamen eines Objektes zurueck
	 *
	 * @param objekt das Objekt
	 * @return der Name oder "null"
	 */
	public static String getObjektName(SystemObject objekt)
	{
		if(objekt == null)
		{
			return "null";
		}
		else if(objekt.getName() == null)
		{
			return "null";
		}
		else
		{
			return objekt.getName();
		}
	}

	/**
	 * Placeholder entry that bestimmeObjektNamen puts at the front of the list when mitUndefiniert
	 * is set.
	 */
	public static String _undefiniert = "undefiniert";

	/**
	 * Bestimmt zu dem uebergebenen Systemobjekttyp alle Typen der Objekte, selbst und alle Subtypen.
	 *
	 * @return die Liste der gefundene Typen
	 */
	public static List<SystemObjectType> getSystemObjektTypen(final String pidTyp)
	{
		// pidTyp must name a type known to the data model, because the recursion dereferences the
		// type at once.
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		List<SystemObjectType> liste = new ArrayList<SystemObjectType>();
		SystemObjectType sot = connection.getDataModel().getType(pidTyp);

		bestimmeObjektTypen(sot, liste);

		return liste;
	}

	private static void bestimmeObjektTypen(SystemObjectType sot, List<SystemObjectType> liste)
	{
		// Pre-order walk: the type goes in before its subtypes, for example T with subtypes U and
		// V gives [T, U, V]. Both branches add the type, so a type reached through several
		// supertypes appears once per path.
		if(sot.getSubTypes().size() != 0)
		{
			liste.add(sot);
			for(SystemObjectType subTyp:sot.getSubTypes())
			{
				bestimmeObjektTypen(subTyp, liste);
			}
		}
		else
		{
			liste.add(sot);
		}
	}

	/**
	 * Bestimmt zu dem PID des Objekttyps alle realen Objekte, die diesen Typ besetzen.
	 * Objekte, deren PID mit "swarco.pua" beginnt, werden ausgelassen.
	 *
	 * @return die Liste der gefundenen Objekte
	 */
	public static List<SystemObject> getSystemObjekte(final String pidTyp)
	{
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		List<SystemObjectType> typen = getSystemObjektTypen(pidTyp);
		List<SystemObject> objekte = new ArrayList<SystemObject>();
		for(SystemObjectType sot:typen)
		{
			// Each type is fetched again by pid. The contains check drops objects already
			// collected through another type, which costs a linear scan per object.
			List<SystemObject> elemente = connection.getDataModel().getType(sot.getPid()).getElements();
			for(SystemObject so:elemente)
			{
				// Objects whose pid starts with this fixed prefix are skipped and never reach the
				// result.
				if(so.getPid().startsWith("swarco.pua"))
				{
					continue;
				}
				if(!objekte.contains(so))
				{
					objekte.add(so);
				}
			}
		}

		return objekte;
	}

	/**
	 * Bestimmt die Namen aller uebergebenen Systemobjekte <br>
	 * Die Liste wird sortiert!
	 *
	 * @return die Liste der Namen der gefundenen Objekte
	 */
	public static List<String> bestimmeObjektNamen(final List<SystemObject> objekte, boolean mitUndefiniert)
	{
		List<String> l = new ArrayList<String>();
		for(SystemObject so:objekte)
		{
			l.add(getName(so));
		}

		// Sorting happens before the placeholder is inserted, so _undefiniert always stays at
		// index 0 whatever its alphabetical place.
		Collections.sort(l);
		if(mitUndefiniert)
		{
			l.add(0, _undefiniert);
		}

		return l;
	}

	/**
	 * siehe bestimmeObjektNamen
	 *
	 */
	public static List<String> bestimmeObjektNamen(final List<SystemObject> objekte)
	{
		return bestimmeObjektNamen(objekte, false);
	}

	/**
	 * Gibt den Namen oder Pid des uebergebenen Systemobjektes zurueck
	 *
	 * @return der Name zum übergebenen Objekt
	 */
	public static String getName(SystemObject systemObject)
	{
		if(systemObject == null)
		{
			return null;
		}

		return systemObject.getNameOrPidOrId();
	}

	public static int getZeilenHoehe(AnzeigeElementTyp anzeigeTyp)
	{
		// Default for every type not listed below, including null. For example WZG_TAQ gives 50
		// and WZG_BAG gives 90.
		int hoehe = 40;
		if(anzeigeTyp == AnzeigeElementTyp.WZG_BAQ)
		{
			hoehe = 90;
		}
		else if(anzeigeTyp == AnzeigeElementTyp.WZG_TAQ)
		{
			hoehe = 50;
		}
		else if(anzeigeTyp == AnzeigeElementTyp.WZG_WAQ)
		{
			hoehe = 50;
		}
		else if(anzeigeTyp == AnzeigeElementTyp.WZG_BAG)
		{
			hoehe = 90;
		}

		return hoehe;

	}

	public static int getZeilenHoehe(AnzeigeElementTyp anzeigeTyp, int max)
	{
		// Takes the larger value: WZG_BAQ (90) with max 60 gives 90, and with max 120 gives 120.
		int hoehe = getZeilenHoehe(anzeigeTyp);
		if(hoehe < max)
		{
			hoehe = max;
		}

		return hoehe;
	}

	public static String getBezeichnungAnzeigeTyp(SystemObject so)
	{
		// replace removes every occurrence of the prefix, not only a leading one.
		return so.getName()
				.replace("SBA AnzeigeTyp ", "");
	}

	/**
	 * @return die maximale Breite eines Bildes
	 */
	public static int getMaxBreiteBild()
	{
		return 50;
	}

	public static void setzeBildInhalte(final Label label, WVZInhalt inhalt, final AnzeigeElementTyp anzeigeTyp)
	{
		try
		{
			// Never packs the parent, and any exception is printed and swallowed, so UI callers
			// keep running.
			setzeBildInhalte(label, inhalt, anzeigeTyp, false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setzeBildInhalte(final Label label, WVZInhalt inhalt, final AnzeigeElementTyp anzeigeTyp, boolean packen)
	{
		// If the content, its AnzeigenInhalt or the type found by pid is null, the label keeps its
		// previous image and data.
		if(inhalt != null)
		{
			if(inhalt.getAnzeigenInhalt() != null)
			{

				String pidWvzInhalt = inhalt.getPid();
				AnzeigeInhaltTyp ait = AnzeigeInhaltTyp.getTyp(pidWvzInhalt);
				if(ait != null)
				{
					// The label data is set the same way as in waehleBildInhaltAus, so the
					// selected content can be read back from labels filled either way.
					label.setData(ait.getBildInhalt());
					Image image = AnzeigeElementFigure.getImage(anzeigeTyp, ait);
					label.setImage(image);
					if(packen)
					{
						// With packen set, the parent is laid out again so it fits the new image
						// size.
						label.getParent().pack(true);
					}

				}
			}
		}
	}

	/**
	 * Oeffnet den Auswahldialog, um einen Bildinhalt zum Pruefen auszuwaehlen.
	 *
	 * @param e
	 * @param anzeigeTyp
	 */
	public static void waehleZuPruefendesBild(MouseEvent e, final AnzeigeElementTyp anzeigeTyp)
	{
		// The three public variants differ only in these flags. The check variant offers "any" and
		// negated contents but no don't-care, the MitDontCare variant offers all three, and the
		// switch variant offers none.
		boolean mitDontCare = false;
		boolean mitBeliebig = true;
		boolean mitNegiertenInhalten = true;
		waehleBildInhaltAus(e, mitDontCare, mitBeliebig, mitNegiertenInhalten, anzeigeTyp);
	}

	/**
	 * Oeffnet den Auswahldialog, um einen Bildinhalt zum Pruefen auszuwaehlen.
	 *
	 * @param e
	 * @param anzeigeTyp
	 */
	public static void waehleZuPruefendesBildMitDontCare(MouseEvent e, final AnzeigeElementTyp anzeigeTyp)
	{
		boolean mitDontCare = true;
		boolean mitBeliebig = true;
		boolean mitNegiertenInhalten = true;
		waehleBildInhaltAus(e, mitDontCare, mitBeliebig, mitNegiertenInhalten, anzeigeTyp);
	}

	/**
	 * Oeffnet den Auswahldialog, um einen Bildinhalt zum Schalten auszuwaehlen.
	 *
	 * @param e
	 * @param anzeigeTyp
	 */
	public static void waehleZuSchaltendesBild(MouseEvent e, final AnzeigeElementTyp anzeigeTyp)
	{
		boolean mitDontCare = false;
		boolean mitBeliebig = false;
		boolean mitNegiertenInhalten = false;
		waehleBildInhaltAus(e, mitDontCare, mitBeliebig, mitNegiertenInhalten, anzeigeTyp);
	}

	public static void waehleBildInhaltAus(MouseEvent e,
			boolean mitDontCare,
			boolean mitBeliebig,
			boolean mitNegiertenInhalten, final AnzeigeElementTyp anzeigeTyp)
	{
		// The dialog opens on the active workbench shell. A null result leaves the label
		// untouched.
		AnzeigeInhaltAuswahlDialog dialog =
				new AnzeigeInhaltAuswahlDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell());
		AnzeigeInhaltTyp inhalt = dialog.oeffne(anzeigeTyp, mitDontCare, mitBeliebig, mitNegiertenInhalten);
		if(inhalt != null)
		{
			// The event source must be a Label, as it is for the listeners that CompositeTools
			// registers.
			Label im = (Label)e.getSource();
			im.setData(inhalt.getBildInhalt());
			Image image = AnzeigeElementFigure.getImage(anzeigeTyp, inhalt);
			im.setImage(image);
		}
	}

	public static SystemObject[] _getSystemObjekteAnzeigen(SystemObject soAQ)
	{
		// Writes to the console on every call, cached or not.
		System.out.println("Tools.getSystemObjekteAnzeigen() " + soAQ.getPid());

		// The cache is shared with getSystemObjekteAnzeigen, so whichever method fills an entry
		// first decides the array that both return for that object.
		if(_anzeigenZuAq.containsKey(soAQ))
		{
			return _anzeigenZuAq.get(soAQ);
		}

		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if(connection == null)
		{
			return new SystemObject[0];
		}

		String pidAQ = soAQ.getPid();
		// Display pids are derived from the cross-section pid. For example, "aq.X" is probed as
		// "anzeige.X.anzeige1", "anzeige.X.anzeige2" and so on. Probing stops at the first missing
		// number, so displays after a gap are not found, and that miss is always logged.
		String tmp = pidAQ.replace("aq.", "");

		Vector<SystemObject> soAnzeigen = new Vector<SystemObject>();
		if(connection != null)
		{
			DataModel datenModell = connection.getDataModel();
			int i = 0;
			SystemObject so = null;
			do
			{
				String pidAnzeige = "anzeige." + tmp + ".anzeige" + (i + 1);
				i++;
				System.out.println("Tools.getSystemObjekteAnzeigen() " + pidAnzeige);
				so = datenModell.getObject(pidAnzeige);
				if(so != null)
				{
					soAnzeigen.add(so);
				}
				else
				{
					System.err.println("Tools.getSystemObjekteAnzeigen() Kein Systemobjekt zu PID " + pidAnzeige + " gefunden !");
				}
			}
			while(so != null);
		}
		SystemObject[] alsArray = soAnzeigen.toArray(new SystemObject[soAnzeigen.size()]);
		_anzeigenZuAq.put(soAQ, alsArray);
		// The array passed in is exactly large enough, so toArray fills and returns the cached
		// array itself.
		return soAnzeigen.toArray(alsArray);
	}

	public static SystemObject[] getSystemObjekteAnzeigen(final SystemObject soAQ)
	{
		if(_anzeigenZuAq.containsKey(soAQ))
		{
			// Returns the cached array itself, so changes a caller makes to it are seen by every
			// later caller.
			return _anzeigenZuAq.get(soAQ);
		}

		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// With no connection an empty array is returned without caching it, so a later call tries
		// again.
		if(connection == null)
		{
			return new SystemObject[0];
		}

		TreeMap<String, SystemObject> sorter = new TreeMap<String, SystemObject>();
		// soAQ must be a ConfigurationObject. A missing "Anzeigen" set gives an empty array, and
		// that empty array is cached.
		ConfigurationObject co = (ConfigurationObject)soAQ;
		NonMutableSet set = co.getNonMutableSet("Anzeigen");
		if(set != null)
		{
			List<SystemObject> anzeigen = set.getElements();
			for(SystemObject so:anzeigen)
			{
				// Keyed by pid, so the order is by string comparison, where "anzeige10" comes
				// before "anzeige2".
				sorter.put(so.getPid(), so);
			}
		}
		SystemObject[] anzeigenArray = new SystemObject[sorter.size()];
		int index = 0;
		Iterator<Map.Entry<String, SystemObject>> it = sorter.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<String, SystemObject> entry = it.next();
			anzeigenArray[index++] = entry.getValue();
		}

		_anzeigenZuAq.put(soAQ, anzeigenArray);

		return anzeigenArray;
	}

}
