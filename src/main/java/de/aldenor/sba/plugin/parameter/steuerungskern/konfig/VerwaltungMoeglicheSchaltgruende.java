/*
 * Keeps the ordered list of switching-reason objects that may be switched for the SBA component,
 * mirrored with a parameter attribute group in the data distributor. The private constructor, run
 * once through getInstance, subscribes to the group, reads any record already present and, if the
 * list is still empty, fills in a default list of 19 objects; it then sends the list back.
 * Incoming records arrive either through the communication listener or through
 * auswerteAttributgruppen. Both replace the list with the record's distinct non-null references,
 * but only auswerteAttributgruppen notifies this class's listeners. erzeugeAttributgruppe turns
 * the list back into a reference array, and every access to the vector is synchronized on the
 * vector itself.
 */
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
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.VerwaltungParaAufhebung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen.VerwaltungParaAusfallAnderesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen.VerwaltungParaAusfallGleichesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel.VerwaltungParaAusschaltRegel;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen.VerwaltungParaLueckenFuellen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.VerwaltungParaMonotonie;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil.VerwaltungParaMonotonieKreuzPfeil;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung.VerwaltungParaTrichterung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.VerwaltungParaUniversal;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung.VerwaltungParaVerdopplung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen.VerwaltungParaZusammenfassen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde.VerwaltungParaZusammenfassungEnde;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung.VerwaltungParaAbsolutNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung.VerwaltungParaNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio.DefaultWerte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.VerwaltungParaAllgemeineVerriegelungsMatrix;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben.VerwaltungParaVerschieben;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Dieser Parameter enthält alle tun-und-lass-lassen-Parameter, die geschaltet werden dürfen
 */
public class VerwaltungMoeglicheSchaltgruende {

	/**
	 * Singleton
	 */
	private static volatile VerwaltungMoeglicheSchaltgruende	_instance;

	/**
	 * Benachrichtigung angemeldeter Listener
	 */
	private PropertyChangeSupport					m_pcs			= new PropertyChangeSupport(this);

	/**
	 * Pid of the attribute group, used to subscribe, to match incoming events and results, and to
	 * create outgoing data; all three uses read this one field.
	 */
	public static String							_pidAtg			= "atg.sswSbaMoeglicheSchaltgruende";

	/**
	 * Pid der SBA-Teilkomponente
	 */
	private String									_pidSBA;

	/**
	 * Mögliche Schaltgründe
	 */
	private Vector<SystemObject>					_schaltgruende	= new Vector<SystemObject>();

	/**
	 * Order matters: subscribe, add the listener, read once, then check for defaults, so that the
	 * default check sees whatever record was already available.
	 */
	private VerwaltungMoeglicheSchaltgruende() {
		_pidSBA = ProjektSpezifischeEinstellungen.getPidSba();
		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Subscribes as receiver on the SBA object under aspect asp.parameterSoll; getData below
		// can only return data for groups registered this way.
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		// Über Aktualisierungen benachrichtigen
		kom.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// The communication object fires for every subscribed group, so the event name is
				// compared with this group's pid. This path replaces the list but does not fire
				// this class's own listeners.
				if (evt.getPropertyName().equals(_pidAtg)) {
					final ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						auswerteAttributgruppe(resultData);
					}
				}
			}

		});

		// Null here leaves the list empty, which makes pruefeAufDefaultWerte create the defaults.
		final ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null) {
			auswerteAttributgruppe(resultData);
		}
		pruefeAufDefaultWerte();
	}

	private void pruefeAufDefaultWerte() {
		// Holding the vector's lock over check, fill and send keeps a concurrent evaluation from
		// replacing the list partway through.
		synchronized (_schaltgruende) {
			if (_schaltgruende.size() == 0) {
				System.err.println("Parameter " + _pidAtg + " für " + _pidSBA + " nicht definiert. Es wird ein"
						+ "Defaultdatensatz erzeugt !");
				// Each default is resolved by pid. A pid unknown to the configuration yields null,
				// which is added here as it stands, whereas auswerteAttributgruppe skips null
				// references.
				_schaltgruende.add(getSystemObject(VerwaltungParaTrichterung._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaVerdopplung._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaLueckenFuellen._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaMonotonie._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaZusammenfassen._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaUniversal._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaMonotonieKreuzPfeil._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaZusammenfassungEnde._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAusfallGleichesZeichen._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAusfallAnderesZeichen._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAusschaltRegel._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAbsolutNotwendigeSchaltung._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaNotwendigeSchaltung._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaVerschieben._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAufhebung._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(VerwaltungParaAllgemeineVerriegelungsMatrix._pidDefaultAspekt));
				_schaltgruende.add(getSystemObject(DefaultWerte._pidHand));
				_schaltgruende.add(getSystemObject(DefaultWerte._pidNaesse));
				_schaltgruende.add(getSystemObject(DefaultWerte._pidStau));
			}
			// Outside the size check, so the current list is sent on every construction, whether
			// it came from the data distributor or from the defaults.
			speichereInDaV();
		}
	}

	/**
	 * Resolves a pid through Konfig and logs the pid, plus a marker line when nothing was found;
	 * returns null for an unknown pid.
	 */
	private SystemObject getSystemObject(final String pid) {
		final SystemObject so = Konfig.getInstance().getSystemObject(pid);
		System.out.println("VerwaltungParaMoeglicheSchaltgruende.getSystemObject() " + pid);
		if (so == null) {
			System.out.println("VerwaltungParaMoeglicheSchaltgruende.getSystemObject() ---> null");
		}
		return Konfig.getInstance().getSystemObject(pid);
	}

	/**
	 * Speichert die Atg des Paramerter in DaV ab.
	 */
	private void speichereInDaV() {
		// Without a data-distributor connection getData returns null and nothing is sent.
		final Data data = getData();
		if (data != null) {
			final SendeParameter sende = new SendeParameter(_pidAtg);
			sende.sendeParameter(getData());
		}
	}

	/**
	 * Singleton
	 * 
	 * @return {@link VerwaltungMoeglicheSchaltgruende}
	 */
	public static VerwaltungMoeglicheSchaltgruende getInstance() {
		// Double-checked locking: the volatile field publishes the fully built instance to other
		// threads. The second check inside the lock stops two threads from both running the
		// constructor, which subscribes and sends.
		if (_instance == null) {
			synchronized (VerwaltungMoeglicheSchaltgruende.class) {
				if (_instance == null) {
					_instance = new VerwaltungMoeglicheSchaltgruende();
				}
			}
		}
		return _instance;
	}

	/**
	 * Fügt ein Objekt hinzu, das benachrichtigt wird, sobald sich die möglichen Schaltgründe geändert haben.
	 * 
	 * @param pcl
	 *            Zu benachrichtigendes Objekt
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		m_pcs.addPropertyChangeListener(pcl);
	}

	/**
	 * Entfernt ein Objekt aus der Liste von Objekten, die über veränderte mögliche Schaltgründe benachrichtigt werden sollen.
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
		// Old and new values are both null, which PropertyChangeSupport still delivers. Listeners
		// get no data with the event and must fetch the list through getSchaltgruende.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * 
	 * @param results
	 *            {@link ResultData}[]s, die ausgewertet werden sollen.
	 * @see java.beans.PropertyChangeEvent
	 */
	public void auswerteAttributgruppen(final ResultData[] results) {
		// Results of other groups are skipped. Each matching result fires its own notification, so
		// two matching results in one array notify twice.
		for (int i = 0, anzahl = results.length; i < anzahl; i++) {
			final ResultData dat = results[i];
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)) {
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	/**
	 * Wertet die übergebenen Schaltgründe aus.
	 * 
	 * @param result
	 *            Das mitgeschickte {@link ResultData}-Objekt
	 * @see java.beans.PropertyChangeEvent
	 */
	private void auswerteAttributgruppe(final ResultData result) {
		// A result without data leaves the previous list untouched instead of clearing it.
		if (result.hasData()) {
			final Data data = result.getData();
			final Data.ReferenceArray referenceArray = data.getReferenceArray("Schaltgruende");
			synchronized (_schaltgruende) {
				// Clearing and refilling happen under one lock, so readers never see a half-built
				// list. Example: references [A, null, B, A] become [A, B], keeping the order of
				// first appearance.
				_schaltgruende.clear();
				for (int i = 0; i < referenceArray.getLength(); i++) {
					final SystemObject so = referenceArray.getSystemObject(i);
					if (so != null) {
						if (!_schaltgruende.contains(so)) {
							_schaltgruende.add(so);
						}
					}
				}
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
		// Callers such as speichereInDaV rely on this null to skip sending.
		if (connection == null) {
			return null;
		}
		final DataModel datenModell = connection.getDataModel();
		final AttributeGroup atg = datenModell.getAttributeGroup(_pidAtg);
		final Data data = connection.createData(atg);
		// Length and entries are taken under the same lock, so the array size matches the entries
		// written; three reasons give length 3, filled at indices 0 to 2 in vector order.
		synchronized (_schaltgruende) {
			final Data.ReferenceArray referenceArray = data.getReferenceArray("Schaltgruende");
			referenceArray.setLength(_schaltgruende.size());
			for (int i = 0; i < _schaltgruende.size(); i++) {
				referenceArray.getReferenceValue(i).setSystemObject(_schaltgruende.get(i));
			}
			return data;
		}
	}

	/**
	 * Erzeugt die Nutzdaten aus den aktuellen Schaltgründen
	 * 
	 * @return die erzeugten Nutzdaten oder <code>null</code> ohne DaV-Verbindung
	 */
	public Data getData() {
		return erzeugeAttributgruppe();
	}

	/**
	 * Erfragt eine Kopie der möglichen Schaltgründe.
	 */
	public Vector<SystemObject> getSchaltgruende() {
		// Returns a copy, so callers can iterate without the lock and their changes never reach
		// the stored list.
		final Vector<SystemObject> kopie = new Vector<SystemObject>();
		synchronized (_schaltgruende) {
			kopie.addAll(_schaltgruende);
		}
		return kopie;
	}

	/**
	 * Setzt die möglichen Schaltgründe, doppelte Einträge werden übergangen
	 * 
	 * @param schaltgruende
	 *            neue Schaltgründe
	 */
	public void setSchaltgruende(final Vector<SystemObject> schaltgruende) {
		// Replaces the list and drops later duplicates, so [A, B, A] is stored as [A, B]. Null
		// entries are not filtered here, listeners are not notified and nothing is sent to the
		// data distributor.
		synchronized (_schaltgruende) {
			_schaltgruende.clear();
			for (final SystemObject so : schaltgruende) {
				if (!_schaltgruende.contains(so)) {
					_schaltgruende.add(so);
				}
			}
		}
	}

}
