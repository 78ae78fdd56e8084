/*
 * Keeps the universal parameter set of the SBA object named by Konfig as a lazily created
 * singleton: a general switching-reason aspect plus a ListeMitRegeln of RegelUniversal rules.
 * Incoming datasets of the attribute group arrive either through the DaVKommunikationSBA property
 * listener registered in the constructor or through auswerteAttributgruppen, and are parsed into
 * that state under m_mutex. The reverse path, erzeugeAttributgruppe, builds a new Data of the same
 * attribute group from the current rules and their UniversalEigenschaften. Registered
 * PropertyChangeListeners receive an "Aktualisierung" event only from auswerteAttributgruppen.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungQL;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft1;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft10;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft11;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft2;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft3;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft4;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft5;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft6;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft7;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft8;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaft9;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class VerwaltungParaUniversal {

	/**
	 * When true, each listener notification also prints the whole parameter set to standard
	 * output.
	 */
	private boolean _debug = false;

	/**
	 * Attribute group pid used for the subscription, for matching property events and incoming
	 * results, and for creating outgoing datasets.
	 */
	private String _pidAtg = "atg.sswSbaUniversal";

	private Aspect m_schaltgrundAllgemein;

	/**
	 * Replaced as a whole by verwerfeAenderungen and setParameterAnlage, so a reference taken
	 * earlier from getParameterAnlage can end up pointing to a list that is no longer used.
	 */
	private ListeMitRegeln m_parameterAnlage = new ListeMitRegeln();

	private String m_anlage;

	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Guards parsing of received data and the discard path against running at the same time.
	 */
	private Object m_mutex = new Object();

	/**
	 * Declared volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile VerwaltungParaUniversal _instance = null;
	
	public static String _pidDefaultAspekt = "asp.sswSbaUniversal";

	private String _pidSBA;

	private VerwaltungParaUniversal() {
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();
		// Start value for the general reason, used until a dataset is evaluated.
		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
		
		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Subscribes as receiver for this attribute group with aspect asp.parameterSoll on the SBA
		// object.
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events whose property name equals this group's pid are handled. This path
				// updates the state but fires no Aktualisierung event.
				if (evt.getPropertyName().equals(_pidAtg)) {
					ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						auswerteAttributgruppe(resultData);
					}
				}
			}
		});
		
		
		// Data the communication object already holds is evaluated once here, so the instance does
		// not wait for the next change event to get its rules.
		ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null) {
			auswerteAttributgruppe(resultData);
		}
	}

	public static VerwaltungParaUniversal getInstance() {
		// The unsynchronized check avoids locking once the instance exists. The second check
		// inside the lock stops two threads that both saw null from building two instances.
		if (_instance == null) {
			synchronized (VerwaltungParaUniversal.class) {
				if (_instance == null) {
					_instance = new VerwaltungParaUniversal();
				}
			}
		}
		return _instance;
	}

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		m_pcs.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		m_pcs.removePropertyChangeListener(pcl);
	}

	private void benachrichtigeListener() {
		// PropertyChangeSupport suppresses an event only when the old and new values are equal and
		// non-null, so passing null for both lets every call reach the listeners.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
		if (_debug) {
			System.out.println(this.toString());
		}
	}

	public void auswerteAttributgruppen(ResultData[] results) {
		int anzahl = results.length;
		for (int i = 0; i < anzahl; i++) {
			ResultData dat = results[i];
			// Results of other attribute groups are skipped. Each matching result is parsed and
			// announced separately, so three matching results in one array give three
			// Aktualisierung events.
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)) {
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	private void auswerteAttributgruppe(ResultData dat) {
		synchronized (m_mutex) {
			// Without data the general reason is reset to the default below, but the rule list is
			// left as it was.
			if (!dat.hasData()) {
				m_schaltgrundAllgemein = null;
			}
			else {
				Data data = dat.getData();

				m_schaltgrundAllgemein = (Aspect) data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();

				Data.Array anlageRegeln = data.getArray("AnlageRegeln");
				auswerteAttributgruppeAnlage(anlageRegeln);
			}
			// If no general switching reason is set, the configured default aspect is used. The
			// rules above got the value read from SchaltgrundAllgemein as their fallback.
			if (m_schaltgrundAllgemein == null) {
				m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			}
		}
	}

	private void auswerteAttributgruppeAnlage(Data.Array array) {
		m_parameterAnlage.auswerteAttributgruppe(array, m_schaltgrundAllgemein);
	}

	public void addRegel(ArbeitsRichtungVN richtungVN, ArbeitsRichtungQL richtungQL, Vector<SystemObject> anzeigen,
			Vector<UniversalEigenschaften> eigenschaften, Vector<WVZInhalt> angeforderteInhalte,
			SystemObject alternativerAnzeigenTyp, WVZInhalt alternativerAnzeigenInhalt, Aspect schaltgrund) {
		// Only changes the in-memory list; erzeugeAttributgruppe reads the list from there when a
		// dataset is built.
		m_parameterAnlage.addRegel(richtungVN, richtungQL, anzeigen, eigenschaften, angeforderteInhalte,
				alternativerAnzeigenTyp, alternativerAnzeigenInhalt, schaltgrund);
	}

	@Override
	public String toString() {
		String s = "";
		s += "Parameter Universal\n";
		s += "===================\n";

		s += "Parameter Anlage:\n";
		s += "=================\n";
		s += m_parameterAnlage.toString();

		return s;
	}

	public ListeMitRegeln getParameterAnlage() {
		return m_parameterAnlage;
	}

	public void setParameterAnlage(ListeMitRegeln parameterAnlage) {
		m_parameterAnlage = parameterAnlage;
	}

	public Data erzeugeAttributgruppe() {
		// Without a DaV connection no attribute group can be looked up, so null is returned, also
		// through getData.
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null)
		{
			return null;
		}
		
		String pidAtg = _pidAtg;
		
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(pidAtg);
		// A fresh Data object is filled on each call; nothing from a received dataset is reused.
		Data data = connection.createData(atg);

		// This is the value that was received, or the configured default aspect if none was set.
		data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());

		Data.Array anlageRegeln = data.getArray("AnlageRegeln");
		erzeugeAnlageRegeln(anlageRegeln);

		return (data);
	}

	private void erzeugeAnlageRegeln(Data.Array array) {
		Vector<RegelUniversal> regeln = getParameterAnlage().getRegeln();
		// The length is set first so that every index from 0 to size-1 exists before getItem is
		// called. With two rules, items 0 and 1 are filled in list order.
		array.setLength(regeln.size());
		for (int i = 0; i < regeln.size(); i++) {
			erzeugeRegeln(array.getItem(i), regeln.get(i));
		}
	}

	private void erzeugeRegeln(Data data, RegelUniversal regel) {
		data.getReferenceValue("SchaltgrundRegel").setSystemObject(regel.getSchaltgrundRegel());
		// Directions are written as their numeric coding, while RegelUniversal reads them back as
		// state text, so the state with this code has to carry the text that RegelUniversal
		// compares against.
		data.getUnscaledValue("VorgängerNachfolger").set(regel.getRichtungVN().getKodierung());
		data.getUnscaledValue("QuerLängsRichtung").set(regel.getRichtungQL().getKodierung());

		// Each nested array follows the same pattern: set the length to the Vector size, then fill
		// item i from element i; an empty Vector yields an empty array.
		int anzahlAnzeigen = regel.getAnzeigen().size();
		Data.ReferenceArray anzeigenArray = data.getReferenceArray("Anzeigen");
		anzeigenArray.setLength(anzahlAnzeigen);
		for (int i = 0; i < anzahlAnzeigen; i++) {
			anzeigenArray.getReferenceValue(i).setSystemObject(regel.getAnzeigen().get(i));
		}

		int anzahlEigenschaften = regel.getEigenschaften().size();
		Data.Array eigenschaften = data.getArray("Eigenschaften");
		eigenschaften.setLength(anzahlEigenschaften);
		for (int i = 0; i < anzahlEigenschaften; i++) {
			erzeugeEigenschaften(eigenschaften.getItem(i), regel.getEigenschaften().get(i));
		}

		int anzahlAngeforderteInhalte = regel.getAngeforderteInhalte().size();
		Data.Array angeforderteInhalte = data.getArray("AngeforderteInhalte");
		angeforderteInhalte.setLength(anzahlAngeforderteInhalte);
		for (int i = 0; i < anzahlAngeforderteInhalte; i++) {
			regel.getAngeforderteInhalte().get(i).erzeugeAttributgruppe(angeforderteInhalte.getItem(i));
		}

		data.getReferenceValue("AlternativerAnzeigeTyp").setSystemObject(regel.getAlternativerAnzeigenTyp());

		// The alternative content writes itself into the existing sub-item, in the same way as the
		// requested contents above.
		regel.getAlternativerAnzeigenInhalt().erzeugeAttributgruppe(data.getItem("AlternativerAnzeigenInhalt"));

	}

	private void erzeugeEigenschaften(Data data, UniversalEigenschaften eigenschaften) {

		// Writes one sub-item for each of the eleven properties of the set. Every sub-item gets a
		// Kriterium text from the comparison's getKennung(), and all but AusfallAnzeige also get
		// the compared value.
		Data dataAnzeigeInhalt = data.getItem("AnzeigeInhalt");
		UniversalEigenschaft1 eigenschaft1 = eigenschaften.getEigenschaftAnzeigenInhalt();
		eigenschaft1.getAnzeigenInhalt().erzeugeAttributgruppe(dataAnzeigeInhalt.getItem("Anzeigeinhalt"));
		dataAnzeigeInhalt.getTextValue("Kriterium").setText(eigenschaft1.getVergleich().getKennung());

		Data dataAnzeigeInhaltVorIntervall = data.getItem("AnzeigeInhaltVorIntervall");
		UniversalEigenschaft2 eigenschaft2 = eigenschaften.getEigenschaftAnzeigenInhaltVorIntervall();
		eigenschaft2.getAnzeigenInhalt().erzeugeAttributgruppe(dataAnzeigeInhaltVorIntervall.getItem("Anzeigeinhalt"));
		dataAnzeigeInhaltVorIntervall.getTextValue("Kriterium").setText(eigenschaft2.getVergleich().getKennung());


		Data dataVorgaenger = data.getItem("Vorgänger");
		UniversalEigenschaft3 eigenschaft3 = eigenschaften.getEigenschaftVorgaenger();
		// Enumerated values such as Art, and later FahrstreifenLage, are stored by their numeric
		// coding; references are stored as SystemObject.
		dataVorgaenger.getUnscaledValue("Art").set(eigenschaft3.getArt().getKodierung());
		dataVorgaenger.getTextValue("Kriterium").setText(eigenschaft3.getVergleich().getKennung());

		Data dataNachfolger = data.getItem("Nachfolger");
		UniversalEigenschaft4 eigenschaft4 = eigenschaften.getEigenschaftNachfolger();
		dataNachfolger.getUnscaledValue("Art").set(eigenschaft4.getArt().getKodierung());
		dataNachfolger.getTextValue("Kriterium").setText(eigenschaft4.getVergleich().getKennung());

		Data dataWzgTyp = data.getItem("WZGTyp");
		UniversalEigenschaft5 eigenschaft5 = eigenschaften.getEigenschaftWzgTyp();
		dataWzgTyp.getReferenceValue("WZGTyp").setSystemObject(eigenschaft5.getWzgTyp());
		dataWzgTyp.getTextValue("Kriterium").setText(eigenschaft5.getVergleich().getKennung());

		Data dataAnzeige = data.getItem("Anzeige");
		UniversalEigenschaft6 eigenschaft6 = eigenschaften.getEigenschaftAnzeige();
		dataAnzeige.getReferenceValue("Anzeige").setSystemObject(eigenschaft6.getAnzeige());
		dataAnzeige.getTextValue("Kriterium").setText(eigenschaft6.getVergleich().getKennung());

		Data dataFahrstreifenTyp = data.getItem("FahrstreifenTyp");
		UniversalEigenschaft7 eigenschaft7 = eigenschaften.getEigenschaftFahrstreifenTyp();
		dataFahrstreifenTyp.getUnscaledValue("FahrstreifenTyp").set(eigenschaft7.getFahrstreifenLage().getKodierung());
		dataFahrstreifenTyp.getTextValue("Kriterium").setText(eigenschaft7.getVergleich().getKennung());

		Data dataFahrstreifen = data.getItem("Fahrstreifen");
		UniversalEigenschaft8 eigenschaft8 = eigenschaften.getEigenschaftFahrstreifen();
		dataFahrstreifen.getReferenceValue("Fahrstreifen").setSystemObject(eigenschaft8.getFahrstreifen());
		dataFahrstreifen.getTextValue("Kriterium").setText(eigenschaft8.getVergleich().getKennung());

		Data dataAusfallAnzeige = data.getItem("AusfallAnzeige");
		UniversalEigenschaft9 eigenschaft9 = eigenschaften.getEigenschaftAnzeigeAusgefallen();
		// AusfallAnzeige carries only the criterion, with no compared value.
		dataAusfallAnzeige.getTextValue("Kriterium").setText(eigenschaft9.getVergleich().getKennung());


		Data dataAusfallWvzInhalt = data.getItem("AusfallWVZInhalt");
		UniversalEigenschaft10 eigenschaft10 = eigenschaften.getEigenschaftInhaltAusgefallen();
		int anzahlInhalte = eigenschaft10.getInhalte().size();
		Data.Array wvzInhalteArray = dataAusfallWvzInhalt.getArray("WVZInhalt");
		// Uses the same set-length-then-fill pattern as erzeugeRegeln, here for this property's
		// list of WVZInhalt entries.
		wvzInhalteArray.setLength(anzahlInhalte);
		for (int i = 0; i < anzahlInhalte; i++) {
			eigenschaft10.getInhalte().get(i).erzeugeAttributgruppe(wvzInhalteArray.getItem(i));		
		}
		dataAusfallWvzInhalt.getTextValue("Kriterium").setText(eigenschaft10.getVergleich().getKennung());

		Data dataAnzahlFahrstreifen = data.getItem("AnzahlFahrstreifen");
		UniversalEigenschaft11 eigenschaft11 = eigenschaften.getEigenschaftAnzahlFahrstreifen();
		dataAnzahlFahrstreifen.getUnscaledValue("Anzahl").set(eigenschaft11.getAnzahlFahrstreifen());
		dataAnzahlFahrstreifen.getTextValue("Kriterium").setText(eigenschaft11.getVergleich().getKennung());

	}

	public Data getData() {
		// Alias for erzeugeAttributgruppe, so it builds a new Data on each call and returns null
		// without a connection.
		return erzeugeAttributgruppe();
	}

	public Aspect getSchaltgrundAllgemein() {
		return m_schaltgrundAllgemein;
	}

	/**
	 * Verwirft nicht gesendete Aenderungen: die Regeln werden wieder aus dem zuletzt vom DaV
	 * empfangenen Datensatz bestimmt, ohne Datensatz sind sie leer.
	 */
	public void verwerfeAenderungen() {
		synchronized (m_mutex) {
			// Holds m_mutex so that a parse from the DaV listener cannot interleave with the swap
			// below. The synchronized block inside auswerteAttributgruppe re-enters the same
			// monitor, which Java allows for the owning thread.
			ResultData resultData = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			// A new list replaces the old one, so rules added locally are dropped even when no
			// dataset is present. Listeners are not notified on this path.
			m_parameterAnlage = new ListeMitRegeln();
			if (resultData != null) {
				auswerteAttributgruppe(resultData);
			}
		}
	}
}
