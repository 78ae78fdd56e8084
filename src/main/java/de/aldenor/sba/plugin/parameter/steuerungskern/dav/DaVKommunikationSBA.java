package de.aldenor.sba.plugin.parameter.steuerungskern.dav;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientReceiverInterface;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.DataModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

/**
 * Empfängt die Parameter der SBA vom DaV und hält je Attributgruppe den neuesten Datensatz. Jede Aktualisierung wird
 * mit einem PropertyChangeEvent gemeldet, dessen Name die Pid der Attributgruppe ist; der Datensatz selbst wird mit
 * getData abgeholt.
 */
public class DaVKommunikationSBA implements ClientReceiverInterface {

	/** Instanz des Singletons. */
	private static DaVKommunikationSBA _instanz;

	/** Neuester Datensatz je Pid der Attributgruppe. */
	private final HashMap<String, ResultData> _daten = new HashMap<String, ResultData>();

	/** Benachrichtigung angemeldeter Listener. */
	private final PropertyChangeSupport _pcs = new PropertyChangeSupport(this);

	private DaVKommunikationSBA() {
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static synchronized DaVKommunikationSBA getInstanz() {
		if (_instanz == null) {
			_instanz = new DaVKommunikationSBA();
		}
		return _instanz;
	}

	/**
	 * Meldet sich als Empfänger einer Datenart an. Ein Datensatz, den der DaV schon hält, liegt danach sofort über
	 * getData vor.
	 * @param pidObjekt Pid des Objekts
	 * @param pidAtg Pid der Attributgruppe
	 * @param pidAspekt Pid des Aspekts
	 * @param rolle Rolle des Empfängers
	 */
	public void addDatenArt(final String pidObjekt, final String pidAtg, final String pidAspekt, final ReceiverRole rolle) {
		final ClientDavInterface verbindung = DaVVerbindung.getInstanz().getDaVVerbindung();
		final DataModel model = verbindung.getDataModel();
		final DataDescription dd = new DataDescription(model.getAttributeGroup(pidAtg), model.getAspect(pidAspekt));
		verbindung.subscribeReceiver(this, model.getObject(pidObjekt), dd, rolle);
	}

	/**
	 * Der neueste Datensatz der Attributgruppe.
	 * @param pidAtg Pid der Attributgruppe
	 * @return der Datensatz oder null, wenn noch keiner mit Daten empfangen wurde
	 */
	public synchronized ResultData getData(final String pidAtg) {
		return _daten.get(pidAtg);
	}

	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		_pcs.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(final PropertyChangeListener pcl) {
		_pcs.removePropertyChangeListener(pcl);
	}

	@Override
	public void update(final ResultData[] results) {
		for (final ResultData result : results) {
			if (result.hasData()) {
				final String pidAtg = result.getDataDescription().getAttributeGroup().getPid();
				synchronized (this) {
					_daten.put(pidAtg, result);
				}
				_pcs.firePropertyChange(pidAtg, null, null);
			}
		}
	}
}
