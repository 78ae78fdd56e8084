package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * Verwaltet die Parameter "Priorisierung".
 */
public class VerwaltungParaPriorisierung
{
	/** Instanz des Singletons. */
	private static volatile VerwaltungParaPriorisierung _instance;
	
	/** Default Priorität falls kein Parameter passt. */
	private int m_defaultPrioritaet = 0;
	
	/** Regeln für alle Anzeigen. */
	private RegelnProAnzeigeTyp m_parameterAnlage = new RegelnProAnzeigeTyp();
	
	/** Map<anzeigeQuerschnitt,regelnProAnzeigeTyp>. */
	private HashMap<SystemObject,RegelnProAnzeigeTyp> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject,RegelnProAnzeigeTyp>();
	
	/** Map<anzeige,regelnProAnzeigeTyp>. */
	private HashMap<SystemObject,RegelnProAnzeigeTyp> m_parameterProAnzeige = new HashMap<SystemObject,RegelnProAnzeigeTyp>();
	
	/** Eventmechanismus für Änderungen. */
	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);
	
	/** Für welche Anlage die GUI die Priorisierung anzeigt. */
	private String m_anlage;
	
	/**
	 * Guards the reset and reload of all parameter fields against concurrent toString and
	 * addRegelAllgemein.
	 */
	private Object m_mutex = new Object();
	
	private String _pidSBA;
	
	/**
	 * This PID serves both as the subscribed attribute group and as the property name of change
	 * events from DaVKommunikationSBA.
	 */
	private String _pidAtg = "atg.sswSbaPriorisierung";
	
	/**
	 * Konstruktor für ein Singelton.
	 */
	private VerwaltungParaPriorisierung()
	{
		// The return value is unused. The call only makes sure the Konfig instance exists before
		// the static getPidSBA is read.
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();
		
		DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Receives the target parameters ("asp.parameterSoll") of the priority attribute group for
		// the SBA object.
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Only events named after the attribute group PID are handled. The event carries
				// no data, so the latest result is fetched from kom.
				if (evt.getPropertyName().equals(_pidAtg))
				{
					ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null)
					{
						auswerteAttributgruppe(resultData);
						benachrichtigeListener();
					}
				}
			}
		});
		// This reads the current value after the listener is registered, so data that arrived
		// before registration is also taken over.
		ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null)
		{
			auswerteAttributgruppe(resultData);
		}
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaPriorisierung getInstance()
	{
		// Lazy singleton: the constructor subscribes to DaV and registers a listener, so only one
		// instance should ever run that code.
		if (_instance == null)
		{
			synchronized (VerwaltungParaPriorisierung.class)
			{
				if (_instance == null)
				{
					_instance = new VerwaltungParaPriorisierung();
				}
			}
		}
		return _instance;
	}
	
	/**
	 * Hinzufügen des Listeners, der Änerungen in der Parameterverwaltung erhält.
	 * @param pcl Der neue Listener.
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl)
	{
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * Entfernen des Listeners, der Änerungen in der Parameterverwaltung erhält.
	 * @param pcl Der alte Listener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl)
	{
		m_pcs.removePropertyChangeListener(pcl);
	}
	
	/**
	 * Benachrichtigt alle Listener, dass eine Änderung vorliegt.
	 */
	private void benachrichtigeListener()
	{
		 // Old and new values are both null, and PropertyChangeSupport only suppresses an event
		 // when old and new are equal and non-null. So this event is always delivered.
		 m_pcs.firePropertyChange("Aktualisierung", null, null);
	}
	 
	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		String s = "";
		// All four parts are read under the same lock so the text shows one consistent parameter
		// state.
		synchronized(m_mutex)
		{
			s += "Defaultpriorität: " + m_defaultPrioritaet + "\n";
			s += m_parameterAnlage.toString() + "\n";
			s += m_parameterProAnzeigeQuerschnitt.toString() + "\n";
			s += m_parameterProAnzeige.toString() + "\n";
		}
		return s;
	}

	/**
	 * Nimmt ein ResultData Array entgegen und speichert die darin enthaltenen Attributgruppen,
	 * wenn deren PID "atg.sswSbaPriorisierung", wobei keine Prüfung ob dynamisch. 
	 * @param results ResultData
	 */
	public void auswerteAttributgruppen(ResultData[] results)
	{
		int anzahl = results.length;
		for (int i = 0; i < anzahl; i++)
		{
			ResultData dat = results[i];
			// Results of any other attribute group are ignored.
			if (dat.getDataDescription().getAttributeGroup().getPid().equals("atg.sswSbaPriorisierung"))
			{
				auswerteAttributgruppe(dat);
				// Listeners are notified once per matching result, as by the DaV listener. The
				// constructor calls auswerteAttributgruppe before any listener can be registered.
				benachrichtigeListener();
			}
		}
	}
	
	/**
	 * Übernimmt ein ResultData und speichert dessen Parameter für die Priorisierung, 
	 * wobei keine Prüfung ob die Attributgruppe dynamisch. 
	 * @param dat ResultData
	 */
	public void auswerteAttributgruppe(ResultData dat)
	{
		synchronized(m_mutex)
		{
			// Everything is reset first, so a result without data (hasData() false) leaves default
			// priority 0 and empty rule sets rather than the previous parameters.
			m_defaultPrioritaet = 0;
			m_parameterAnlage.clear();
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if (dat.hasData())
			{
				Data data = dat.getData();
				m_defaultPrioritaet = data.getItem("Defaultpriorität").asScaledValue().intValue();
					
				Data.Array a = data.getArray("AnlageRegeln");
				auswerteAttributgruppeAnlage(a);
				
				a = data.getArray("AnzeigeQuerschnitt");
				auswerteAttributgruppeQuerschnitt(a);
	
				a = data.getArray("Anzeige");
				auswerteAttributgruppeAnzeige(a);
			}
		}
	}

	/**
	 * Parameterbereichen "Anlagenregeln" der Attributgruppe einlesen.
	 * @param array Enthält den Parameterbereich "Anlagenregeln".
	 */
	private void auswerteAttributgruppeAnlage(Data.Array array)
	{
		m_parameterAnlage.auswerteAttributgruppe(array);
	}
	
	/**
	 * Parameterbereichen "Querschnittregeln" der Attributgruppe einlesen und in die Map schreiben.
	 * @param array Enthält die beiden Parameterbereichen "Querschnittregeln" und zugehörigen "AnzeigeQuerschnitt".
	 */
	private void auswerteAttributgruppeQuerschnitt(Data.Array array)
	{
		int anzahl = array.getLength();
		// The map is cleared again here because this method can only rely on its own input. One
		// entry is kept per display section, and a later duplicate replaces an earlier one.
		synchronized(m_parameterProAnzeigeQuerschnitt)
		{
			m_parameterProAnzeigeQuerschnitt.clear();
			for (int x = 0; x < anzahl; x++)
			{
				Data d1 = array.getItem(x);
				SystemObject anzeigeQuerschnitt = d1.getReferenceValue("AnzeigeQuerschnitt").getSystemObject();
				Data.Array a = d1.getArray("Parameter");
				RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
				regeln.auswerteAttributgruppe(a);
				m_parameterProAnzeigeQuerschnitt.put(anzeigeQuerschnitt,regeln);
			}
		}
	}
	
	/**
	 * Parameterbereiche "Anzeigeregeln" der Attributgruppe einlesen und in die Map schreiben.
	 * @param array Enthält die beiden Parameterbereiche "Anzeigeregeln" und zugehörige "Anzeige".
	 */
	private void auswerteAttributgruppeAnzeige(Data.Array array)
	{
		int anzahl = array.getLength();
		// One entry is kept per display, and a later duplicate reference replaces an earlier one.
		synchronized(m_parameterProAnzeige)
		{
			m_parameterProAnzeige.clear();
			for (int x = 0; x < anzahl; x++)
			{
				Data d1 = array.getItem(x);
				SystemObject anzeige = d1.getReferenceValue("Anzeige").getSystemObject();
				Data.Array a = d1.getArray("Parameter");
				RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
				regeln.auswerteAttributgruppe(a);
				m_parameterProAnzeige.put(anzeige,regeln);
			}
		}
	}
	
	/**
	 * Fügt eine allgemeine Regel für priorisierung hinzu.
	 * @param wvzTyp ZGTypDeutsch Objekt für den Typ der Wechselverkehrzeichen.
	 * @param inhalt Zeichenfolge für die Regel
	 * @param prio Priorität für den Regeleintrag
	 * @param schaltgrund Schaltgrund für die Regel.
	 */
	public void addRegelAllgemein(SystemObject wvzTyp, WVZInhalt inhalt, int prio, Aspect schaltgrund)
	{
		synchronized(m_mutex)
		{
			ListeMitRegeln parameter = m_parameterAnlage.getParameter(wvzTyp);
			parameter.addRegel(inhalt, prio, schaltgrund);
		}
	}
	
	/**
	 * Fügt eine Anzeigeregel für priorisierung hinzu.
	 * @param anzeige Anzeige für die Rgeln
	 * @param inhalt Zeichenfolge für die Regel
	 * @param prio Priorität für den Regeleintrag
	 * @param schaltgrund Schaltgrund für die Regel.
	 */
	public void addRegelAnzeige(SystemObject anzeige, WVZInhalt inhalt, int prio, Aspect schaltgrund)
	{
		// The sign type of the display decides which rule list inside the display's rules receives
		// the new rule.
		SystemObject wvzTyp = Konfig.getInstance().getWzgTypVonAnzeige(anzeige.getPid());

		// Rules for a display are created empty on first use, so getParameter below never returns
		// null for this key.
		synchronized(m_mutex)
		{
			if (!m_parameterProAnzeige.containsKey(anzeige))
			{
				RegelnProAnzeigeTyp rpat = new RegelnProAnzeigeTyp();
				m_parameterProAnzeige.put(anzeige, rpat);
			}
			RegelnProAnzeigeTyp rpat = m_parameterProAnzeige.get(anzeige);

			ListeMitRegeln parameter = rpat.getParameter(wvzTyp); 
			parameter.addRegel(inhalt, prio, schaltgrund);
		}
	}

	/**
	 * PID der Anlage für die GUI die Priorisierung anzeigt.
	 * @return Für welche Anlage die GUI die Priorisierung anzeigt.
	 */
	public String getAnlage()
	{
		return m_anlage;
	}

	/**
	 * Setzt die Anlage für die GUI die Priorisierung anzeigt.
	 * @param anlage Für welche Anlage die GUI die Priorisierung anzeigt.
	 */
	public void setAnlage(String anlage)
	{
		m_anlage = anlage;
	}
	
	/**
	 * Erzeugt ein Daten-Objekt, um dieses an einer Übertragungsstrecke zu verschicken.
	 * @return Das erzeugte Daten-Objekt
	 */
	public Data erzeugeAttributgruppe()
	{
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Without a DaV connection no data object can be built and null is returned, so callers of
		// this method and of getData must handle null.
		if(connection == null){
			return null;
		}
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(_pidAtg);
		Data data = connection.createData(atg);

		synchronized(m_mutex)
		{
			// The default priority is written as an unscaled value.
			data.getUnscaledValue("Defaultpriorität").set(m_defaultPrioritaet);
			
			Data.Array a1 = data.getArray("AnlageRegeln");
			speichereParaAnlage(connection,a1);
			
			Data.Array a2 = data.getArray("AnzeigeQuerschnitt");
			speichereParaAnzeigeQuerschnitt(connection,a2);
			
			Data.Array a3 = data.getArray("Anzeige");
			speichereParaAnzeige(connection,a3);
		}
		
		return data;
	}
	
	/**
	 * Speichert die allgemeinen Regeln in der übergebenen ArrayData.
	 * @param array ArrayData in die geschrieben werden soll.
	 */
	private void speichereParaAnlage(ClientDavInterface connection, Data.Array array)
	{
		speichereParaProAnzeigeTyp(connection, array, m_parameterAnlage);
	}
	
	/**
	 * Speichert die Parameter der verschiedenen Querschnittsanzeige der verschiedenen Anzeigen
	 * in der übergebenen ArrayData.
	 * @param array ArrayData in die geschrieben werden soll.
	 */
	private void speichereParaAnzeigeQuerschnitt(ClientDavInterface connection, Data.Array array)
	{
		HashMap<SystemObject,RegelnProAnzeigeTyp> paraAq = m_parameterProAnzeigeQuerschnitt;
		
		int anzahlAQ = 0;
		for(Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAq.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject key = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			if(rpat.isVersorgt())
			{
				anzahlAQ++;
			}
		}
		
		// Two passes are needed because the array length must be set before items can be filled.
		// Only entries where isVersorgt() is true are counted, and the fill loop below must use
		// the same test. If the two disagree, getItem either runs past the length or leaves
		// default entries at the end.
		array.setLength(anzahlAQ);
		int i = 0;
		for(Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAq.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			if(rpat.isVersorgt())
			{
				Data dataAQ = array.getItem(i++);
				dataAQ.getReferenceValue("AnzeigeQuerschnitt").setSystemObject(anzeigeQuerschnitt);
				Data.Array arrayRegeln = dataAQ.getArray("Parameter");
				speichereParaProAnzeigeTyp(connection, arrayRegeln, rpat);
			}
		}
	}
	
	/**
	 * Speichert die Parameter der verschiedenen Anzeigen der verschiedenen Anzeigen
	 * in der übergebenen ArrayData.
	 * @param array ArrayData in die geschrieben werden soll.
	 */
	private void speichereParaAnzeige(ClientDavInterface connection, Data.Array array)
	{
		HashMap<SystemObject,RegelnProAnzeigeTyp> paraAnzeige = m_parameterProAnzeige;
		
		int anzahlAnzeigen = 0;
		for(Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAnzeige.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject key = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			if(rpat.isVersorgt())
			{
				anzahlAnzeigen++;
			}
		}
		
		array.setLength(anzahlAnzeigen);
		int i = 0;
		for(Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAnzeige.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeige = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			if(rpat.isVersorgt())
			{
				Data dataAQ = array.getItem(i++);
				dataAQ.getReferenceValue("Anzeige").setSystemObject(anzeige);
				Data.Array arrayRegeln = dataAQ.getArray("Parameter");
				speichereParaProAnzeigeTyp(connection, arrayRegeln, rpat);
			}
		}
	}
	
	/**
	 * Speichert die Parameter einer BereichsAnzeige in der übergebenen ArrayData.
	 * @param array ArrayData in die geschrieben werden soll.
	 * @param regelnProAnzeigeTyp Quelle der Daten.
	 */
	private void speichereParaProAnzeigeTyp(ClientDavInterface connection, 
			Data.Array array, RegelnProAnzeigeTyp regelnProAnzeigeTyp)
	{
		HashMap<SystemObject, ListeMitRegeln> para = regelnProAnzeigeTyp.getParameter();
		
		int anzahl = 0;
		for (Iterator<Entry<SystemObject,ListeMitRegeln>> it = para.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, ListeMitRegeln> entry = it.next();
			SystemObject wzgTyp = entry.getKey();							// ZGTypDeutsch reference
			
			DataModel dataModel = connection.getDataModel();
			// The type is looked up again by PID in the current data model. The cast requires the
			// object found to be a ConfigurationObject.
			ConfigurationObject co = (ConfigurationObject)dataModel.getObject(wzgTyp.getPid());
			if(co != null)
			{
				anzahl++;
			}
		}
		// The count and fill loops must skip exactly the same entries. Here, a type whose PID no
		// longer resolves in the data model is dropped from the output, so the array can be
		// shorter than the map.
		array.setLength(anzahl);
		
		int index = 0;
		for (Iterator<Entry<SystemObject,ListeMitRegeln>> it = para.entrySet().iterator(); it.hasNext();)
		{
			Entry<SystemObject, ListeMitRegeln> entry = it.next();
			SystemObject wzgTyp = entry.getKey();							// ZGTypDeutsch reference
			ListeMitRegeln listeMitregeln = entry.getValue();
			
			DataModel dataModel = connection.getDataModel();
			ConfigurationObject co = (ConfigurationObject)dataModel.getObject(wzgTyp.getPid());
			if(co == null)
			{
				continue;
			}
			Data data = array.getItem(index++);
			System.out.println("VerwaltungParaPriorisierung.speichereParaProAnzeigeTyp() " + co.getPid());

			data.getReferenceValue("AnzeigeTyp").setSystemObject(co);
			Data.Array prioritaeten = data.getArray("Prioritäten");
			speichereParaListeMitregeln(connection, listeMitregeln, prioritaeten);
		}
	}
	
	/**
	 * Speichert die Parameter von Regeln in der übergebenen ArrayData.
	 * @param listeMitregeln Liste mit Regeln als Quelle der Daten.
	 * @param array ArrayData in die geschrieben werden soll.
	 */
	private void speichereParaListeMitregeln(ClientDavInterface connection, ListeMitRegeln listeMitregeln, Data.Array array)
	{
		HashMap<WVZInhalt,RegelPriorisierung> regeln = listeMitregeln.getRegeln();
		
		int anzahl = 0;
		for (Iterator<Entry<WVZInhalt,RegelPriorisierung>> it = regeln.entrySet().iterator(); it.hasNext();)
		{
			Entry<WVZInhalt, RegelPriorisierung> entry = it.next();
			WVZInhalt inhalt = entry.getKey();
			if((inhalt != null) && (inhalt.getPid() != null))
			{
				DataModel dataModel = connection.getDataModel();
				ConfigurationObject co = (ConfigurationObject)dataModel.getObject(inhalt.getPid());
				if(co != null)
				{
					anzahl++;
				}
			}
		}
		
		// The count matches the fill loop below. Entries with null content, a null PID, or a PID
		// that does not resolve are skipped in both loops, so index never passes anzahl.
		array.setLength(anzahl);
		int index = 0;
		for (Iterator<Entry<WVZInhalt,RegelPriorisierung>> it = regeln.entrySet().iterator(); it.hasNext();)
		{
			Entry<WVZInhalt, RegelPriorisierung> entry = it.next();
			WVZInhalt inhalt = entry.getKey();
			RegelPriorisierung regelPriorisierung = entry.getValue();
			if((inhalt == null) || (inhalt.getPid() == null))
			{
				continue;
			}
			
			DataModel dataModel = connection.getDataModel();
			ConfigurationObject co = (ConfigurationObject)dataModel.getObject(inhalt.getPid());
			if(co == null)
			{
				continue;
			}
			
			Data data = array.getItem(index++);

			Data d1 = data.getItem("Zeichenfolge");
			// The cast requires the connection from DaVVerbindung to be a ClientDavConnection.
			inhalt.erzeugeAttributgruppe((ClientDavConnection)connection, d1);

			Data d2 = data.getItem("Prioritäten");
			speichereParaRegelPriorisierung(connection, regelPriorisierung, d2);
		}
	}
	
	/**
	 * Speichert die Parameter einer Regel in der übergebenen Data.
	 * @param data Data in die geschrieben werden soll.
	 * @param regelPriorisierung Quelle der Daten.
	 */
	private void speichereParaRegelPriorisierung(ClientDavInterface connection, RegelPriorisierung regelPriorisierung, Data data)
	{
		// The rule priority is written unscaled, and the aspects follow as "Schaltgründe" entries.
		data.getUnscaledValue("Priorität").set(regelPriorisierung.getPrioritaet());
		HashMap<Aspect, Integer> aspektPrioritaet = regelPriorisierung.getPrioritaetAspekte();
		
		int anzahl = 0;
		for (Iterator<Entry<Aspect,Integer>> it1 = aspektPrioritaet.entrySet().iterator(); it1.hasNext();)
		{
			Entry<Aspect, Integer> entry = it1.next();
			Aspect aspekt = entry.getKey();
			
			DataModel dataModel = connection.getDataModel();
			ConfigurationObject co = (ConfigurationObject)dataModel.getObject(aspekt.getPid());
			if(co != null)
			{
				anzahl++;
			}
		}
		
		Data.Array array = data.getArray("Schaltgründe");
		// The length is set only after counting the aspects whose PID resolves, because the fill
		// loop skips the others. For example, 3 aspects with 1 unknown gives 2 "Schaltgründe"
		// entries.
		array.setLength(anzahl);
		
		int index = 0;
		for (Iterator<Entry<Aspect,Integer>> it1 = aspektPrioritaet.entrySet().iterator(); it1.hasNext();)
		{
			Entry<Aspect, Integer> entry = it1.next();
			Aspect aspekt = entry.getKey();
			Integer prio = entry.getValue();
			
			DataModel dataModel = connection.getDataModel();
			ConfigurationObject co = (ConfigurationObject)dataModel.getObject(aspekt.getPid());
			if(co == null)
			{
				continue;
			}
			
			Data data1 = array.getItem(index++);
			data1.getReferenceValue("Schaltgrund").setSystemObject(co);
			data1.getUnscaledValue("Priorität").set(prio.intValue());
		}
	}
	
	/**
	 * @return the data
	 */
	public Data getData()
	{
		return erzeugeAttributgruppe();
	}
	
	/**
	 * @return the parameterAnlage
	 */
	public RegelnProAnzeigeTyp getParameterAnlage()
	{
		// This returns the stored object itself, not a copy.
		return m_parameterAnlage;
	}

	/**
	 * Liefert die Regeln für die Anlage, einen Anzeigequerschnitt oder eine Anzeige.
	 * @param pid PID der Anlage, des Anzeigequerschnitts oder der Anzeige.
	 * @return die Regeln, oder leere Regeln, wenn zur PID keine vorhanden sind.
	 */
	public RegelnProAnzeigeTyp getParameter(String pid)
	{
		// The PID of the SBA itself selects the plant-wide rules. Display sections are searched
		// before displays, so a PID found in both yields the section rules.
		if(pid.equals(_pidSBA))
		{
			return getParameterAnlage();
		}
		
		for (Iterator<SystemObject> it = m_parameterProAnzeigeQuerschnitt.keySet().iterator(); it.hasNext();)
		{
			SystemObject so = it.next();
			if(pid.equals(so.getPid()))
			{
				return m_parameterProAnzeigeQuerschnitt.get(so);
			}
		}

		for (Iterator<SystemObject> it = m_parameterProAnzeige.keySet().iterator(); it.hasNext();)
		{
			SystemObject so = it.next();
			if(pid.equals(so.getPid()))
			{
				return m_parameterProAnzeige.get(so);
			}
		}
		
		// The returned object is new and not stored. Changes to it are only kept if it is handed
		// to setParameter.
		return new RegelnProAnzeigeTyp();
	}

	/**
	 * Setzt die Regeln für die Anlage, einen Anzeigequerschnitt oder eine Anzeige.
	 * @param pid PID der Anlage, des Anzeigequerschnitts oder der Anzeige.
	 * @param regeln the regeln to set
	 */
	public void setParameter(String pid, RegelnProAnzeigeTyp regeln)
	{
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// The plant PID needs no connection. Any other PID is stored only if a connection exists
		// and the object is of type "typ.anzeigeQuerschnitt" or "typ.anzeige". Otherwise the rules
		// are discarded, but listeners are still notified.
		if(pid.equals(_pidSBA))
		{
			m_parameterAnlage = regeln;
		}
		else if(connection != null)
		{
			SystemObject so = connection.getDataModel().getObject(pid); 
			if(so != null)
			{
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
	
	/**
	 * @return the parameterProAnzeigeQuerschnitt
	 */
	public HashMap<SystemObject, RegelnProAnzeigeTyp> getParameterProAnzeigeQuerschnitt()
	{
		// This returns the map itself, so changes by the caller alter the managed parameters
		// directly.
		return m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * @return the parameterProAnzeige
	 */
	public HashMap<SystemObject, RegelnProAnzeigeTyp> getParameterProAnzeige()
	{
		// This returns the map itself, so changes by the caller alter the managed parameters
		// directly.
		return m_parameterProAnzeige;
	}
}
