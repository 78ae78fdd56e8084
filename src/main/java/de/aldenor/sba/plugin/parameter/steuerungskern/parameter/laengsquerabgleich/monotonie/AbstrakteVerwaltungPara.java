package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verwaltet die Parameter einer Regelart mit Regeln pro Anzeigetyp auf Ebene der Anlage, je
 * Anzeigequerschnitt und je Anzeige. Gemeinsame Grundlage der Verwaltungen von Monotonie und
 * Verdopplung. Die Parameter werden auf dem SBA-Objekt unter "asp.parameterSoll" empfangen:
 * SchaltgrundAllgemein, AnlageRegeln[], AnzeigeQuerschnitt[]{AnzeigeQuerschnitt, Regeln pro
 * Anzeigetyp[]} und Anzeige[]{Anzeige, Regeln pro Anzeigetyp[]}; die Namen der Felder der Regeln
 * pro Anzeigetyp legt die Unterklasse fest.
 *
 * @param <T> Typ der Regeln pro Anzeigetyp
 */
public abstract class AbstrakteVerwaltungPara<T extends AbstrakteRegelnProAnzeigeTyp<?>> {

	/** Namen der Felder fuer Anzeigequerschnitte und Anzeigen */
	protected static final String AQ = "AnzeigeQuerschnitt", ANZEIGE = "Anzeige";

	/** Name des Feldes der Regeln pro Anzeigetyp eines Anzeigequerschnitts */
	protected final String _nameAqRegeln;

	/** Name des Feldes der Regeln pro Anzeigetyp einer Anzeige */
	protected final String _nameAnzeigeRegeln;

	/** ATG der Regelart */
	private final String _pidAtg;

	/** Pid des Defaultaspekts */
	private final String _pidDefaultAspekt;

	/** Pid des Objekts SBA-Anlage */
	private final String _pidSBA;

	/** Aspekt Schaltgrund Allgemein */
	private Aspect m_schaltgrundAllgemein;

	/** Parameter auf Anlagenebene */
	private T m_parameterAnlage;

	/** Parameter pro Anzeigequerschnitt */
	private HashMap<SystemObject, T> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, T>();

	/** Parameter pro Anzeige */
	private HashMap<SystemObject, T> m_parameterProAnzeige = new HashMap<SystemObject, T>();

	/** PropertyListeners zur Aktualisierung der Anzeigen */
	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/** Monitor-Objekt fuer synchronized-Bloecke um die Parameter */
	protected final Object m_mutex = new Object();

	/**
	 * Meldet den Empfang der Parameter an und wertet den schon vorliegenden Datensatz aus.
	 *
	 * @param pidAtg Pid der Attributgruppe
	 * @param pidDefaultAspekt Pid des Defaultaspekts
	 * @param nameAqRegeln Name des Feldes der Regeln pro Anzeigetyp eines Anzeigequerschnitts
	 * @param nameAnzeigeRegeln Name des Feldes der Regeln pro Anzeigetyp einer Anzeige
	 */
	protected AbstrakteVerwaltungPara(String pidAtg, String pidDefaultAspekt, String nameAqRegeln, String nameAnzeigeRegeln) {
		_pidAtg = pidAtg;
		_nameAqRegeln = nameAqRegeln;
		_nameAnzeigeRegeln = nameAnzeigeRegeln;
		_pidDefaultAspekt = pidDefaultAspekt;
		m_parameterAnlage = neueRegeln();
		_pidSBA = Konfig.getPidSBA();
		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);

		DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(evt -> {
			if (evt.getPropertyName().equals(_pidAtg)) {
				auswerteAttributgruppe(kom.getData(_pidAtg));
			}
		});
		auswerteAttributgruppe(kom.getData(_pidAtg));
	}

	/**
	 * @return neue, leere Regeln pro Anzeigetyp
	 */
	protected abstract T neueRegeln();

	/**
	 * Wertet einen Datensatz aus; ohne Daten sind alle Parameter leer.
	 *
	 * @param dat Datensatz oder null, wenn noch keiner vorliegt
	 */
	private void auswerteAttributgruppe(ResultData dat) {
		if (dat == null) {
			return;
		}
		synchronized (m_mutex) {
			m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			m_parameterAnlage = neueRegeln();
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if (dat.hasData()) {
				Data data = dat.getData();
				Aspect schaltgrund = (Aspect) data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();
				if (schaltgrund != null) {
					m_schaltgrundAllgemein = schaltgrund;
				}
				m_parameterAnlage.auswerteAttributgruppe(data.getArray("AnlageRegeln"), m_schaltgrundAllgemein);
				auswerteObjekte(data.getArray(AQ), AQ, _nameAqRegeln, m_parameterProAnzeigeQuerschnitt);
				auswerteObjekte(data.getArray(ANZEIGE), ANZEIGE, _nameAnzeigeRegeln, m_parameterProAnzeige);
			}
		}
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * Wertet die Regeln je Anzeigequerschnitt oder je Anzeige aus.
	 *
	 * @param array Feld mit je Element einer Referenz und den Regeln pro Anzeigetyp
	 * @param nameObjekt Name der Referenz
	 * @param nameRegeln Name des Feldes der Regeln pro Anzeigetyp
	 * @param ziel Map, in die die Regeln eingetragen werden
	 */
	private void auswerteObjekte(Data.Array array, String nameObjekt, String nameRegeln, HashMap<SystemObject, T> ziel) {
		for (int i = 0; i < array.getLength(); i++) {
			Data daten = array.getItem(i);
			T regeln = neueRegeln();
			regeln.auswerteAttributgruppe(daten.getArray(nameRegeln), m_schaltgrundAllgemein);
			ziel.put(daten.getReferenceValue(nameObjekt).getSystemObject(), regeln);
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

	/**
	 * Liefert die Regeln der Anlage, eines Anzeigequerschnitts oder einer Anzeige.
	 *
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @return die Regeln; gibt es keine, neue leere Regeln, die erst mit setParameter gespeichert werden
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
			return neueRegeln();
		}
	}

	/**
	 * Setzt die Regeln der Anlage, eines Anzeigequerschnitts (typ.anzeigeQuerschnitt) oder einer
	 * Anzeige (typ.anzeige); die Regeln anderer Objekte werden verworfen.
	 *
	 * @param pid Pid der Anlage, des Anzeigequerschnitts oder der Anzeige
	 * @param regeln die Regeln
	 */
	public void setParameter(String pid, T regeln) {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		synchronized (m_mutex) {
			if (pid.equals(_pidSBA)) {
				m_parameterAnlage = regeln;
			} else if (connection != null) {
				SystemObject so = connection.getDataModel().getObject(pid);
				String typ = (so == null) ? "" : so.getType().getPid();
				if (typ.equals("typ.anzeigeQuerschnitt")) {
					m_parameterProAnzeigeQuerschnitt.put(so, regeln);
				} else if (typ.equals("typ.anzeige")) {
					m_parameterProAnzeige.put(so, regeln);
				}
			}
		}
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * @param pcl Listener zur Bearbeitung von Aktualisierungsmitteilungen
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * @param pcl Listener, der geloescht werden soll
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		m_pcs.removePropertyChangeListener(pcl);
	}
}
