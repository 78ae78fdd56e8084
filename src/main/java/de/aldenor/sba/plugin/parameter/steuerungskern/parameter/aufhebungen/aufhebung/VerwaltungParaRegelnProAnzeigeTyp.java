package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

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
import java.util.Map.Entry;
import java.util.function.Supplier;

/**
 * Verwaltet die Parameter einer Art, deren Regeln pro Anzeigetyp fuer die Anlage, pro
 * Anzeigequerschnitt und pro Anzeige gelten. Aufbau der Attributgruppe:
 * SchaltgrundAllgemein, AnlageRegeln[], AnzeigeQuerschnitt[]{AnzeigeQuerschnitt, Parameter[]},
 * Anzeige[]{Anzeige, Parameter[]}; jedes Feld mit Elementen {AnzeigeTyp, Regeln[]}.
 *
 * @param <L> Typ der Regelliste
 */
public abstract class VerwaltungParaRegelnProAnzeigeTyp<L extends ListeMitRegelnBasis<?>> {

	/** ATG der Parameter, zugleich Name der Ereignisse von DaVKommunikationSBA */
	private final String _pidAtg;

	private final String _pidDefaultAspekt;

	private final Supplier<L> _erzeuger;

	private final String _pidSBA;

	private Aspect m_schaltgrundAllgemein;

	/** Regeln fuer alle Anzeigen */
	private RegelnProAnzeigeTyp<L> m_parameterAnlage;

	/** Map<anzeigeQuerschnitt,regelnProAnzeigeTyp> */
	private final HashMap<SystemObject, RegelnProAnzeigeTyp<L>> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, RegelnProAnzeigeTyp<L>>();

	/** Map<anzeige,regelnProAnzeigeTyp> */
	private final HashMap<SystemObject, RegelnProAnzeigeTyp<L>> m_parameterProAnzeige = new HashMap<SystemObject, RegelnProAnzeigeTyp<L>>();

	private final Object m_mutex = new Object();

	/**
	 * Meldet die Parameter der SBA unter asp.parameterSoll an und uebernimmt sie bei jeder
	 * Aenderung.
	 */
	protected VerwaltungParaRegelnProAnzeigeTyp(String pidAtg, String pidDefaultAspekt, Supplier<L> erzeuger) {
		_pidAtg = pidAtg;
		_pidDefaultAspekt = pidDefaultAspekt;
		_erzeuger = erzeuger;
		m_parameterAnlage = new RegelnProAnzeigeTyp<L>(erzeuger);
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();
		m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(pidDefaultAspekt);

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
	 * Uebernimmt wieder die zuletzt empfangenen Parameter (keine, solange nichts empfangen wurde).
	 */
	public void verwerfeAenderungen() {
		final ResultData dat = DaVKommunikationSBA.getInstanz().getData(_pidAtg);
		synchronized (m_mutex) {
			m_schaltgrundAllgemein = Konfig.getInstance().getAspekt(_pidDefaultAspekt);
			m_parameterAnlage = new RegelnProAnzeigeTyp<L>(_erzeuger);
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if (dat != null && dat.hasData()) {
				final Data data = dat.getData();
				final Aspect schaltgrund = (Aspect) data.getReferenceValue("SchaltgrundAllgemein").getSystemObject();
				if (schaltgrund != null) {
					m_schaltgrundAllgemein = schaltgrund;
				}
				m_parameterAnlage.auswerteAttributgruppe(data.getArray("AnlageRegeln"), m_schaltgrundAllgemein);
				auswerteObjekte(data.getArray("AnzeigeQuerschnitt"), "AnzeigeQuerschnitt", m_parameterProAnzeigeQuerschnitt);
				auswerteObjekte(data.getArray("Anzeige"), "Anzeige", m_parameterProAnzeige);
			}
		}
	}

	/**
	 * Liest ein Feld von Elementen {objekt, Parameter[]} in die Map.
	 */
	private void auswerteObjekte(Data.Array array, String objekt, HashMap<SystemObject, RegelnProAnzeigeTyp<L>> map) {
		for (int i = 0; i < array.getLength(); i++) {
			final Data daten = array.getItem(i);
			final RegelnProAnzeigeTyp<L> regeln = new RegelnProAnzeigeTyp<L>(_erzeuger);
			regeln.auswerteAttributgruppe(daten.getArray("Parameter"), m_schaltgrundAllgemein);
			map.put(daten.getReferenceValue(objekt).getSystemObject(), regeln);
		}
	}

	/**
	 * Erzeugt den Datensatz aus den aktuellen Parametern; Anzeigetypen, Anzeigequerschnitte und
	 * Anzeigen ohne Regeln entfallen dabei.
	 *
	 * @return Datensatz, <code>null</code> ohne Verbindung
	 */
	public Data getData() {
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null) {
			return null;
		}
		final Data data = connection.createData(connection.getDataModel().getAttributeGroup(_pidAtg));
		synchronized (m_mutex) {
			data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(m_schaltgrundAllgemein);
			m_parameterAnlage.bereinigeParameter();
			m_parameterAnlage.erzeugeAttributgruppe(data.getArray("AnlageRegeln"));
			erzeugeObjekte(data.getArray("AnzeigeQuerschnitt"), "AnzeigeQuerschnitt", m_parameterProAnzeigeQuerschnitt);
			erzeugeObjekte(data.getArray("Anzeige"), "Anzeige", m_parameterProAnzeige);
		}
		return data;
	}

	/**
	 * Schreibt die Map als Feld von Elementen {objekt, Parameter[]}.
	 */
	private void erzeugeObjekte(Data.Array array, String objekt, HashMap<SystemObject, RegelnProAnzeigeTyp<L>> map) {
		for (RegelnProAnzeigeTyp<L> regeln : map.values()) {
			regeln.bereinigeParameter();
		}
		map.values().removeIf(regeln -> regeln.getParameter().isEmpty());
		array.setLength(map.size());
		int i = 0;
		for (Entry<SystemObject, RegelnProAnzeigeTyp<L>> entry : map.entrySet()) {
			final Data daten = array.getItem(i++);
			daten.getReferenceValue(objekt).setSystemObject(entry.getKey());
			entry.getValue().erzeugeAttributgruppe(daten.getArray("Parameter"));
		}
	}

	/**
	 * Liefert die Regeln der Anlage, eines Anzeigequerschnitts oder einer Anzeige; leere, nicht
	 * gespeicherte Regeln, wenn zur PID keine vorhanden sind.
	 */
	public RegelnProAnzeigeTyp<L> getParameter(String pid) {
		synchronized (m_mutex) {
			if (pid.equals(_pidSBA)) {
				return m_parameterAnlage;
			}
			for (SystemObject so : m_parameterProAnzeigeQuerschnitt.keySet()) {
				if (pid.equals(so.getPid())) {
					return m_parameterProAnzeigeQuerschnitt.get(so);
				}
			}
			for (SystemObject so : m_parameterProAnzeige.keySet()) {
				if (pid.equals(so.getPid())) {
					return m_parameterProAnzeige.get(so);
				}
			}
			return new RegelnProAnzeigeTyp<L>(_erzeuger);
		}
	}

	/**
	 * Setzt die Regeln der Anlage, eines Anzeigequerschnitts oder einer Anzeige; Regeln zu einer
	 * PID anderer Art entfallen.
	 */
	public void setParameter(String pid, RegelnProAnzeigeTyp<L> regeln) {
		synchronized (m_mutex) {
			if (pid.equals(_pidSBA)) {
				m_parameterAnlage = regeln;
				return;
			}
			final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
			final SystemObject so = connection == null ? null : connection.getDataModel().getObject(pid);
			if (so != null && so.getType().getPid().equals("typ.anzeigeQuerschnitt")) {
				m_parameterProAnzeigeQuerschnitt.put(so, regeln);
			} else if (so != null && so.getType().getPid().equals("typ.anzeige")) {
				m_parameterProAnzeige.put(so, regeln);
			}
		}
	}

	public Aspect getSchaltgrundAllgemein() {
		return m_schaltgrundAllgemein;
	}

	public HashMap<SystemObject, RegelnProAnzeigeTyp<L>> getParameterProAnzeigeQuerschnitt() {
		return m_parameterProAnzeigeQuerschnitt;
	}

	public HashMap<SystemObject, RegelnProAnzeigeTyp<L>> getParameterProAnzeige() {
		return m_parameterProAnzeige;
	}

	public String getPidAtg() {
		return _pidAtg;
	}
}
