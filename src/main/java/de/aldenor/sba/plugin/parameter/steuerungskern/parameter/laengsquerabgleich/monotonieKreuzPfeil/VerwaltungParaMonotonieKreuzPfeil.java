package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Vector;

/**
 * Verwaltet die Parameter der Regeln fuer die Monotonieberuecksichtigung
 * Kreuz/Pfeil in den Parametern für den Laengs-/Querabgleich
 *
 */
public class VerwaltungParaMonotonieKreuzPfeil {

	/** Singleton */
	private static volatile VerwaltungParaMonotonieKreuzPfeil _instance;

	/** debuggen? */
	private boolean _debug = false;

	/** ATG der Klasse */
	private String _pidAtg = "atg.sswSbaMonotonieKreuzPfeil";

	/** Aspekt Schaltgrund Allgemein */
	private Aspect m_schaltgrundAllgemein;

	/** gibt an ob die Monotonieregeln angewendet werden sollen */
	private boolean m_regelAnwenden;

	/** Parameter fuer Pruefung auf Anlagenebene */
	private RegelnProAnzeigeTyp m_parameterAnlage = new RegelnProAnzeigeTyp();

	/** Parameter fuer Pruefung auf Ebene Anzeigequerschnitt */
	private HashMap<SystemObject, RegelnProAnzeigeTyp> m_parameterProAnzeigeQuerschnitt =
			new HashMap<SystemObject, RegelnProAnzeigeTyp>();

	/** PropertyListeners zur Aktualisierung der Anzeigen */
	private PropertyChangeSupport m_pcs;

	/** Monitor-Objekt fuer synchronized-Bloecke */
	private Object m_mutex;

	/** Pid der Anlage */
	private String m_anlage;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaMonotonieKreuzPfeil";

	/** Pid des Objekts SBA-Anlage */
	private String _pidSBA;

	/**
	 * Privater Konstruktor fuer Singleton
	 */
	private VerwaltungParaMonotonieKreuzPfeil(){
		m_pcs = new PropertyChangeSupport(this);
		m_mutex = new Object();
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();
		// Defaultaspekt setzen
		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);

		// Receiver registration happens in the constructor. Because this is a singleton, the
		// registration therefore happens exactly once.
		DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		/**
		 * Alle Sender/Empfangsanmeldungen sollten innerhalb des Konstruktors
		 * gemacht werden, damit der Datenfluss sichergestellt ist. Da das
		 * Objekt Singleton ist, geht dies nur hier.
		 */
		// Anmeldung fuer Parameter
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());

		// kommuniziere die Veraenderungsmitteilungen bez. des Datenkonto an den Parameter weiter
		kom.addPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt){
				// Only change events named after this attribute group are handled; the
				// communication object also reports other data kinds.
				if(evt.getPropertyName().equals(_pidAtg)){
					// ermittle neue Daten
					ResultData resultData = kom.getData(_pidAtg);
					// getData may return null when nothing has arrived yet; the event is then
					// ignored.
					if(resultData != null)
						// verarbeite neue Parameter
						auswerteAttributgruppe(resultData);
				}
			}
		});
		// The listener is registered before this read. Data that is already present is processed
		// here, and anything arriving later reaches the listener.
		ResultData resultData = kom.getData(_pidAtg);
		// verarbeite initiale Parameter
		if(resultData != null)
			auswerteAttributgruppe(resultData);
	}

	/**
	 * Instanz dieser Klasse
	 * 
	 * @return Instanz dieser Klasse
	 */
	public static VerwaltungParaMonotonieKreuzPfeil getInstance(){
		// Wenn diese Klasse bisher nur einmal initialisiert wurde, wird diese zurückgegeben
		if(_instance == null){
			// falls _instance null ist, wird ein Synchronisationsblock gebaut
			synchronized(VerwaltungParaMonotonieKreuzPfeil.class){
				// This is checked again inside the lock, because another thread may have created
				// the instance while this one was waiting.
				if(_instance == null){
					// bei jedem wiederholten Aufruf dieser Methode wird nur die Referenz zurückgegeben,
					// da hier geprüft wird, dass die Instanz nur bei der ersten Abfrage erzeugt wird
					_instance = new VerwaltungParaMonotonieKreuzPfeil();
				}
			}
		}
		return _instance;
	}

	/**
	 * @return Aspekt Schaltgrund "Allgemein"
	 */
	public Aspect getSchaltgrundAllgemein(){
		return m_schaltgrundAllgemein;
	}

	/**
	 * @param schaltgrund
	 *            der Aspekt Schaltgrund "Allgemein"
	 */
	public void setSchaltgrundAllgemein(Aspect schaltgrund){
		// Setting this value does not notify listeners, and the next parsed record overwrites it.
		m_schaltgrundAllgemein = schaltgrund;
	}

	/**
	 * @param pcl
	 *            Listener zur Bearbeitung von Aktualisierungsmitteilungen
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl){
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * @param pcl
	 *            Listener der geloescht werden soll
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl){
		m_pcs.removePropertyChangeListener(pcl);
	}

	/**
	 * Benachrichtigt alle Listener, dass sich ein Parameter geändert hat.
	 */
	private void benachrichtigeListener(){
		// Old and new values are both null, so PropertyChangeSupport always fires this event; with
		// equal non-null values it would stay silent.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
		if(_debug)
			System.out.println(toString());
	}

	/**
	 * Durchsucht die Datenbeschreibungen der Datensaetze und ruft einzeln die Methode auswerteAttributgruppe auf Sobald der Parameter relevant ist werden die Listener auch benachrichtigt
	 * 
	 * @param results
	 *            Verschiedene Parameterdatensaetze eines durchs Interface SystemObjktTyp veraenderten SystemObjekts
	 */
	public void auswerteAttributgruppen(ResultData[] results){
		int anzahl = results.length;

		for(int i = 0; i < anzahl; i++){
			ResultData dat = results[i];

			// pruefen ob Datensatz der richtigen Attributgruppe entspricht
			if(dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)){
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	/**
	 * Wertet Datensatz des Parameters Monotonieberuecksichtigung Kreuz/Pfeil aus
	 * 
	 * @param dat
	 *            Datensatz dieses Parameters
	 */
	private void auswerteAttributgruppe(ResultData dat){
		// Parsing happens under the mutex, so the received-data listener and the initial read in
		// the constructor cannot interleave their updates.
		synchronized(m_mutex){
			// A record without data resets everything: rules off, plant and cross-section rules
			// emptied.
			if(!dat.hasData()){
				// alle Parameter loeschen
				m_schaltgrundAllgemein = null;
				m_regelAnwenden = false;
				m_parameterAnlage.clear();
				m_parameterProAnzeigeQuerschnitt.clear();
			}else{
				Data data = dat.getData();
				// regelAnwenden dekodieren
				String jaNein = data.getItem("RegelAnwenden").asTextValue().getText();
				// Any text other than "Ja" (case ignored), for example "Nein", means the rules are
				// not applied.
				m_regelAnwenden = jaNein.equalsIgnoreCase("Ja");

				// schaltgrundAllgemein setzen
				m_schaltgrundAllgemein =
						(Aspect)data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();

				// Parameter auf Anlagenebene bestimmen
				Data.Array a = data.getArray("AnlageRegeln");
				// This must run after the switching reason is set from the record, because the
				// plant rules take that value as their general switching reason.
				auswerteAttributgruppeAnlage(a);

				// Parameter auf Ebene des Anzeigequerschnitts bestimmen
				a = data.getArray("AnzeigeQuerschnitt");
				auswerteAttributgruppeQuerschnitt(a);
			}
			// If no general switching reason is set, the default aspect from Konfig is used. The
			// sub-parsers above read it through getSchaltgrundAllgemein() and pass it on to their
			// rules.
			if(m_schaltgrundAllgemein == null)
				m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
		}
	}

	/**
	 * Wertet Parameter auf Anlagenebene aus
	 * 
	 * @param array
	 *            Liste der entsprechenden Attributgruppenelemente
	 */
	private void auswerteAttributgruppeAnlage(Data.Array array){
		m_parameterAnlage.auswerteAttributgruppe(array, getSchaltgrundAllgemein());
	}

	/**
	 * Wertet Parameter auf Ebene des Anzeigequerschnitts aus
	 * 
	 * @param array
	 *            Liste der entsprechenden Attributgruppenelemente
	 */
	private void auswerteAttributgruppeQuerschnitt(Data.Array array){
		// Each array element names a cross section and carries its own rule array, which is parsed
		// with the current general switching reason.
		int anzahl = array.getLength();

		// Parameter loeschen
		synchronized(m_parameterProAnzeigeQuerschnitt){
			// The map is rebuilt from scratch on each record. If a cross section appears twice in
			// the array, put keeps only the later entry.
			m_parameterProAnzeigeQuerschnitt.clear();

			// alle Elemente des Feldes array durchlaufen
			for(int x = 0; x < anzahl; x++){
				Data d1 = array.getItem(x);

				// Anzeigequerschnitt, zu dem die Parameter gehoeren
				SystemObject anzeigeQuerschnitt =
						d1.getReferenceValue("AnzeigeQuerschnitt").getSystemObject();
				Data.Array a = d1.getArray("AnzeigeQuerschnittRegeln");
				// Parameter pro Anzeigetyp fuer diesen Anzeigequerschnitt bestimmen
				RegelnProAnzeigeTyp regeln = new RegelnProAnzeigeTyp();
				regeln.auswerteAttributgruppe(a, getSchaltgrundAllgemein());
				m_parameterProAnzeigeQuerschnitt.put(anzeigeQuerschnitt, regeln);
			}
		}
	}

	/**
	 * Diese Methode fuegt eine neue Regel ein. Dabei werden keine Listener benachrichtigt.
	 * 
	 * @param wvzTyp
	 *            WVZ Typ zu dem die X/Y/Z Koordinaten gehören
	 * @param x
	 *            Familien, Gruppe und WVZs von X
	 * @param y
	 *            Familien, Gruppen und WVZs von Y
	 * @param z
	 *            Gruppen und WVZs von Z
	 * @param richtungLaengs
	 *            Vorgaenger-Nachfolger Richtung fuer einen Abgleich in Laengsrichtung
	 * @param richtungQuer
	 *            Vorgaenger-Nachfolger Richtung fuer einen Abgleich in Querrichtung
	 * @param schaltgrund
	 *            Schaltgrund der gesetzt wird
	 */
	public void addRegelAllgemein(SystemObject wvzTyp,
			List<WVZInhalt> x,
			List<WVZInhalt> y,
			List<WVZInhalt> z,
			Richtung.ArbeitsRichtungVN richtungLaengs,
			Richtung.ArbeitsRichtungVN richtungQuer,
			Aspect schaltgrund){
		// Only plant-level rules are extended here. Cross-section rules are untouched, and no
		// listener learns of the new rule.
		ListeMitRegeln regeln = m_parameterAnlage.getParameter(wvzTyp);
		regeln.addRegel(x, y, z, richtungLaengs, richtungQuer, schaltgrund);
	}

	@Override
	public String toString(){
		String s = "";

		s += "Parameter Monotonie Kreuz/Pfeil\n";
		s += "===============================\n";
		s += "Regelanwenden " + isRegelAnwenden() + "\n";
		s += "Schaltgrund " + getSchaltgrundAllgemein() + "\n";
		s += "Parameter Anlage:\n";
		s += "=================\n";
		s += m_parameterAnlage.toString();
		s += "Parameter pro Anzeigequerschnitt:\n";
		s += "=================================\n";
		Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it =
				m_parameterProAnzeigeQuerschnitt.entrySet().iterator();
		while(it.hasNext()){
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp regeln = entry.getValue();

			s += Tools.getObjektName(anzeigeQuerschnitt) + "\n";
			s += regeln.toString();
		}

		return s;
	}

	/**
	 * Gibt den Datensatz zurück
	 * 
	 * @return Datensatz dieses Parameters
	 */
	public Data erzeugeAttributgruppe(){
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Without a connection, null is returned before any cleanup, so the parameters stay
		// unchanged.
		if(connection == null)
			return null;
		// ungueltige Parameter aus Daten loeschen
		bereinigeParameter();
		// Datensatz erzeugen
		String pidAtg = _pidAtg;
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(pidAtg);
		Data data = connection.createData(atg);

		// Daten setzen
		data.getTextValue("RegelAnwenden").setText(isRegelAnwenden() ? "Ja" : "Nein");
		data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());

		// Daten fuer Anlage setzen
		Data.Array anlageRegeln = data.getArray("AnlageRegeln");
		erzeugeAnlageRegeln(anlageRegeln);

		// Daten fuer Anzeigequerschnitte setzen
		Data.Array anzeigeQuerschnitt = data.getArray("AnzeigeQuerschnitt");
		erzeugeAnzeigeQuerschnittRegeln(anzeigeQuerschnitt);

		return data;
	}

	/**
	 * Loescht die ungueltigen (leeren) Daten aus den Parametern.
	 */
	private void bereinigeParameter(){
		// Only the per-cross-section map is cleaned.
		bereinigeRegelProAnzeigeTyp(getParameterProAnzeigeQuerschnitt());
	}

	/**
	 * @param regelnProAnzeigeTyp
	 *            Parameter Regeln pro Anzeigetyp Loescht die ungueltigen (leeren) Daten aus den Parametern.
	 */
	private void bereinigeRegelProAnzeigeTyp(
			HashMap<SystemObject, RegelnProAnzeigeTyp> regelnProAnzeigeTyp){
		// zu loeschende PIDs
		List<SystemObject> zuLoeschen = new ArrayList<SystemObject>();
		Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = regelnProAnzeigeTyp.entrySet().iterator();
		while(it.hasNext()){
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp regeln = entry.getValue();

			regeln.bereinigeParameter();

			// wenn keine Parameter mehr vorhanden sind den RegelnProAnzeigeTyp ganz loeschen
			if(regeln.getParameter().size() == 0){
				zuLoeschen.add(anzeigeQuerschnitt);
			}
		}

		// jetzt die zu loeschenden Regeln aus den Regeln pro Anzeigetyp entfernen
		for(SystemObject so: zuLoeschen){
			regelnProAnzeigeTyp.remove(so);
		}
	}

	/**
	 * Erzeugt die Daten fuer die Parameter auf Anlangenebene
	 * 
	 * @param array
	 *            Feld der Attributgruppe dieses Elements der ATG
	 */
	private void erzeugeAnlageRegeln(Data.Array array){
		RegelnProAnzeigeTyp rpat = getParameterAnlage();
		erzeugeRegeln(array, rpat);
	}

	/**
	 * Erzeugt die Daten fuer die Parameter pro Anzeigequerschnitt
	 * 
	 * @param array
	 *            Feld der Attributgruppe dieses Elements der ATG
	 */
	private void erzeugeAnzeigeQuerschnittRegeln(Data.Array array){
		HashMap<SystemObject, RegelnProAnzeigeTyp> paraAq = getParameterProAnzeigeQuerschnitt();
		// Anzahl der Elemente
		int anzahlAQ = paraAq.size();
		// The length must be set before items are fetched by index. The element order follows
		// HashMap iteration and is not stable between calls.
		array.setLength(anzahlAQ);

		// alle Elemente durchlaufen
		int i = 0;
		Iterator<Entry<SystemObject, RegelnProAnzeigeTyp>> it = paraAq.entrySet().iterator();
		while(it.hasNext()){
			Entry<SystemObject, RegelnProAnzeigeTyp> entry = it.next();
			SystemObject anzeigeQuerschnitt = entry.getKey();
			RegelnProAnzeigeTyp rpat = entry.getValue();
			// Datensatz des i-ten Elements
			Data dataAQ = array.getItem(i++);
			// Anzeigequerschnitt
			dataAQ.getReferenceValue("AnzeigeQuerschnitt").setSystemObject(anzeigeQuerschnitt);
			// Regeln
			Data.Array arrayRegeln = dataAQ.getArray("AnzeigeQuerschnittRegeln");
			erzeugeRegeln(arrayRegeln, rpat);
		}
	}

	/**
	 * Erzeugt die Teil-ATG von AnlageRegeln oder AnzeigeQuerschnitt
	 * 
	 * @param array
	 *            das Array dieser ATG
	 * @param rpat
	 *            RegelnProAnzeigeTyp
	 */
	private void erzeugeRegeln(Data.Array array, RegelnProAnzeigeTyp rpat){
		HashMap<SystemObject, ListeMitRegeln> p = rpat.getParameter();
		// Anzahl der Elemente
		int anzahl = p.size();
		// One array element per display type. Each element's rule array is sized below, before it
		// is filled.
		array.setLength(anzahl);

		// alle Elemente durchlaufen
		int i = 0;
		Iterator<Entry<SystemObject, ListeMitRegeln>> it = p.entrySet().iterator();
		while(it.hasNext()){
			Entry<SystemObject, ListeMitRegeln> entry = it.next();
			SystemObject anzeigeTyp = entry.getKey();
			ListeMitRegeln regeln = entry.getValue();

			// Datensatz des i-ten Elements
			Data aktuell = array.getItem(i++);

			// Anzeigetyp
			aktuell.getReferenceValue("AnzeigeTyp").setSystemObject(anzeigeTyp);
			// Liste aller Regeln
			Data.Array r = aktuell.getArray("Regeln");
			// Each rule writes three content arrays: current content, predecessor/successor along
			// the road, and across it. Each array is sized to its list before the items are
			// filled.
			Vector<RegelMonotonieKreuzPfeil> parameter = regeln.getParameter();
			r.setLength(parameter.size());
			// alle Regel des Typs durchlaufen
			for(int j = 0; j < parameter.size(); j++){
				Data d = r.getItem(j);

				RegelMonotonieKreuzPfeil rv = parameter.get(j);
				// Regel in dieses Data schreiben
				d.getReferenceValue("SchaltgrundRegel").setSystemObject(rv.getSchaltgrundRegel());
				// The attribute names contain umlauts, written as Unicode escapes; they must match
				// the data model's names exactly.
				d.getUnscaledValue("Vorg\u00e4ngerNachfolgerL\u00e4ngs")
				.set(rv.getRichtungLaengs().getKodierung());
				d.getUnscaledValue("Vorg\u00e4ngerNachfolgerQuer").set(rv.getRichtungQuer().getKodierung());

				// Inhalte 1 (X+Y+Z)
				List<WVZInhalt> inhaltAktuell = rv.getAnzeigenInhalt();

				Data.Array a = d.getArray("AnzeigeinhaltAktuell");
				a.setLength(inhaltAktuell.size());
				for(int k = 0; k < inhaltAktuell.size(); k++){
					WVZInhalt wi = inhaltAktuell.get(k);
					wi.erzeugeAttributgruppe(a.getItem(k));
				}

				// Inhalte 2 (Laengs)
				List<WVZInhalt> inhaltLaengs = rv.getAnzeigenInhaltVorgaengerNachfolgerLaengs();

				Data.Array a2 = d.getArray("AnzeigeinhaltL\u00e4ngs");
				a2.setLength(inhaltLaengs.size());
				for(int k = 0; k < inhaltLaengs.size(); k++){
					WVZInhalt wi = inhaltLaengs.get(k);
					wi.erzeugeAttributgruppe(a2.getItem(k));
				}

				// Inhalte 3 (Quer)
				List<WVZInhalt> inhaltQuer = rv.getAnzeigenInhaltVorgaengerNachfolgerQuer();

				Data.Array a3 = d.getArray("AnzeigeinhaltQuer");
				a3.setLength(inhaltQuer.size());
				for(int k = 0; k < inhaltQuer.size(); k++){
					WVZInhalt wi = inhaltQuer.get(k);
					wi.erzeugeAttributgruppe(a3.getItem(k));
				}
			}

		}
	}

	/**
	 * Gibt die Parameter auf Anlagenebene zurück
	 * 
	 * @return Parameter auf Anlagenebene
	 */
	public RegelnProAnzeigeTyp getParameterAnlage(){
		return m_parameterAnlage;
	}

	/**
	 * Gibt die Parameter pro Anzeigequerschnitt zurück
	 * 
	 * @return Parameter pro Anzeigequerschnitt
	 */
	public HashMap<SystemObject, RegelnProAnzeigeTyp> getParameterProAnzeigeQuerschnitt(){
		return m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * Setzt einen neuen Wert lokal für einen Parameter
	 * 
	 * @param pid
	 *            PID der Anlage oder des Anzeigequerschnitts, zu dem der Parameter gehoert
	 * @param regeln
	 *            Parameter, der veraendert werden soll
	 */
	public void setParameter(String pid, RegelnProAnzeigeTyp regeln){
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// A pid equal to the plant pid replaces the plant-level object itself. Other pids are
		// stored only when a connection exists and the object has type typ.anzeigeQuerschnitt.
		// Listeners are notified in every case, even if nothing was stored.
		if(pid.equals(_pidSBA)){
			// Parameter setzen
			m_parameterAnlage = regeln;
		}else{
			// Anzeigequerschnitt zur PID ermitteln
			if(connection != null){
				SystemObject so = connection.getDataModel().getObject(pid);
				if(so != null && so.getType().getPid().equals("typ.anzeigeQuerschnitt")){
					// An existing entry for the same cross section is replaced.
					m_parameterProAnzeigeQuerschnitt.put(so, regeln);
				}
			}
		}
		benachrichtigeListener();
	}

	/**
	 * Sammelt alle Parameter und Regelwerke und fuellt in einem Data- Objekt damit
	 * 
	 * @return DataObjekt
	 */
	public Data getData(){
		// This has the same side effect as erzeugeAttributgruppe: empty cross-section entries are
		// removed first.
		return erzeugeAttributgruppe();
	}

	/**
	 * Sobald kein passendes RegelnProAnzeigeTyp Element in der HashMap enthalten ist, wird ein leeres RegelnProAnzeigeTyp-Objekt zurückgegeben.
	 * 
	 * @param pid
	 *            Pid eines SystemObjekts, fuer das Parameter gesucht werden (Element eines SystemObjektTypen). Fuer das SBA-Anlagenobjekt muss _pidSBA übergeben werden, wenn dabei en Anlagenparameter zurueckgeliefert werden soll.
	 * @return Alle Regeln eines RegelnProAnzeigeTyp Objekts. Suche nach dem Parameter
	 */
	public RegelnProAnzeigeTyp getParameter(String pid){
		if(pid.equals(_pidSBA))
			return getParameterAnlage();
		else{
			// This is a linear search, because the map is keyed by SystemObject and not by pid.
			synchronized(m_mutex){
				for(SystemObject so: m_parameterProAnzeigeQuerschnitt.keySet()){
					if(pid.equals(so.getPid())){
						// Parameter gefunden
						return m_parameterProAnzeigeQuerschnitt.get(so);
					}
				}
			}
			// An unknown pid gets a fresh empty object that is not stored in the map. Changes to
			// it take effect only if it is passed to setParameter.
			return new RegelnProAnzeigeTyp();
		}
	}

	/**
	 * Monotonieparameter anwenden?
	 * 
	 * @return Monotonieparameter anwenden?
	 */
	public boolean isRegelAnwenden(){
		return m_regelAnwenden;
	}

	/**
	 * Setzt, ob Monotonieparameter angewendet werden sollen.
	 * 
	 * @param regelAnwenden
	 *            Monotonieparameter anwenden?
	 */
	public void setRegelAnwenden(boolean regelAnwenden){
		// Listeners are not notified; the value is written to the record on the next
		// erzeugeAttributgruppe call.
		m_regelAnwenden = regelAnwenden;
	}

	/**
	 * Verwirft nicht gesendete Aenderungen: die Parameter werden wieder aus dem zuletzt vom DaV
	 * empfangenen Datensatz bestimmt, ohne Datensatz sind sie leer.
	 */
	public void verwerfeAenderungen(){
		synchronized(m_mutex){
			ResultData resultData = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			m_regelAnwenden = false;
			m_parameterAnlage = new RegelnProAnzeigeTyp();
			m_parameterProAnzeigeQuerschnitt.clear();
			if(resultData != null){
				auswerteAttributgruppe(resultData);
			}
		}
	}

}
