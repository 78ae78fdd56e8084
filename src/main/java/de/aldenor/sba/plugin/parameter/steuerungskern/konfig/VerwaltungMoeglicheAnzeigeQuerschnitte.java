package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger.ParameterVorgaengerNachfolger;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger.VerwaltungParaVorgaengerNachfolger;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Verwaltet die Liste mit Anzeigequerschnitten, für die im SBA-Steuerungskern schaltbare Querschnitte ermittelt werden. Über diese Instanz kann abgefragt werden, ob ein
 * bestimmter Anzeigequerschnitt in SBA als schaltbar gilt.
 */
public class VerwaltungMoeglicheAnzeigeQuerschnitte {

	/**
	 * Singleton
	 */
	private static volatile VerwaltungMoeglicheAnzeigeQuerschnitte _instance;

	/**
	 * Benachrichtigung angemeldeter Listener
	 */
	private PropertyChangeSupport	m_pcs							= new PropertyChangeSupport(this);

	/**
	 * Pid of the parameter attribute group. It is used to register the receiver, to fetch data and
	 * to filter incoming results.
	 */
	public static String			_pidAtg							= "atg.sswSbaMoeglicheAnzeigeQuerschnitte";

	/**
	 * Pid der SBA-Teilkomponente
	 */
	private String					_pidSBA							= ProjektSpezifischeEinstellungen.getPidSba();

	/**
	 * Zuordnung
	 */
	private static HashMap<SystemObject, AnzeigeQuerschnittMitTyp	> _zuordnung = new HashMap<>();

	/**
	 * Registers as receiver first and then reads the current value. Updates that arrive in between
	 * are still picked up by the listener.
	 */
	private VerwaltungMoeglicheAnzeigeQuerschnitte() {
		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Receives the parameter in aspect asp.parameterSoll on the SBA object.
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		// Über Aktualisierungen benachrichtigen
		kom.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// Only updates the map here. Own listeners are notified only through
				// auswerteAttributgruppen.
				if (evt.getPropertyName().equals(_pidAtg)) {
					final ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						auswerteAttributgruppe(resultData);
					}
				}
			}

		});

		// Can be null if no record has arrived yet. The map then stays empty and the default check
		// below fills it.
		final ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null) {
			auswerteAttributgruppe(resultData);
		}
		// Must run after the initial evaluation, because defaults are only created while the map
		// is still empty.
		pruefeAufDefaultWerte();
	}

	private void pruefeQuerBeziehung() {
		for (final SystemObject so : getAnzeigeQuerschnitte()) {
			try {
				pruefeQuerBeziehung(so);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void pruefeQuerBeziehung(final SystemObject soAQ) {
		final VerwaltungParaVorgaengerNachfolger verw = VerwaltungParaVorgaengerNachfolger.getInstance();
		final ParameterVorgaengerNachfolger para = verw.getParameter();
		final SystemObject[] anzeigenAusQL = para.getQuerbeziehung(soAQ);
		final SystemObject[] anzeigenAusDefault = DefaultEinstellungen.getDefaultQuerBeziehung(soAQ);
		boolean fehler = false;
		final int max = anzeigenAusDefault.length > anzeigenAusQL.length ? anzeigenAusDefault.length : anzeigenAusQL.length;
		String s = "";
		for (int i = 0; i < max; i++) {
			if ((i < anzeigenAusDefault.length) && (i < anzeigenAusQL.length)) {
				if (anzeigenAusDefault[i] != anzeigenAusQL[i]) {
					if (!s.equals("")) {
						s += "\n";
					}
					s += "- Unterschied in Anzeige " + i + ": Default: ";
					if (anzeigenAusDefault[i] != null) {
						s += anzeigenAusDefault[i].getName();
					}
					else {
						s += "<null>";
					}
					s += ": QL: ";
					if (anzeigenAusQL[i] != null) {
						s += anzeigenAusQL[i].getName();
					}
					else {
						s += "<null>";
					}
					fehler = true;
				}
			}
			else {
				if (!s.equals("")) {
					s += "\n";
				}
				if (i < anzeigenAusDefault.length) {
					s += "- Default: " + anzeigenAusDefault[i].getName() + " --- QL: keine Anzeige";
					fehler = true;
				}
				else if (i < anzeigenAusQL.length) {
					s += "- Default: keien Anzeige --- QL: " + anzeigenAusQL[i].getName();
					fehler = true;
				}
			}
		}
		if (fehler) {
			System.out.println("Prüfe " + soAQ.getName() + " " + getAnzeigeQuerschnittTyp(soAQ).getName());
			System.out.println(s);
		}
	}

	/**
	 * Prüft nach, ob sich der Parameter erstmalig in DaV befindet. Ist das der Fall werden Default Werte erzeugt.
	 */
	private void pruefeAufDefaultWerte() {
		// An empty map means no entries were received. Default pids that do not resolve to an
		// object are skipped. If none resolve, an empty array is sent.
		if (_zuordnung.size() == 0) {
			final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
			final DataModel model = connection.getDataModel();
			System.err.println("Parameter " + _pidAtg + " für " + _pidSBA + " nicht definiert. Es wird ein"
					+ "Defaultdatensatz erzeugt ! " + ProjektSpezifischeEinstellungen.getInstance().getSba());
			final HashMap<String, EAnzeigeQuerschnittTyp> querschnitte = DefaultEinstellungen.getDefaultAnzeigeQuerschnitte();
			for (final Iterator<Map.Entry<String, EAnzeigeQuerschnittTyp>> it = querschnitte.entrySet().iterator(); it.hasNext();) {
				final Map.Entry<String, EAnzeigeQuerschnittTyp> entry = it.next();
				final SystemObject so = model.getObject(entry.getKey());
				if (so != null) {
					_zuordnung.put(so, new AnzeigeQuerschnittMitTyp(so, entry.getValue()));
				}
			}
			// The defaults are written back so that they exist as a parameter afterwards.
			speichereInDaV();
		}
	}

	/**
	 * Speichert die Atg des Paramerter in DaV ab.
	 */
	private void speichereInDaV() {
		// Null without a DaV connection, and then nothing is sent.
		final Data data = getData();
		if (data != null) {
			final SendeParameter sende = new SendeParameter(_pidAtg);
			sende.sendeParameter(data);
		}
	}

	/**
	 * Singleton
	 * 
	 * @return {@link VerwaltungMoeglicheAnzeigeQuerschnitte}
	 */
	public static VerwaltungMoeglicheAnzeigeQuerschnitte getInstance() {
		if (_instance == null) {
			synchronized (VerwaltungMoeglicheAnzeigeQuerschnitte.class) {
				if (_instance == null) {
					_instance = new VerwaltungMoeglicheAnzeigeQuerschnitte();
				}
			}
		}
		return _instance;
	}

	/**
	 * Fügt ein Objekt hinzu, das benachrichtigt wird, sobald sich die Zuordnung von Datenmodellobjekten zu schaltbaren Anzeigequerschnitten geändert hat.
	 * 
	 * @param pcl
	 *            Zu benachrichtigendes Objekt
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * Entfernt ein Objekt aus der Liste von Objekten, die über veränderte Zuordnungen von Anzeigequerschnitten zu schaltbaren Anzeigequerschnitten benachrichtigt werden sollen.
	 * 
	 * @param pcl
	 *            Zu entfernendes Objekt
	 */
	public void removePropertyChangeListener(final PropertyChangeListener pcl) {
		m_pcs.removePropertyChangeListener(pcl);
	}

	/**
	 * Benachrichtigt angemeldete Objekte per PropertyChangeEvent
	 */
	private void benachrichtigeListener() {
		// With old and new value both null, PropertyChangeSupport always fires, so every call
		// reaches the listeners.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * 
	 * @param results
	 *            {@link ResultData}[]s, die ausgewertet werden sollen.
	 * @see java.beans.PropertyChangeEvent
	 */
	public void auswerteAttributgruppen(final ResultData[] results) {
		// Each matching result is evaluated and fires its own event, so two matching results give
		// two notifications.
		for (int i = 0, anzahl = results.length; i < anzahl; i++) {
			final ResultData dat = results[i];
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)) {
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	/**
	 * Wertet die übergebenen Informationen des Anzeigequerschnitts aus.
	 * 
	 * @param result
	 *            Das mitgeschickte {@link ResultData}-Objekt
	 * @see java.beans.PropertyChangeEvent
	 */
	private void auswerteAttributgruppe(final ResultData result) {
		// A result without data leaves the map unchanged.
		if (result.hasData()) {
			final Data data = result.getData();
			final Data.Array array = data.getArray("AnzeigeQuerschnitte");
			_zuordnung.clear();
			for (int i = 0; i < array.getLength(); i++) {
				final Data aktuell = array.getItem(i);
				final SystemObject so = aktuell.getReferenceValue("AnzeigeQuerschnitte").getSystemObject();
				final int kodierung = aktuell.getUnscaledValue("Typ").intValue();
				final EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.getTyp(kodierung);
				// Entries are added by their object. The map holds only the objects of the new
				// record.
				_zuordnung.put(so, new AnzeigeQuerschnittMitTyp(so, typ));
			}
		}
	}

	/**
	 * Erzeugt {@link Data Nutzdaten} für diese Parameter.
	 * 
	 * @return {@link Data Nutzdaten} für diese Parameter-Instanz.
	 */
	public Data erzeugeAttributgruppe() {
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null) {
			return null;
		}
		final DataModel datenModell = connection.getDataModel();
		final AttributeGroup atg = datenModell.getAttributeGroup(_pidAtg);
		final Data data = connection.createData(atg);
		final Data.Array array = data.getArray("AnzeigeQuerschnitte");
		// The array length equals the map size. Element order follows HashMap iteration and is not
		// stable.
		array.setLength(_zuordnung.size());
		int i = 0;
		for (final Map.Entry<SystemObject, AnzeigeQuerschnittMitTyp> entry : _zuordnung.entrySet()) {
			final SystemObject so = entry.getKey();
			final int kodierung = entry.getValue().getTyp().getKodierung();
			final Data aktuell = array.getItem(i++);
			aktuell.getReferenceValue("AnzeigeQuerschnitte").setSystemObject(so);
			aktuell.getUnscaledValue("Typ").set(kodierung);
		}
		return data;
	}

	/**
	 * Erzeugt die Nutzdaten aus der aktuellen Zuordnung
	 * 
	 * @return die erzeugten Nutzdaten oder <code>null</code> ohne DaV-Verbindung
	 */
	public Data getData() {
		return erzeugeAttributgruppe();
	}

	/**
	 * Returns the shared static map itself, not a copy. Changes to it alter the state of every
	 * caller.
	 */
	public HashMap<SystemObject, AnzeigeQuerschnittMitTyp> getZuordnung() {
		return _zuordnung;
	}

	/**
	 * Erfragt die möglichen Anzeigequerschnitte
	 * 
	 * @return Liste, die alle Anzeigequerschnitte an schaltbaren Querschnitten enthält
	 */
	public List<SystemObject> getAnzeigeQuerschnitte() {
		// Returns a snapshot of the keys in unspecified order. Changes to the list do not affect
		// the map.
		final List<SystemObject> liste = new ArrayList<>();
		liste.addAll(_zuordnung.keySet());
		return liste;
	}

	public List<AnzeigeQuerschnittMitTyp> getMoeglicheAnzeigeQuerschnitte() {
		final List<AnzeigeQuerschnittMitTyp> liste = new ArrayList<>();
		liste.addAll(_zuordnung.values());
		return liste;
	}

	/**
	 * Erfragt den Anzeigequerschnitttyp
	 * 
	 * @param soAQ
	 *            Anzeigequerschnitt
	 * @return Typ des Anzeigequerschnitts oder <code>null</code>, falls unbekannt
	 */
	public static EAnzeigeQuerschnittTyp getAnzeigeQuerschnittTyp(final SystemObject soAQ) {
		// Works without an instance because the map is static. Returns null for objects that are
		// not in the map.
		if (_zuordnung.containsKey(soAQ)) {
			return _zuordnung.get(soAQ).getTyp();
		}
		else {
			return null;
		}
	}

	/**
	 * Setzt die Zuordnung schaltbarer Anzeigequerschnitte zu Typen
	 * 
	 * @param moeglicheAnzeigeQuerschnitte
	 *            Anzeigequerschnitte mit Typ
	 */
	public void setMoeglicheAnzeigeQuerschnitte(final List<AnzeigeQuerschnittMitTyp> moeglicheAnzeigeQuerschnitte) {
		// Replaces all entries. With duplicate cross-sections the last one wins. Listeners are not
		// notified and nothing is sent to DaV.
		_zuordnung.clear();
		for (final AnzeigeQuerschnittMitTyp aqmt : moeglicheAnzeigeQuerschnitte) {
			_zuordnung.put(aqmt.getAnzeigeQuerschnitt(), aqmt);
		}
	}

}
