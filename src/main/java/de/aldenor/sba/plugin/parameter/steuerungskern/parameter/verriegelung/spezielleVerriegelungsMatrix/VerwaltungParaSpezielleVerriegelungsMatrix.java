package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton-Klasse zur Verwaltung der Parameter fuer die spezielle Verriegelungsmatrix. Die Regeln
 * gelten je Anzeigequerschnitt; Aufbau der Attributgruppe:
 * SchaltgrundAllgemein, AnzeigeQuerschnitt[]{AnzeigeQuerschnitt, AnlageRegeln[]{SchaltgrundRegel,
 * Verriegelungen[]{Anzeige, Zeichenfolge}}}
 */
public class VerwaltungParaSpezielleVerriegelungsMatrix
{

	/**
	 * Singleton
	 */
	private static volatile VerwaltungParaSpezielleVerriegelungsMatrix _instance = null;

	/**
	 * Attributgruppe
	 */
	private String _pidAtg = "atg.sswSbaSpezielleVerriegelungsMatrix";

	/**
	 * Standardaspekt
	 */
	public static String _pidDefaultAspekt = "asp.sswSbaVerriegelung";

	/**
	 * Allgemeiner Schaltgrund dieser Verriegelungsmatrix
	 */
	private Aspect m_schaltgrundAllgemein;

	/**
	 * Listet Parameter je Anzeigequerschnitt auf
	 */
	private HashMap<SystemObject, ListeMitRegeln> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, ListeMitRegeln>();

	private Object m_mutex = new Object();

	/**
	 * SBA-Pid
	 */
	private String _pidSBA;

	/**
	 * Privater Konstruktor
	 */
	private VerwaltungParaSpezielleVerriegelungsMatrix()
	{
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();

		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Subskribiere Parameter
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt)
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

		// Schon vorhandene Daten werden sofort ausgewertet.
		ResultData resultData = kom.getData(_pidAtg);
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
	public static VerwaltungParaSpezielleVerriegelungsMatrix getInstance()
	{
		if(_instance == null)
		{
			synchronized(VerwaltungParaSpezielleVerriegelungsMatrix.class)
			{
				if(_instance == null)
				{
					_instance = new VerwaltungParaSpezielleVerriegelungsMatrix();
				}
			}
		}
		return _instance;
	}

	public Aspect getSchaltgrundAllgemein()
	{
		return m_schaltgrundAllgemein;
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
			m_parameterProAnzeigeQuerschnitt.clear();
			// Ohne empfangenen allgemeinen Schaltgrund gilt der Standardaspekt.
			Aspect schaltgrund = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			if(dat.hasData())
			{
				Data data = dat.getData();
				Aspect empfangen = (Aspect)data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();
				if(empfangen != null)
				{
					schaltgrund = empfangen;
				}
				Data.Array array = data.getArray("AnzeigeQuerschnitt");
				for(int x = 0; x < array.getLength(); x++)
				{
					final Data d1 = array.getItem(x);
					final SystemObject anzeigeQuerschnitt = d1.getReferenceValue("AnzeigeQuerschnitt").getSystemObject();
					// Regeln ohne eigenen Schaltgrund erhalten den allgemeinen.
					ListeMitRegeln regeln = new ListeMitRegeln();
					regeln.auswerteAttributgruppe(d1, schaltgrund);
					m_parameterProAnzeigeQuerschnitt.put(anzeigeQuerschnitt, regeln);
				}
			}
			m_schaltgrundAllgemein = schaltgrund;
		}
	}

	public HashMap<SystemObject, ListeMitRegeln> getParameterProAnzeigeQuerschnitt()
	{
		return m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * Liefert die Regeln eines Anzeigequerschnitts. Sind keine zugeordnet, wird eine leere,
	 * nicht gespeicherte Liste zurueckgeliefert.
	 */
	public ListeMitRegeln getParameter(String pidAnzeigeQuerschnitt)
	{
		synchronized(m_mutex)
		{
			for(Map.Entry<SystemObject, ListeMitRegeln> entry : m_parameterProAnzeigeQuerschnitt.entrySet())
			{
				if(pidAnzeigeQuerschnitt.equals(entry.getKey().getPid()))
				{
					return entry.getValue();
				}
			}
		}
		return new ListeMitRegeln();
	}

	/**
	 * Setzt die Regeln eines Anzeigequerschnitts; andere Pids werden ignoriert.
	 */
	public void setParameter(String pidAnzeigeQuerschnitt, ListeMitRegeln regeln)
	{
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if(connection != null)
		{
			SystemObject so = connection.getDataModel().getObject(pidAnzeigeQuerschnitt);
			if(so != null && so.getType().getPid().equals("typ.anzeigeQuerschnitt"))
			{
				synchronized(m_mutex)
				{
					m_parameterProAnzeigeQuerschnitt.put(so, regeln);
				}
			}
		}
	}

	/**
	 * Die Parameter werden in eine Attributgruppe geschrieben (Gegenstueck zu
	 * auswerteAttributgruppe). Anzeigequerschnitte ohne Regeln entfallen.
	 * 
	 * @return Parameterdaten der aktuellen Konfiguration, ohne Verbindung null
	 */
	public Data getData()
	{
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if(connection == null)
		{
			return null;
		}
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(_pidAtg);
		Data data = connection.createData(atg);

		synchronized(m_mutex)
		{
			data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());

			List<Map.Entry<SystemObject, ListeMitRegeln>> eintraege = new ArrayList<Map.Entry<SystemObject, ListeMitRegeln>>();
			for(Map.Entry<SystemObject, ListeMitRegeln> entry : m_parameterProAnzeigeQuerschnitt.entrySet())
			{
				if(entry.getValue().getParameter().size() > 0)
				{
					eintraege.add(entry);
				}
			}

			Data.Array arrayAQ = data.getArray("AnzeigeQuerschnitt");
			arrayAQ.setLength(eintraege.size());
			for(int i = 0; i < eintraege.size(); i++)
			{
				Data dataAQ = arrayAQ.getItem(i);
				dataAQ.getReferenceValue("AnzeigeQuerschnitt").setSystemObject(eintraege.get(i).getKey());
				List<RegelSpezielleVerriegelungsMatrix> regeln = eintraege.get(i).getValue().getParameter();
				Data.Array arrayRegeln = dataAQ.getArray("AnlageRegeln");
				arrayRegeln.setLength(regeln.size());
				for(int j = 0; j < regeln.size(); j++)
				{
					Data dataRegel = arrayRegeln.getItem(j);
					dataRegel.getReferenceValue("SchaltgrundRegel").setSystemObject(regeln.get(j).getSchaltgrundRegel());
					List<Verriegelung> verriegelungen = regeln.get(j).getVerriegelungen();
					Data.Array arrayVerriegelungen = dataRegel.getArray("Verriegelungen");
					arrayVerriegelungen.setLength(verriegelungen.size());
					for(int k = 0; k < verriegelungen.size(); k++)
					{
						Data dataVerriegelung = arrayVerriegelungen.getItem(k);
						dataVerriegelung.getReferenceValue("Anzeige").setSystemObject(verriegelungen.get(k).getAnzeige());
						verriegelungen.get(k).getWvzInhalt().erzeugeAttributgruppe(dataVerriegelung.getItem("Zeichenfolge"));
					}
				}
			}
		}
		return data;
	}

	/**
	 * Verwirft nicht gesendete Aenderungen: die Parameter werden wieder aus dem zuletzt vom DaV
	 * empfangenen Datensatz bestimmt, ohne Datensatz sind sie leer.
	 */
	public void verwerfeAenderungen()
	{
		synchronized(m_mutex)
		{
			ResultData resultData = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			m_parameterProAnzeigeQuerschnitt.clear();
			if(resultData != null)
			{
				auswerteAttributgruppe(resultData);
			}
		}
	}
}
