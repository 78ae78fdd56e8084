package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeTypEigenschaften;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeTypen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Verwaltung der Parameter, die zu einem {@link EAnzeigeTypen} gehören und spezifische Zuordnungen für {@link AnzeigeElementTyp}en bereithalten
 *
 */
public class VerwaltungAnzeigeTypMitWVZInhalt
{

	private static volatile VerwaltungAnzeigeTypMitWVZInhalt _instance;

	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Name der Attributgruppe
	 */
	public static String _pidAtg = "atg.sswSbaAnzeigeTypMitWVZInhalt";

	/**
	 * Definierte Anzeigetypen
	 */
	private ConcurrentHashMap<EAnzeigeTypen, AnzeigeTypEigenschaften> _definitionen = new ConcurrentHashMap<EAnzeigeTypen, AnzeigeTypEigenschaften>();

	/**
	 * PID des SBA
	 */
	private String _pidSBA;

	/**
	 * Privater Konstruktor
	 */
	private VerwaltungAnzeigeTypMitWVZInhalt()
	{
		// Order matters: the data kind is registered and the listener attached before the first
		// read, so data arriving later is still evaluated. Defaults are checked only after that
		// read.
		_pidSBA = ProjektSpezifischeEinstellungen.getPidSba();

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());

		kom.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(final PropertyChangeEvent evt)
			{
				if(evt.getPropertyName().equals(_pidAtg))
				{
					final ResultData resultData = kom.getData(_pidAtg);
					if(resultData != null)
					{
						auswerteAttributgruppe(resultData);
					}
				}
			}
		});
		final ResultData resultData = kom.getData(_pidAtg);
		if(resultData != null)
		{
			auswerteAttributgruppe(resultData);
		}
		pruefeAufDefaultWerte();
	}

	/**
	 * Falls keine Parameter von der DAV geladen werden konnten, werden Defaultwerte erzeugt und der Attributgruppe gesetzt
	 */
	private void pruefeAufDefaultWerte()
	{
		// An empty map covers both no record at all and a record with no usable entries. In either
		// case the defaults are also sent to the DaV.
		if(_definitionen.size() == 0)
		{
			_definitionen.clear();
			System.err.println("Parameter " + _pidAtg + " für " + _pidSBA + " nicht definiert. Es wird ein"
					+ "Defaultdatensatz erzeugt !"
					+ ProjektSpezifischeEinstellungen.getInstance().getSba());
			for(final AnzeigeTypEigenschaften eigenschaften : DefaultEinstellungen.getDefaultAnzeigeTypen())
			{
				_definitionen.put(eigenschaften.getTyp(), eigenschaften);
			}
			speichereInDaV();
		}
	}

	/**
	 * Speichert die geänderte Attributgruppe in der DAV
	 */
	private void speichereInDaV()
	{
		final Data data = getData();
		if(data != null)
		{
			final SendeParameter sende = new SendeParameter(_pidAtg);
			sende.sendeParameter(getData());
		}
	}

	/**
	 * @return Einzige Instanz dieser Klasse
	 */
	public static VerwaltungAnzeigeTypMitWVZInhalt getInstance()
	{
		if(_instance == null)
		{
			synchronized(VerwaltungAnzeigeTypMitWVZInhalt.class)
			{
				if(_instance == null)
				{
					_instance = new VerwaltungAnzeigeTypMitWVZInhalt();
				}
			}
		}
		return _instance;
	}

	/**
	 * Fügt einen Listener hinzu.
	 * @param pcl Listeber, der hinzugefügt werden soll
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl)
	{
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * Entfernt einen Listener
	 * @param pcl Zu entfernender LIstener
	 */
	public void removePropertyChangeListener(final PropertyChangeListener pcl)
	{
		m_pcs.removePropertyChangeListener(pcl);
	}

	/**
	 * Benachrichtigt Listener über eine neuaufgenommene Zuordnung
	 */
	private void benachrichtigeListener()
	{
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * Untersucht, ob die Empfangsdaten die Attributgruppe {@link #_pidAtg} enthalten.
	 * Falls dies zutrifft, wird {@link #auswerteAttributgruppe(ResultData)} aufgerufen und dann
	 * wird sich mit {@link #benachrichtigeListener()} bei allen Listener gemeldet.
	 * @param availableDatens Empfangene Daten
	 */
	public void auswerteAttributgruppen(final ResultData[] availableDatens)
	{
		// availableDatens must not be null. Each matching record replaces the whole map, so the
		// last one wins, and listeners are notified once per match.
		final int anzahl = availableDatens.length;
		for(int i = 0; i < anzahl; i++)
		{
			final ResultData dat = availableDatens[i];
			if(dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg))
			{
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	/**
	 * Die Funktion wertet die Attributgruppe aus und speichert die einzelnen Elemente in einer lokalen ConcurrentHashMap
	 * @param result Das Empfangene Datenpaket
	 */
	private void auswerteAttributgruppe(final ResultData result)
	{
		// The map is rebuilt from scratch, so a record without data leaves it empty, and readers
		// on other threads can see an empty or partly filled map until the loop ends.
		_definitionen.clear();
		if(result.hasData())
		{
			final Data data = result.getData();
			/**
			 * Liste aller Definitionen von Parametern je Anzeigetyp.
			 */
			final Data.Array definitionenArray = data.getArray("Definitionen");
			for(int i = 0; i < definitionenArray.getLength(); i++)
			{
				final Data aktuell = definitionenArray.getItem(i);

				final int kennung = aktuell.getUnscaledValue("AnzeigeTyp").intValue();
				// Entries whose code EAnzeigeTypen.getTyp does not resolve, or that have no
				// SystemObjekt, are skipped. If two entries share a type, the later one replaces
				// the earlier.
				final EAnzeigeTypen typ = EAnzeigeTypen.getTyp(kennung);

				/**
				 * AnzeigeTyp im WVZ, der dem Typ zugeordnet ist
				 */
				final SystemObject soTyp = aktuell.getReferenceValue("SystemObjekt").getSystemObject();

				if(typ != null && soTyp != null)
				{
					final AnzeigeTypEigenschaften eigenschaften = new AnzeigeTypEigenschaften();
					eigenschaften.setTyp(typ);
					_definitionen.put(typ, eigenschaften);
					eigenschaften.setAnzeigeTyp(soTyp);
					// Defaultbild is stored as delivered, with no null check.
					SystemObject soDefault = aktuell.getReferenceValue("Defaultbild").getSystemObject();
					eigenschaften.setDefaultBild(soDefault);

					// Null references are dropped and duplicates are kept once, by first
					// occurrence: [A, null, B, A] becomes [A, B].
					final Vector<SystemObject> v = new Vector<SystemObject>();
					final Data.ReferenceArray inhalteArray = aktuell.getReferenceArray("Inhalte");
					for(int j = 0; j < inhalteArray.getLength(); j++)
					{
						final SystemObject so = inhalteArray.getSystemObject(j);
						if(so != null)
						{
							if(!v.contains(so))
							{
								v.add(so);
							}
						}
					}
					eigenschaften.setInhalte(v);
				}
			}
		}
	}

	/**
	 * Erzeugt aus dem Lokalen Speicher der Parameter einen Datensatz der Attributgruppe
	 * @return Erzeugter Datensatz
	 */
	public Data erzeugeAttributgruppe()
	{
		// Without a connection the result is null, and speichereInDaV then sends nothing.
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if(connection == null)
		{
			return null;
		}

		final AttributeGroup atg = connection.getDataModel().getAttributeGroup(_pidAtg);
		final Data data = connection.createData(atg);

		int i = 0;
		final Data.Array definitionenArray = data.getArray("Definitionen");
		// The length is fixed from the map size. ConcurrentHashMap never holds null keys, so every
		// slot is filled. Entry order follows map iteration, not the order received.
		definitionenArray.setLength(_definitionen.size());

		for(final Iterator<Entry<EAnzeigeTypen, AnzeigeTypEigenschaften>> it = _definitionen.entrySet().iterator(); it.hasNext();)
		{
			final Data aktuell = definitionenArray.getItem(i++);
			final Entry<EAnzeigeTypen, AnzeigeTypEigenschaften> entry = it.next();
			final EAnzeigeTypen typ = entry.getKey();
			final AnzeigeTypEigenschaften eigenschaft = entry.getValue();
			if(typ != null)
			{
				// This code must map back through EAnzeigeTypen.getTyp, or the entry is dropped
				// when the record is read again.
				aktuell.getUnscaledValue("AnzeigeTyp").set(typ.getKodieerungImDaV());
				aktuell.getReferenceValue("SystemObjekt").setSystemObject(eigenschaft.getAnzeigeTyp());
				aktuell.getReferenceValue("Defaultbild").setSystemObject(eigenschaft.getDefaultBild());
				final Vector<SystemObject> inhalte = eigenschaft.getInhalte();
				final Data.ReferenceArray inhalteArray = aktuell.getReferenceArray("Inhalte");
				inhalteArray.setLength(inhalte.size());
				for(int j = 0; j < inhalte.size(); j++)
				{
					inhalteArray.getReferenceValue(j).setSystemObject(inhalte.get(j));
				}
			}
		}
		return data;
	}

	/**
	 * @return Erzeugter Datensatz
	 * @see #erzeugeAttributgruppe()
	 */
	public Data getData()
	{
		// Every call builds a new record and needs a live connection.
		return erzeugeAttributgruppe();
	}

	/**
	 * Die im System bekannten Anzeigetypen
	 * @return Liste der beakannten Anzeigetypen
	 */
	public Vector<EAnzeigeTypen> getAnzeigeTypen()
	{
		final Vector<EAnzeigeTypen> v = new Vector<>();
		for(final EAnzeigeTypen eat : _definitionen.keySet())
		{
			v.add(eat);
		}
		return v;
	}

	/**
	 * Gibt die Eigenschaften der def. Anzeigetypen zurück
	 * @return Liste aller definierten Anzeigetypen
	 */
	public Vector<AnzeigeTypEigenschaften> getEigenschaften()
	{
		final Vector<AnzeigeTypEigenschaften> v = new Vector<AnzeigeTypEigenschaften>();
		for(final AnzeigeTypEigenschaften eate : _definitionen.values())
		{
			v.add(eate);
		}
		return v;
	}

	/**
	 * Setzt alle Eigenschaften und ersetzt damit die bisherigen
	 * @param parameter Alle definierten Anzeigetypen
	 */
	public void setEigenschaften(final Vector<AnzeigeTypEigenschaften> parameter)
	{
		// Replaces the map only. Nothing is sent to the DaV and no listener is notified. Null
		// entries and entries without a type are skipped; for duplicate types the last one wins.
		_definitionen.clear();
		for(final AnzeigeTypEigenschaften ate : parameter)
		{
			if(ate != null && ate.getTyp() != null)
			{
				_definitionen.put(ate.getTyp(), ate);
			}
		}
	}

	/**
	 * @param typ der Eigenschaften der Beobachteten Parameter
	 * @return Eigenschaft zu dem übergebenen Anzeigetyp
	 */
	public AnzeigeTypEigenschaften getEigenschaft(final AnzeigeElementTyp typ)
	{
		// ConcurrentHashMap throws NullPointerException if typ.getTyp() is null.
		if(_definitionen.containsKey(typ.getTyp()))
		{
			return _definitionen.get(typ.getTyp());
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gibt zurück, welcher denn Anzeigetyp im System für das übergebene SystemObjekt hinterlegt ist.
	 * @param soWvzTyp Kenntnen des Typs
	 * @return Anzeigetyp für übergebenes SystemObjekt
	 */
	public EAnzeigeTypen getAnzeigeTyp(final SystemObject soWvzTyp)
	{
		for(final Iterator<Entry<EAnzeigeTypen, AnzeigeTypEigenschaften>> it = _definitionen.entrySet().iterator(); it.hasNext();)
		{
			final Entry<EAnzeigeTypen, AnzeigeTypEigenschaften> entry = it.next();
			final EAnzeigeTypen typ = entry.getKey();
			final AnzeigeTypEigenschaften ate = entry.getValue();
			// Compared by identity, not equals. If several types share the object, the first in
			// iteration order is returned.
			if(ate.getAnzeigeTyp() == soWvzTyp)
			{
				return typ;
			}
		}

		return null;
	}

}
