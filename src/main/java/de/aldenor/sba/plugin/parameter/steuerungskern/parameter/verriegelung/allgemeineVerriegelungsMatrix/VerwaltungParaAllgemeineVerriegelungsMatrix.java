/*
 * Keeps the parameters of the general interlocking matrix in memory as a lazily created singleton
 * and converts them to and from the DaV attribute group. Received data is split three ways:
 * installation-wide rules grouped by display cross-section type, rules per display cross-section
 * object and rules per display object, plus one general switching reason. The constructor
 * subscribes to the parameter data of the SBA object and evaluates the current data set at once.
 * erzeugeAttributgruppe performs the reverse path: it prunes empty rule sets, then writes the
 * general switching reason and all three groups into a new Data object. Changes made through the
 * setters are announced to registered listeners as an "Aktualisierung" event.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Singleton-Klasse zur Verwaltung der Parameter fuer die allgemeine Verriegelungsmatrix
 */
public class VerwaltungParaAllgemeineVerriegelungsMatrix
{

	/**
	 * Singleton
	 */
	private static volatile VerwaltungParaAllgemeineVerriegelungsMatrix _instance = null;

	/**
	 * Debug
	 */
	private boolean _debug = false;

	/**
	 * Attributgruppe
	 */
	private String _pidAtg = "atg.sswSbaAllgemeineVerriegelungsMatrix";

	/**
	 * Standardaspekt
	 */
	public static String _pidDefaultAspekt = "asp.sswSbaVerriegelung";

	/**
	 * Allgemeiner Schaltgrund dieser Verriegelungsmatrix
	 */
	private Aspect m_schaltgrundAllgemein;

	/**
	 * Listet Parameter der Anlage je Anzeigequerschnitttyp auf
	 */
	private HashMap<EAnzeigeQuerschnittTyp, RegelnProAnzeigeTyp> m_parameterAnlage = new HashMap<EAnzeigeQuerschnittTyp, RegelnProAnzeigeTyp>();

	/**
	 * Listet Parameter je Anzeigequerschnitt auf
	 */
	private HashMap<SystemObject, RegelnProAnzeigeTyp> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, RegelnProAnzeigeTyp>();

	/**
	 * Listet Parameter je Anzeige auf
	 */
	private HashMap<SystemObject, RegelnProAnzeigeTyp> m_parameterProAnzeige = new HashMap<SystemObject, RegelnProAnzeigeTyp>();

	/**
	 * Hilfsvariable fuer die Listener
	 */
	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Lock held while received data is evaluated and while changes are discarded. Java monitors
	 * are reentrant, so verwerfeAenderungen can call auswerteAttributgruppe while already holding
	 * it.
	 */
	private Object m_mutex = new Object();

	private String m_anlage;

	/**
	 * SBA-Pid
	 */
	private String _pidSBA;

	/**
	 * Privater Konstruktor
	 */
	private VerwaltungParaAllgemeineVerriegelungsMatrix()
	{
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();

		// This default is in effect until the first data set is evaluated, and
		// auswerteAttributgruppe falls back to it again.
		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Subskribiere Parameter
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		ResultData resultData;
		kom.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Events for other attribute groups from the shared communication object are
				// ignored. This path evaluates the data but does not fire this class's own
				// listeners.
				if(evt.getPropertyName().equals(_pidAtg))
				{
					final ResultData resultData;
					resultData = kom.getData(_pidAtg);
					if(resultData != null)
					{
						auswerteAttributgruppe(resultData);
					}
				}
			}

		});

		// Data that was already present when the subscription was made would not trigger the
		// listener again, so it is evaluated here directly.
		resultData = kom.getData(_pidAtg);
		if(resultData != null)
		{
			auswerteAttributgruppe(resultData);
		}


	}

	/**
	 * Liefert die Singleinstanz gef&uuml;llt mit den Parametern
	 * 
	 * @return die Singleinstanz gef&uuml;llt mit den Parametern
	 */
	public static VerwaltungParaAllgemeineVerriegelungsMatrix getInstance()
	{
		// Double-checked locking: the field is volatile, so a thread that sees it non-null also
		// sees the fully constructed instance. The first call pays for the DaV subscription done
		// in the constructor.
		if(_instance == null)
		{
			synchronized(VerwaltungParaAllgemeineVerriegelungsMatrix.class)
			{
				if(_instance == null)
				{
					_instance = new VerwaltungParaAllgemeineVerriegelungsMatrix();
				}
			}
		}
		return _instance;
	}

	public Aspect getSchaltgrundAllgemein()
	{
		return m_schaltgrundAllgemein;
	}

	public void setSchaltgrundAllgemein(Aspect schaltgrund)
	{
		m_schaltgrundAllgemein = schaltgrund;
	}

	public void addPropertyChangeListener(PropertyChangeListener pcl)
	{
		m_pcs.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl)
	{
		m_pcs.removePropertyChangeListener(pcl);
	}



	/**
	 * Benachrichtigt die Listener ueber eine Aktualisierung der Parameter
	 */
	private void benachrichtigeListener()
	{
		// Old and new values are both null, and PropertyChangeSupport suppresses an event only
		// when both values are non-null and equal, so this event is always delivered.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
		if(_debug)
		{
			System.out.println(toString());
		}
	}

	/**
	 * Each result of the parameter attribute group is evaluated and then announced separately: two
	 * matching results in one call produce two notifications. Results of other attribute groups
	 * are skipped.
	 */
	public void auswerteAttributgruppen(ResultData[] results)
	{
		int anzahl = results.length;
		for(int i = 0; i < anzahl; i++)
		{
			ResultData dat = results[i];
			if(dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg))
			{
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	/**
	 * Ein Parameter wurde per Aussenkommunikation gesetzt. Dieser wird nun ausgewertet und in die
	 * Liste eingetragen
	 * 
	 * @param dat
	 *            Ein Parameter empfangen durch die Aussenkommunikation
	 */
	private void auswerteAttributgruppe(ResultData dat)
	{
		synchronized(m_mutex)
		{
			// A data set without data resets everything. The aspect set to null here is replaced
			// by the default after the lock is released.
			if(!dat.hasData())
			{
				m_schaltgrundAllgemein = null;
				m_parameterAnlage.clear();
				m_parameterProAnzeigeQuerschnitt.clear();
				m_parameterProAnzeige.clear();
			}
			else
			{
				Data data = dat.getData();
				m_schaltgrundAllgemein = (Aspect)data.getReferenceValue("SchaltgrundAllgemein")
						.getSystemObject();
				Data.Array a = data.getArray("AnlageRegeln");
				// The installation rules are read into one combined set first and then
				// redistributed by their Kennung.
				auswerteAttributgruppeAnlage(a);
				a = data.getArray("AnzeigeQuerschnitt");
				auswerteAttributgruppeQuerschnitt(a);
				a = data.getArray("Anzeige");
				auswerteAttributgruppeAnzeige(a);
			}
		}
		// If no aspect was read from the data, the field falls back to the default aspect once
		// evaluation is done. The three arrays are evaluated with the value in effect during
		// evaluation, because those methods read it through getSchaltgrundAllgemein().
		if(m_schaltgrundAllgemein == null)
		{
			m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
		}
	}

	/**
	 * Only the installation-wide part reaches m_parameterAnlage. The grouping is done by
	 * bestimmeRegelnProQuerschnittTyp.
	 */
	private void auswerteAttributgruppeAnlage(Data.Array array)
	{
		RegelnProAnzeigeTyp alleRegeln = new RegelnProAnzeigeTyp();
		alleRegeln.auswerteAttributgruppe(array, getSchaltgrundAllgemein());
		bestimmeRegelnProQuerschnittTyp(alleRegeln);
	}

	/**
	 * The map is rebuilt from scratch, so cross-sections missing from the new data lose their
	 * rules. If an object occurs twice in the array, the later entry replaces the earlier one.
	 */
	private void auswerteAttributgruppeQuerschnitt(Data.Array array)
	{
		int anzahl = array.getLength();

		// This lock is on the map object itself. After setParameterProAnzeigeQuerschnitt swaps the
		// map, it guards the new map.
		synchronized(m_parameterProAnzeigeQuerschnitt)
		{
			m_parameterProAnzeigeQuerschnitt.clear();

			for(int x = 0; x < anzahl; x++)
			{
				final Data d1 = array.getItem(x);
				final SystemObject anzeigeQuerschnitt = d1.getReferenceValue("AnzeigeQuerschnitt")
						.getSystemObject();
				Data.Array a = d1.getArray("AnzeigeQuerschnittRegeln");
				RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
				regeln.auswerteAttributgruppe(a, getSchaltgrundAllgemein());
				m_parameterProAnzeigeQuerschnitt.put(anzeigeQuerschnitt, regeln);
			}
		}
	}

	/**
	 * Same rebuild as for the cross-sections, but keyed by display objects and read from the
	 * AnzeigeRegeln sub-array.
	 */
	private void auswerteAttributgruppeAnzeige(Data.Array array)
	{
		int anzahl = array.getLength();
		synchronized(m_parameterProAnzeige)
		{
			m_parameterProAnzeige.clear();

			for(int x = 0; x < anzahl; x++)
			{
				final Data d1 = array.getItem(x);
				final SystemObject anzeige = d1.getReferenceValue("Anzeige").getSystemObject();
				Data.Array a = d1.getArray("AnzeigeRegeln");
				RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
				regeln.auswerteAttributgruppe(a, getSchaltgrundAllgemein());
				m_parameterProAnzeige.put(anzeige, regeln);
			}
		}
	}

	@Override
	public String toString()
	{
		String s = "";
		s = s + "Parameter Allgemeine Verriegelungsmatrix\n";
		s = s + "========================================\n";
		s = s + "Parameter Anlage:\n";
		s = s + "=================\n";
		// The installation map is printed with HashMap.toString, while the other two maps are
		// printed with object names.
		s = s + m_parameterAnlage.toString();
		s = s + "Parameter pro Anzeigequerschnitt:\n";
		s = s + "=================================\n";

		Iterator<Map.Entry<SystemObject, RegelnProAnzeigeTyp>> it = m_parameterProAnzeigeQuerschnitt
				.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp regeln = entry.getValue();
			s = s + Tools.getObjektName(anzeigeQuerschnitt) + "\n";
			s = s + regeln.toString();
		}
		s = s + "Parameter pro Anzeige:\n";
		s = s + "======================\n";
		it = m_parameterProAnzeige.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeige = entry.getKey();
			RegelnProAnzeigeTyp regeln = entry.getValue();
			s = s + Tools.getObjektName(anzeige) + "\n";
			s = s + regeln.toString();
		}
		return s;
	}

	/**
	 * Returns null for a type without rules, unlike getParameter(EAnzeigeQuerschnittTyp), which
	 * returns an empty set.
	 */
	public RegelnProAnzeigeTyp getParameterAnlage(EAnzeigeQuerschnittTyp typ)
	{
		return m_parameterAnlage.get(typ);
	}

	/**
	 * Returns the live map, not a copy. Changes made by callers are written out by
	 * erzeugeAttributgruppe and removed again by verwerfeAenderungen.
	 */
	public HashMap<SystemObject, RegelnProAnzeigeTyp> getParameterProAnzeigeQuerschnitt()
	{
		return m_parameterProAnzeigeQuerschnitt;
	}

	public void setParameterProAnzeigeQuerschnitt(
			HashMap<SystemObject, RegelnProAnzeigeTyp> parameterProAnzeigeQuerschnitt)
	{
		// Replaces the map object. Later evaluations clear and fill this new map, and
		// bereinigeParameter reaches it through the getter.
		m_parameterProAnzeigeQuerschnitt = parameterProAnzeigeQuerschnitt;
	}

	public HashMap<SystemObject, RegelnProAnzeigeTyp> getParameterProAnzeige()
	{
		return m_parameterProAnzeige;
	}

	public void setParameterProAnzeige(HashMap<SystemObject, RegelnProAnzeigeTyp> parameterProAnzeige)
	{
		m_parameterProAnzeige = parameterProAnzeige;
	}

	public void setParameter(String pid, RegelnProAnzeigeTyp regeln)
	{
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Rules addressed to the SBA object itself are ignored here and no listener is notified.
		// Installation rules are set through the overload taking an EAnzeigeQuerschnittTyp.
		if(pid.equals(_pidSBA))
		{
			return;
		}

		if(connection != null)
		{
			SystemObject so = connection.getDataModel().getObject(pid);
			if(so != null)
			{
				// The object type decides the target map. An object of any other type, a pid
				// unknown to the data model or a missing connection stores nothing, yet listeners
				// are still notified.
				if(so.getType().getPid().equals("typ.anzeigeQuerschnitt"))
				{
					m_parameterProAnzeigeQuerschnitt.put(so, regeln);
				}
				if(so.getType().getPid().equals("typ.anzeige"))
				{
					m_parameterProAnzeige.put(so, regeln);
				}
			}
		}

		benachrichtigeListener();
	}

	public void setParameter(EAnzeigeQuerschnittTyp typ, RegelnProAnzeigeTyp regeln)
	{
		// Replaces any previous rule set of this type completely instead of merging into it.
		m_parameterAnlage.put(typ, regeln);
		benachrichtigeListener();
	}

	public Data getData()
	{
		Data parameterDaten = erzeugeAttributgruppe();
		return parameterDaten;
	}

	/**
	 * Die Parameter werden in eine Attributgruppe geschrieben
	 * 
	 * @return Parameterdaten der aktuellen Konfiguration
	 */
	public Data erzeugeAttributgruppe()
	{
		// Without a DaV connection no attribute group can be created, so null is returned and no
		// pruning happens.
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if(connection == null)
		{
			return null;
		}

		// Pruning must come first, because the array lengths below are taken from the map sizes.
		// Only the cross-section and display maps are pruned; the installation rules are not.
		bereinigeParameter();
		Data data = null;
		String pidAtg = _pidAtg;
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(pidAtg);
		data = connection.createData(atg);

		// Written with the value the getter returns; after any evaluation that is never null
		// because of the default fallback.
		data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());

		Data.Array anlageRegeln = data.getArray("AnlageRegeln");
		erzeugeAnlageRegeln(anlageRegeln);

		Data.Array anzeigeQuerschnitt = data.getArray("AnzeigeQuerschnitt");
		erzeugeAnzeigeQuerschnittRegeln(anzeigeQuerschnitt);

		Data.Array anzeige = data.getArray("Anzeige");
		erzeugeAnzeigeRegeln(anzeige);

		return data;
	}

	/**
	 * Alle leere Regeln werden gel&ouml;scht
	 */
	private void bereinigeParameter()
	{
		bereinigeRegelProAnzeigeTyp(getParameterProAnzeigeQuerschnitt());
		bereinigeRegelProAnzeigeTyp(getParameterProAnzeige());
	}

	private void bereinigeRegelProAnzeigeTyp(
			HashMap<SystemObject, RegelnProAnzeigeTyp> regelnProAnzeigeTyp)
	{
		// Keys are collected first and removed after the loop, because removing from a HashMap
		// while its entry-set iterator is open would throw a ConcurrentModificationException.
		List<SystemObject> zuLoeschen = new ArrayList<SystemObject>();
		Iterator<Map.Entry<SystemObject, RegelnProAnzeigeTyp>> it;
		it = regelnProAnzeigeTyp.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp regeln = entry.getValue();
			// The rule set is pruned in place, so an entry can become empty only through this call
			// and is then dropped. Example: two cross-sections, one left with no rules, gives a
			// map of one entry.
			regeln.bereinigeParameter();
			if(regeln.getParameter().size() == 0)
			{
				zuLoeschen.add(anzeigeQuerschnitt);
			}
		}
		for(SystemObject so:zuLoeschen)
		{
			regelnProAnzeigeTyp.remove(so);
		}
	}

	/**
	 * Es werden die Regeln der Anlage fuer den WZG-Typ erzeugt. Hierzu werden alle
	 * EAnzeigeQuerschnittTypen abgefragt und deren Eintraege beruecksichtigt
	 * 
	 * @param array
	 *            Attributgruppe
	 */
	private void erzeugeAnlageRegeln(Data.Array array)
	{
		// All installation rules are stored under the display type looked up for WZG_A; rules
		// under other display types in m_parameterAnlage are not written.
		SystemObject wzgTyp = Konfig.getInstance().getWZGTypByPid(AnzeigeElementTyp.WZG_A.getPid());
		RegelnProAnzeigeTyp tmp = new RegelnProAnzeigeTyp();
		ListeMitRegeln paraTmp = tmp.getParameter(wzgTyp);

		Iterator<Map.Entry<EAnzeigeQuerschnittTyp, RegelnProAnzeigeTyp>> it = m_parameterAnlage.entrySet()
				.iterator();
		while(it.hasNext())
		{
			Map.Entry<EAnzeigeQuerschnittTyp, RegelnProAnzeigeTyp> entry = it.next();
			EAnzeigeQuerschnittTyp typ = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			ListeMitRegeln para = rpat.getParameter(wzgTyp);
			if(para != null)
			{
				Vector<RegelAllgemeineVerriegelungsMatrix> regeln = para.getParameter();
				if(regeln != null)
				{
					for(RegelAllgemeineVerriegelungsMatrix regel:regeln)
					{
						// The cross-section type name is written into the stored rule object
						// itself. This Kennung is what bestimmeRegelnProQuerschnittTyp uses to
						// regroup the rules when the data is read back.
						regel.setKennung(typ.getName());
						paraTmp.addRegel(regel);
					}
				}
			}
		}
		// All types are merged into one list, so the AnlageRegeln array holds at most one entry.
		erzeugeRegeln(array, tmp);
	}

	private void erzeugeAnzeigeQuerschnittRegeln(Data.Array array)
	{
		HashMap<SystemObject, RegelnProAnzeigeTyp> paraAq = getParameterProAnzeigeQuerschnitt();
		int anzahlAQ = paraAq.size();
		// The length is set before filling; each map entry takes the next index. The array order
		// follows HashMap iteration and is not stable.
		array.setLength(anzahlAQ);
		int i = 0;
		Iterator<Map.Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAq.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			Data dataAQ = array.getItem(i++);
			dataAQ.getReferenceValue("AnzeigeQuerschnitt").setSystemObject(anzeigeQuerschnitt);
			Data.Array arrayRegeln = dataAQ.getArray("AnzeigeQuerschnittRegeln");
			erzeugeRegeln(arrayRegeln, rpat);
		}
	}

	private void erzeugeAnzeigeRegeln(Data.Array array)
	{
		HashMap<SystemObject, RegelnProAnzeigeTyp> paraAnzeige = getParameterProAnzeige();
		int anzahlAnzeigen = paraAnzeige.size();
		// Same scheme as for the cross-sections, with Anzeige as the reference attribute and
		// AnzeigeRegeln as the sub-array.
		array.setLength(anzahlAnzeigen);
		int i = 0;
		Iterator<Map.Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAnzeige.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeige = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			Data dataAQ = array.getItem(i++);
			dataAQ.getReferenceValue("Anzeige").setSystemObject(anzeige);
			Data.Array arrayRegeln = dataAQ.getArray("AnzeigeRegeln");
			erzeugeRegeln(arrayRegeln, rpat);
		}
	}

	/**
	 * Writes one array item per display type key, each with its rules. Example: a set with keys T1
	 * (two rules) and T2 (one rule) gives two items whose Regeln arrays have lengths 2 and 1.
	 */
	private void erzeugeRegeln(Data.Array array, RegelnProAnzeigeTyp rpat)
	{
		HashMap<SystemObject, ListeMitRegeln> p = rpat.getParameter();
		int anzahl = p.size();
		array.setLength(anzahl);
		int i = 0;
		Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = p.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
			SystemObject anzeigeTyp = entry.getKey();
			ListeMitRegeln regeln = entry.getValue();
			Data aktuell = array.getItem(i++);
			aktuell.getReferenceValue("AnzeigeTyp").setSystemObject(anzeigeTyp);
			Data.Array r = aktuell.getArray("Regeln");
			Vector<RegelAllgemeineVerriegelungsMatrix> parameter = regeln.getParameter();
			r.setLength(parameter.size());
			for(int j = 0; j < parameter.size(); j++)
			{
				Data d = r.getItem(j);
				RegelAllgemeineVerriegelungsMatrix rv = parameter.get(j);
				d.getReferenceValue("SchaltgrundRegel").setSystemObject(rv.getSchaltgrundRegel());
				// The direction is stored by its coding as an unscaled value in the attribute
				// Vorgänger/Nachfolger, spelled with the escaped umlaut.
				d.getUnscaledValue("Vorg\u00e4ngerNachfolger").set(rv.getRichtung().getKodierung());
				d.getTextValue("Kennung").setText(rv.getKennung());
				Vector<WVZInhalt> inhalte = rv.getZuPruefendeZeichenFolge();
				Data.Array a = d.getArray("Zeichenfolge");
				a.setLength(inhalte.size());
				for(int k = 0; k < inhalte.size(); k++)
				{
					WVZInhalt x = inhalte.get(k);
					// Each sign content fills its own array item; the sign sequence is written in
					// list order.
					x.erzeugeAttributgruppe(a.getItem(k));
				}
			}
		}
	}

	/**
	 * Liefert die Parameter fuer ein Objekt. Sind keine zugeordnet, wird ein leeres Set
	 * zurueckgeliefert
	 * 
	 * @param pid
	 *            die Pid des Objekts, dessen Parameter geliefert werden sollen
	 * @return die Parameter fuer ein Objekt
	 */
	public RegelnProAnzeigeTyp getParameter(String pid)
	{
		Iterator<SystemObject> it;
		SystemObject so;

		// The search goes through the keys one by one and compares pids. Cross-sections are
		// searched before displays, so if a pid occurs in both maps, the cross-section entry is
		// returned.
		it = m_parameterProAnzeigeQuerschnitt.keySet().iterator();
		while(it.hasNext())
		{
			so = it.next();
			if(pid.equals(so.getPid()))
			{
				return m_parameterProAnzeigeQuerschnitt.get(so);
			}
		}

		it = m_parameterProAnzeige.keySet().iterator();
		while(it.hasNext())
		{
			so = it.next();
			if(pid.equals(so.getPid()))
			{
				return m_parameterProAnzeige.get(so);
			}
		}
		// The empty set returned here is not stored in either map, so rules added to it are lost
		// unless passed back through setParameter.
		return new RegelnProAnzeigeTyp();
	}

	/**
	 * Liefert die Parameter fuer einen Anzeigequerschnitttyp. Sind keine zugeordnet, wird ein leeres Set
	 * zurueckgeliefert
	 * 
	 * @param typ
	 *            der Anzeigequerschnitttyp, dessen Parameter geliefert werden sollen
	 * @return die Parameter fuer den Anzeigequerschnitttyp
	 */
	public RegelnProAnzeigeTyp getParameter(EAnzeigeQuerschnittTyp typ)
	{
		// As above, the empty default is not stored in m_parameterAnlage.
		if(m_parameterAnlage.containsKey(typ))
		{
			return m_parameterAnlage.get(typ);
		}
		else
		{
			return new RegelnProAnzeigeTyp();
		}
	}

	/**
	 * Die Regeln der Anlage werden sortiert nach ihrer Kennung, d.h. nach ihren EAnzeigeQuerschnittTyp
	 * 
	 * @param alleRegeln
	 *            alle Regeln der Anlage
	 */
	private void bestimmeRegelnProQuerschnittTyp(RegelnProAnzeigeTyp alleRegeln)
	{
		SystemObject wzgTyp = Konfig.getInstance().getWZGTypByPid(AnzeigeElementTyp.WZG_A.getPid());
		synchronized(m_parameterAnlage)
		{
			m_parameterAnlage.clear();
			// Only rules under the WZG_A display type are redistributed. A rule whose Kennung
			// yields no type is dropped.
			ListeMitRegeln para = alleRegeln.getParameter(wzgTyp);
			for(RegelAllgemeineVerriegelungsMatrix p:para.getParameter())
			{
				String kennung = p.getKennung();
				EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.getTyp(kennung);
				if(typ != null)
				{
					// The group is created on first use. Example: rules with Kennungen mapping to
					// T1, T2, T1 give T1 two rules in received order and T2 one rule.
					if(!m_parameterAnlage.containsKey(typ))
					{
						m_parameterAnlage.put(typ, new RegelnProAnzeigeTyp());
					}
					RegelnProAnzeigeTyp regeln = m_parameterAnlage.get(typ);
					ListeMitRegeln x = regeln.getParameter(wzgTyp);
					x.addRegel(p);
				}
			}
		}
	}

	/**
	 * Verwirft nicht gesendete Aenderungen: die Parameter werden wieder aus dem zuletzt vom DaV
	 * empfangenen Datensatz bestimmt, ohne Datensatz sind sie leer.
	 */
	public void verwerfeAenderungen()
	{
		synchronized(m_mutex)
		{
			// The data set last held by the communication object is used, so unsent local changes
			// are lost. Without a data set the maps remain empty, and the general switching reason
			// keeps its current value.
			ResultData resultData = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			m_parameterAnlage.clear();
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if(resultData != null)
			{
				auswerteAttributgruppe(resultData);
			}
		}
	}
}
