package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verwaltet die Parameter einer Art fuer die Anlage, je Anzeigequerschnitt und je Anzeige. Sie werden auf dem
 * SBA-Objekt unter asp.parameterSoll empfangen: SchaltgrundAllgemein, AnlageRegeln[],
 * AnzeigeQuerschnitt[]{AnzeigeQuerschnitt, Parameter[]} und Anzeige[]{Anzeige, Parameter[]}; wie ein Feld
 * AnlageRegeln oder Parameter gelesen wird, legt die Unterklasse fest. Jede Unterklasse ist ein Singleton
 * (getInstance).
 *
 * @param <T> Klasse der Parameter eines Objekts
 */
public abstract class VerwaltungParaBasis<T> {

	/** ATG der Parameter, zugleich Name der Ereignisse von DaVKommunikationSBA */
	private final String _pidAtg;

	/** Pid des Defaultaspekts; null bei Arten ohne allgemeinen Schaltgrund */
	private final String _pidDefaultAspekt;

	/** Pid des Objekts SBA-Anlage */
	private final String _pidSBA;

	/** Aspekt Schaltgrund "Allgemein" */
	private Aspect m_schaltgrundAllgemein;

	/** Parameter auf Anlagenebene */
	private T m_parameterAnlage;

	/** Map<anzeigeQuerschnitt,parameter> */
	private final HashMap<SystemObject, T> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, T>();

	/** Map<anzeige,parameter> */
	private final HashMap<SystemObject, T> m_parameterProAnzeige = new HashMap<SystemObject, T>();

	/** Monitor-Objekt fuer synchronized-Bloecke um die Parameter */
	protected final Object m_mutex = new Object();

	/**
	 * Meldet die Parameter an und uebernimmt sie jetzt und bei jeder Aenderung.
	 *
	 * @param pidAtg Pid der Attributgruppe
	 * @param pidDefaultAspekt Pid des Defaultaspekts; null bei Arten ohne allgemeinen Schaltgrund
	 */
	protected VerwaltungParaBasis(String pidAtg, String pidDefaultAspekt) {
		_pidAtg = pidAtg;
		_pidDefaultAspekt = pidDefaultAspekt;
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals(_pidAtg)) {
					verwerfeAenderungen();
				}
			}
		});
		verwerfeAenderungen();
	}

	/**
	 * Erzeugt leere Parameter eines Objekts. Wird schon im Konstruktor aufgerufen, darf also keine Felder der
	 * Unterklasse nutzen.
	 *
	 * @return neue, leere Parameter
	 */
	protected abstract T erzeugeParameter();

	/**
	 * Liest ein Feld AnlageRegeln oder Parameter in leere Parameter eines Objekts.
	 *
	 * @param regeln die Parameter
	 * @param array das Feld
	 */
	protected abstract void auswerteRegeln(T regeln, Data.Array array);

	/**
	 * Uebernimmt wieder die zuletzt empfangenen Parameter (keine, solange nichts empfangen wurde). Ein empfangener
	 * allgemeiner Schaltgrund bleibt erhalten; ohne ihn gilt der Defaultaspekt.
	 */
	public void verwerfeAenderungen() {
		synchronized (m_mutex) {
			final ResultData dat = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
			m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			m_parameterAnlage = erzeugeParameter();
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if (dat != null && dat.hasData()) {
				final Data data = dat.getData();
				if (_pidDefaultAspekt != null && data.getReferenceValue("SchaltgrundAllgemein").getSystemObject() != null) {
					m_schaltgrundAllgemein = (Aspect) data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();
				}
				auswerteRegeln(m_parameterAnlage, data.getArray("AnlageRegeln"));
				auswerteObjekte(data.getArray("AnzeigeQuerschnitt"), "AnzeigeQuerschnitt", m_parameterProAnzeigeQuerschnitt);
				auswerteObjekte(data.getArray("Anzeige"), "Anzeige", m_parameterProAnzeige);
			}
		}
	}

	/**
	 * Liest ein Feld von Elementen {objekt, Parameter[]} in die Map; ein spaeteres Element desselben Objekts ersetzt
	 * ein frueheres.
	 */
	private void auswerteObjekte(Data.Array array, String objekt, HashMap<SystemObject, T> map) {
		for (int i = 0; i < array.getLength(); i++) {
			final Data daten = array.getItem(i);
			final T regeln = erzeugeParameter();
			auswerteRegeln(regeln, daten.getArray("Parameter"));
			map.put(daten.getReferenceValue(objekt).getSystemObject(), regeln);
		}
	}

	/**
	 * Liefert die Parameter der Anlage, eines Anzeigequerschnitts oder einer Anzeige.
	 *
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @return die Parameter selbst; gibt es keine, neue leere, die erst mit setParameter gespeichert werden
	 */
	public T getParameter(String pid) {
		synchronized (m_mutex) {
			if (pid.equals(_pidSBA)) {
				return m_parameterAnlage;
			}
			for (Map<SystemObject, T> map : List.of(m_parameterProAnzeigeQuerschnitt, m_parameterProAnzeige)) {
				for (Map.Entry<SystemObject, T> entry : map.entrySet()) {
					if (entry.getKey() != null && pid.equals(entry.getKey().getPid())) {
						return entry.getValue();
					}
				}
			}
			return erzeugeParameter();
		}
	}

	/**
	 * Setzt die Parameter der Anlage, eines Anzeigequerschnitts oder einer Anzeige; die zu einer Pid anderer Art
	 * entfallen.
	 *
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @param regeln die Parameter
	 */
	public void setParameter(String pid, T regeln) {
		synchronized (m_mutex) {
			if (pid.equals(_pidSBA)) {
				m_parameterAnlage = regeln;
				return;
			}
			final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
			final SystemObject so = connection == null ? null : connection.getDataModel().getObject(pid);
			final String typ = so == null ? "" : so.getType().getPid();
			if (typ.equals("typ.anzeigeQuerschnitt")) {
				m_parameterProAnzeigeQuerschnitt.put(so, regeln);
			}
			else if (typ.equals("typ.anzeige")) {
				m_parameterProAnzeige.put(so, regeln);
			}
		}
	}

	/**
	 * @return Aspekt Schaltgrund "Allgemein"
	 */
	public Aspect getSchaltgrundAllgemein() {
		return m_schaltgrundAllgemein;
	}

	/**
	 * @return Pid der Attributgruppe
	 */
	public String getPidAtg() {
		return _pidAtg;
	}

	/**
	 * @return Parameter auf Anlagenebene
	 */
	public T getParameterAnlage() {
		return m_parameterAnlage;
	}

	/**
	 * @return Parameter pro Anzeigequerschnitt (die Map selbst)
	 */
	public HashMap<SystemObject, T> getParameterProAnzeigeQuerschnitt() {
		return m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * @return Parameter pro Anzeige (die Map selbst)
	 */
	public HashMap<SystemObject, T> getParameterProAnzeige() {
		return m_parameterProAnzeige;
	}
}
