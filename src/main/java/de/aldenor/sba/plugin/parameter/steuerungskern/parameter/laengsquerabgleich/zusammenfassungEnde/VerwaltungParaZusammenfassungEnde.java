/*
 * Holds, as one process-wide instance, the parameters for ending a combination of displays:
 * whether the rule applies, a general switching reason, one rule list for the installation and one
 * per display cross-section. The constructor subscribes to the attribute group and parses each
 * received record into these fields under a mutex. auswerteAttributgruppen does the same for a
 * batch of records and notifies PropertyChange listeners. Callers read or replace rule lists
 * through getParameter and setParameter. erzeugeAttributgruppe turns the current state back into a
 * record, and verwerfeAenderungen rebuilds the state from the last received record.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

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

public class VerwaltungParaZusammenfassungEnde {
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile VerwaltungParaZusammenfassungEnde _instance = null;

	/**
	 * Constant false; when true, benachrichtigeListener prints the whole parameter dump after each
	 * notification.
	 */
	private final boolean _debug = false;

	/**
	 * Pid of the attribute group that is subscribed, matched in incoming records and created by
	 * erzeugeAttributgruppe.
	 */
	public static String _pidAtg = "atg.sswSbaZusammenfassungAufhebung";

	/**
	 * Im eigenen SWE veränderbarer Parameter.
	 */
	private Aspect m_schaltgrundAllgemein;

	/**
	 * Im eigenen SWE veränderbarer Parameter.
	 */
	private boolean m_regelAnwenden;

	/**
	 * Parameter in der Anlage.
	 */
	private ListeMitRegeln m_parameterAnlage = new ListeMitRegeln();

	/**
	 * Parameter in den Anzeigequerschnitten.
	 */
	private HashMap<SystemObject, ListeMitRegeln> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, ListeMitRegeln>();

	/**
	 * PropertyChangeSupport.
	 */
	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Synchronisation.
	 */
	private Object m_mutex = new Object();

	private String m_anlage;

	/**
	 * Pid of the aspect used as the general switching reason whenever none is set or a record
	 * carries none.
	 */
	public static String _pidDefaultAspekt = "asp.sswSbaZusammenfassungEnde";

	/**
	 * Pid of the installation object; a pid equal to it selects the installation rule list in
	 * getParameter and setParameter instead of a cross-section.
	 */
	private String _pidSBA;

	/**
	 * Konstruktor.
	 *
	 */
	private VerwaltungParaZusammenfassungEnde() {
		this._pidSBA = Konfig.getInstance().getPidSBA();
		// Set before any record is read, so the general reason already holds the default when no
		// data has arrived yet.
		this.m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Registers receipt of the attribute group for the installation object under the aspect
		// for target parameters.
		kom.addDatenArt(this._pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole
				.receiver());

		kom.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// Only events named after this attribute group are evaluated, and a null result is
				// ignored.
				if (evt.getPropertyName().equals(_pidAtg)) {
					final ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						auswerteAttributgruppe(resultData);
					}
				}
			}
		});
		// Evaluates a record the communication object may already hold, so the state is filled
		// without waiting for an event.
		final ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null) {
			auswerteAttributgruppe(resultData);
		}

	}

	public static VerwaltungParaZusammenfassungEnde getInstance() {
		// First check without locking; the second check inside the class lock ensures only one
		// thread constructs the instance.
		if (_instance == null) {
			synchronized (VerwaltungParaZusammenfassungEnde.class) {
				if (_instance == null) {
					_instance = new VerwaltungParaZusammenfassungEnde();
				}
			}
		}
		return _instance;
	}

	public Aspect getSchaltgrundAllgemein() {
		return this.m_schaltgrundAllgemein;
	}

	public void setSchaltgrundAllgemein(final Aspect schaltgrund) {
		this.m_schaltgrundAllgemein = schaltgrund;
	}

	/**
	 * Methode "addPropertyChangeListener(...)".
	 *
	 * @param pcl
	 *            Der PropertyChangeListener
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		this.m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * Methode "removePropertyChangeListener(...)".
	 *
	 * @param pcl
	 *            Der PropertyChangeListener
	 */
	public void removePropertyChangeListener(final PropertyChangeListener pcl) {
		this.m_pcs.removePropertyChangeListener(pcl);
	}

	/**
	 * Methode "benachrichtigeListener()".
	 */
	private void benachrichtigeListener() {
		// With null as both old and new value, PropertyChangeSupport always fires, so every
		// listener is told to reload under the name "Aktualisierung".
		this.m_pcs.firePropertyChange("Aktualisierung", null, null);
		if (this._debug) {
			System.out.println(toString());
		}

	}

	/**
	 * bearbeitet die Datensaetze des uebergebenen ResultDaten-Arrays.
	 *
	 * @param results
	 *            Array mit ResultDaten.
	 */
	public void auswerteAttributgruppen(final ResultData[] results) {
		final int anzahl = results.length;
		for (int i = 0; i < anzahl; i++) {
			final ResultData dat = results[i];
			// Records of other attribute groups are skipped; each matching record is evaluated and
			// triggers its own notification, so two matching records give two notifications.
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(
					_pidAtg)) {
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}

	}

	/**
	 * interpretiert die Daten.
	 *
	 * @param dat
	 *            ResultData.
	 */
	private void auswerteAttributgruppe(final ResultData dat) {
		// Locks m_mutex so a record is never parsed while verwerfeAenderungen rebuilds the state
		// under the same lock.
		synchronized (this.m_mutex) {
			// A record without data empties both rule stores and switches the rule off; the
			// general reason is then reset to the default below.
			if (!dat.hasData()) {
				this.m_schaltgrundAllgemein = null;
				this.m_regelAnwenden = false;
				this.m_parameterAnlage.clear();
				this.m_parameterProAnzeigeQuerschnitt.clear();
			} else {
				final Data data = dat.getData();

				// The text is compared case-insensitively with "Ja"; any other text, such as
				// "Nein", turns the rule off.
				final String jaNein = data.getItem("RegelAnwenden").asTextValue().getText();
				this.m_regelAnwenden = jaNein.equalsIgnoreCase("Ja");
				// Read before the rule arrays, so the lists parsed below receive this value
				// through getSchaltgrundAllgemein().
				this.m_schaltgrundAllgemein = (Aspect) data.getReferenceValue(
						"SchaltgrundAllgemein").getSystemObject();
				Data.Array a;
				// hier Fuer Anlage auswerten
				a = data.getArray("AnlageRegeln");
				auswerteAttributgruppeAnlage(a);

				a = data.getArray("AnzeigeQuerschnitt");
				auswerteAttributgruppeQuerschnitt(a);
			}

			// Covers both an empty record and a record whose reference is null: the general reason
			// falls back to the default aspect.
			if (this.m_schaltgrundAllgemein == null) {
				this.m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			}

		}

	}

	/**
	 * Auswerten von Anlagedaten.
	 *
	 * @param array
	 *            Daten.
	 */
	private void auswerteAttributgruppeAnlage(final Data.Array array) {
		this.m_parameterAnlage.auswerteAttributgruppe(array, getSchaltgrundAllgemein());
	}

	/**
	 * Auswerten von Anzeigequerschnittdaten.
	 *
	 * @param array
	 *            Daten.
	 */
	private void auswerteAttributgruppeQuerschnitt(final Data.Array array) {
		final int anzahl = array.getLength();
		// Locks the map itself in addition to m_mutex held by the caller.
		synchronized (this.m_parameterProAnzeigeQuerschnitt) {
			// Clearing first means cross-sections missing from the new record disappear; a
			// cross-section listed twice keeps only its last rule list.
			this.m_parameterProAnzeigeQuerschnitt.clear();
			for (int x = 0; x < anzahl; x++) {
				final Data d1 = array.getItem(x);

				final SystemObject anzeigeQuerschnitt = d1.getReferenceValue(
						"AnzeigeQuerschnitt").getSystemObject();

				final Data.Array a = d1.getArray("AnzeigeQuerschnittRegeln");
				// Each cross-section gets a new list, so lists obtained earlier via getParameter
				// are no longer in the map afterwards.
				final ListeMitRegeln regeln = new ListeMitRegeln();
				regeln.auswerteAttributgruppe(a, getSchaltgrundAllgemein());
				this.m_parameterProAnzeigeQuerschnitt.put(anzeigeQuerschnitt, regeln);
			}
		}
	}

	/**
	 * Allgemeine Regel hinzufuegen.
	 *
	 * @param anzeigenInhaltA
	 *            anzeigenInhaltA
	 * @param anzeigenInhaltB
	 *            anzeigenInhaltB
	 * @param angeforderterInhaltA
	 *            angeforderterInhaltA
	 * @param angeforderterInhaltB
	 *            angeforderterInhaltB
	 * @param prioritaetA
	 *            prioritaetA
	 * @param prioritaetB
	 *            prioritaetB
	 * @param schaltgrundRegel
	 *            schaltgrundRegel
	 */
	public void addRegelAllgemein(final List<WVZInhalt> anzeigenInhaltA,
			final List<WVZInhalt> anzeigenInhaltB,
			final WVZInhalt angeforderterInhaltA,
			final WVZInhalt angeforderterInhaltB, final int prioritaetA,
			final int prioritaetB, final Aspect schaltgrundRegel) {
		// Adds the rule to the installation list only; listeners are not notified here.
		final RegelZusammenfassungEnde r = new RegelZusammenfassungEnde();
		r.setSchaltgrundRegel(schaltgrundRegel);
		r.setAnzeigenInhaltA(anzeigenInhaltA);
		r.setAnzeigenInhaltB(anzeigenInhaltB);
		r.setAngeforderterInhaltA(angeforderterInhaltA);
		r.setAngeforderterInhaltB(angeforderterInhaltB);
		r.setPrioritaetA(prioritaetA);
		r.setPrioritaetB(prioritaetB);
		this.m_parameterAnlage.addRegel(r);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String s = "";
		s += "Parameter Zusammenfassung Aufhebung\n";
		s += "===================================\n";
		s += "Parameter Anlage:\n";
		s += "=================\n";
		s += this.m_parameterAnlage.toString();

		s += "Parameter pro Anzeigequerschnitt:\n";
		s += "=================================\n";
		// Lists each cross-section by name, followed by its rules, in the map's iteration order.
		final Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = this.m_parameterProAnzeigeQuerschnitt
				.entrySet().iterator();
		while (it.hasNext()) {
			final Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
			final SystemObject anzeigeQuerschnitt = entry.getKey();

			s += Tools.getObjektName(anzeigeQuerschnitt) + "\n";
			s += entry.getValue().toString();
		}

		return s;
	}

	/**
	 * Erzeugt den Datensatz der Attributgruppe aus den aktuellen Parametern.
	 *
	 * @return Data, oder null ohne Datenverteilerverbindung.
	 */
	public Data erzeugeAttributgruppe() {

		// Without a data distributor connection no record can be created, and nothing is cleaned
		// up.
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null) {
			return null;
		}
		// Removes cross-sections whose rule list is empty from the live map, so they vanish from
		// the state as well as from the record.
		bereinigeParameter();

		final String pidAtg = _pidAtg;

		final AttributeGroup atg = connection.getDataModel().getAttributeGroup(pidAtg);
		final Data data = connection.createData(atg);

		// Written as the text "Ja" or "Nein", the same form auswerteAttributgruppe reads back.
		data.getTextValue("RegelAnwenden").setText(isRegelAnwenden() ? "Ja" : "Nein");
		data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(
				getSchaltgrundAllgemein());

		Data.Array a = data.getArray("AnlageRegeln");
		erzeugeAnlageRegeln(a);

		a = data.getArray("AnzeigeQuerschnitt");
		erzeugeAnzeigeQuerschnittRegeln(a);

		return data;
	}

	private void bereinigeParameter() {
		bereinigeRegelProAnzeigeQuerschnitt(getParameterProAnzeigeQuerschnitt());
	}

	/**
	 * Anzeigequerschnitte entfernen, die keine Regeln haben.
	 *
	 * @param hashMap
	 *            Parameter.
	 */
	private void bereinigeRegelProAnzeigeQuerschnitt(
			final HashMap<SystemObject, ListeMitRegeln> hashMap) {

		// Keys are collected first and removed after the loop, because removing from the map while
		// iterating its entry set would throw ConcurrentModificationException; e.g. cross-section
		// X with 2 rules and Y with 0 rules leave only X.
		final List<SystemObject> zuLoeschen = new ArrayList<SystemObject>();

		final Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = hashMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			final Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
			final SystemObject anzeigeQuerschnitt = entry.getKey();

			final ListeMitRegeln regeln = entry.getValue();
			if (regeln.getParameter().size() == 0) {
				zuLoeschen.add(anzeigeQuerschnitt);
			}
		}

		for (final SystemObject so : zuLoeschen) {
			hashMap.remove(so);
		}

	}

	private void erzeugeAnlageRegeln(final Data.Array array) {
		erzeugeRegeln(array, getParameterAnlage());
	}

	private void erzeugeAnzeigeQuerschnittRegeln(final Data.Array array) {
		final int anzahlAQ = this.m_parameterProAnzeigeQuerschnitt.size();
		// The array is sized to the number of cross-sections and filled with a running index in
		// HashMap iteration order, so the order in the record is not fixed.
		array.setLength(anzahlAQ);

		int i = 0;
		final Iterator<Map.Entry<SystemObject, ListeMitRegeln>> it = this.m_parameterProAnzeigeQuerschnitt
				.entrySet().iterator();
		while (it.hasNext()) {
			final Map.Entry<SystemObject, ListeMitRegeln> entry = it.next();
			final SystemObject anzeigeQuerschnitt = entry.getKey();

			final ListeMitRegeln regeln = entry.getValue();

			final Data dataAQ = array.getItem(i++);

			dataAQ.getReferenceValue("AnzeigeQuerschnitt").setSystemObject(
					anzeigeQuerschnitt);

			final Data.Array arrayRegeln = dataAQ.getArray("AnzeigeQuerschnittRegeln");

			erzeugeRegeln(arrayRegeln, regeln);
		}
	}

	/**
	 * Sizes the array to the rule count and fills one element per rule: references for the reason
	 * and display types, unscaled priorities, and the content lists.
	 */
	private void erzeugeRegeln(final Data.Array array, final ListeMitRegeln lmr) {
		final Vector<RegelZusammenfassungEnde> parameter = lmr.getParameter();
		final int anzahl = parameter.size();
		array.setLength(anzahl);
		for (int i = 0; i < anzahl; i++) {
			final Data d = array.getItem(i);
			final RegelZusammenfassungEnde rv = parameter.get(i);
			d.getReferenceValue("SchaltgrundRegel")
					.setSystemObject(rv.getSchaltgrundRegel());
			d.getReferenceValue("AnzeigeTypA").setSystemObject(rv.getAnzeigeTypA());
			d.getReferenceValue("AnzeigeTypB").setSystemObject(rv.getAnzeigeTypB());

			d.getUnscaledValue("PrioritätA").set(rv.getPrioritaetA());
			d.getUnscaledValue("PrioritätB").set(rv.getPrioritaetB());

			List<WVZInhalt> inhaltA = rv.getAnzeigenInhaltA();
			Data.Array a = d.getArray("AnzeigeinhaltTypA");
			// Each content array gets the length of its list; e.g. two possible contents for type
			// A and none for type B give lengths 2 and 0.
			a.setLength(inhaltA.size());
			for (int k = 0; k < inhaltA.size(); k++) {
				final WVZInhalt wi = inhaltA.get(k);
				wi.erzeugeAttributgruppe(a.getItem(k));
			}
			List<WVZInhalt> inhaltB = rv.getAnzeigenInhaltB();
			a = d.getArray("AnzeigeinhaltTypB");
			a.setLength(inhaltB.size());
			for (int k = 0; k < inhaltB.size(); k++) {
				final WVZInhalt wi = inhaltB.get(k);
				wi.erzeugeAttributgruppe(a.getItem(k));
			}

			// The requested contents are single items, not arrays, and each WVZInhalt writes
			// itself into its item.
			WVZInhalt anfoA = rv.getAngeforderterInhaltA();
			anfoA.erzeugeAttributgruppe(d.getItem("AngeforderterAnzeigeInhaltA"));
			WVZInhalt anfoB = rv.getAngeforderterInhaltB();
			anfoB.erzeugeAttributgruppe(d.getItem("AngeforderterAnzeigeInhaltB"));
		}

	}

	/**
	 * Parameter, der in m_pid_SBA eingestellt ist.
	 *
	 * @return m_parameterAnlage
	 */
	public ListeMitRegeln getParameterAnlage() {
		// Returns the live list, so changes to it alter the state directly without notifying
		// listeners.
		return this.m_parameterAnlage;
	}

	/**
	 * Liste aller anzeigequerschnittParameter.
	 *
	 * @return m_parameterProAnzeigeQuerschnitt
	 */
	public HashMap<SystemObject, ListeMitRegeln> getParameterProAnzeigeQuerschnitt() {
		return this.m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * interne Methode zum setzen von Parameter.
	 *
	 * @param pid
	 *            PID eines Anzeigequerschnitts oder pid_SBA für die Anlage
	 * @param regeln
	 *            Parameter
	 */
	public void setParameter(final String pid, final ListeMitRegeln regeln) {
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// The installation pid works even without a connection; any other pid needs the connection
		// to resolve the object.
		if (pid.equals(this._pidSBA)) {
			this.m_parameterAnlage = regeln;
		} else if (connection != null) {
			final SystemObject so = connection.getDataModel().getObject(pid);
			if (so != null) {
				// Objects of other types and unknown pids are ignored, but listeners are still
				// notified below.
				if (so.getType().getPid().equals("typ.anzeigeQuerschnitt")) {
					this.m_parameterProAnzeigeQuerschnitt.put(so, regeln);
				}
			}
		}
		benachrichtigeListener();
	}

	/**
	 * Same as erzeugeAttributgruppe, including the removal of cross-sections without rules.
	 */
	public Data getData() {
		return erzeugeAttributgruppe();
	}

	/**
	 * Zum auslesen von Parameter.
	 *
	 * @param pid
	 *            PID eines Anzeigequerschnitts oder pid_SBA für die Anlage
	 * @return Parameter zur pid
	 */
	public ListeMitRegeln getParameter(final String pid) {
		if (pid.equals(this._pidSBA)) {
			return getParameterAnlage();
		}
		// Linear search by pid over the map keys.
		final Iterator iterator = this.m_parameterProAnzeigeQuerschnitt.keySet()
				.iterator();
		while (iterator.hasNext()) {
			final SystemObject so = (SystemObject) iterator.next();
			if (pid.equals(so.getPid())) {
				return this.m_parameterProAnzeigeQuerschnitt.get(so);
			}
		}
		// For an unknown pid a fresh empty list is returned and not stored, so rules added to it
		// only take effect after passing it to setParameter.
		return new ListeMitRegeln();
	}

	public boolean isRegelAnwenden() {
		return this.m_regelAnwenden;
	}

	/**
	 * Changes only the local value, without notification.
	 */
	public void setRegelAnwenden(final boolean regelAnwenden) {
		this.m_regelAnwenden = regelAnwenden;
	}

	/**
	 * Verwirft nicht gesendete Aenderungen: die Parameter werden wieder aus dem zuletzt vom DaV
	 * empfangenen Datensatz bestimmt, ohne Datensatz sind sie leer.
	 */
	public void verwerfeAenderungen() {
		synchronized (this.m_mutex) {
			final ResultData resultData = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			// Reset before parsing, so without a received record the rule stays off and both rule
			// stores are empty, while the general reason keeps its current value.
			this.m_regelAnwenden = false;
			// A new list replaces the old one, so a list held by a caller no longer belongs to the
			// state.
			this.m_parameterAnlage = new ListeMitRegeln();
			this.m_parameterProAnzeigeQuerschnitt.clear();
			if (resultData != null) {
				auswerteAttributgruppe(resultData);
			}
		}
	}

}
