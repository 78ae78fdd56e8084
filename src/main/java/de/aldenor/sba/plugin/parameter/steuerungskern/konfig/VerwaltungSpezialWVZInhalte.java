/*
 * Keeps one shared, lazily created set of four special WVZ contents (Dunkel, Beliebig,
 * Beibehalten, DontCare), each mapped to a SystemObject, in step with the parameter attribute
 * group named by _pidAtg. Construction subscribes to that group for the SBA object and reads any
 * value already present. If all four entries are still null, it fills them from the default
 * project settings and sends that record out. Later values come in through the DaV communication's
 * change events or through auswerteAttributgruppen, and erzeugeAttributgruppe turns the current
 * map back into a Data record.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

public class VerwaltungSpezialWVZInhalte {
	/**
	 * Volatile so that the double-checked locking in getInstance hands other threads only a fully
	 * constructed instance.
	 */
	private static volatile VerwaltungSpezialWVZInhalte _instance;

	/**
	 * A key may map to null, and the getters return null both for a missing key and for a null
	 * value.
	 */
	private HashMap<ESpezialWVZInhalt, SystemObject> _inhalte = new HashMap<ESpezialWVZInhalt, SystemObject>();

	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Also serves as the property name that the communication fires for this group and as the key
	 * passed to kom.getData.
	 */
	public static String _pidAtg = "atg.sswSbaSpezialWVZInhalte";

	/**
	 * Read once, when the single instance is built.
	 */
	private String _pidSBA = ProjektSpezifischeEinstellungen.getPidSba();

	private VerwaltungSpezialWVZInhalte() {
		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();		
		// Subscribes as receiver of the "asp.parameterSoll" aspect before the listener is added
		// and the first read is made.
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only events named after this attribute group count, and the latest result is
				// fetched again from kom. This path updates the map without calling
				// benachrichtigeListener.
				if (evt.getPropertyName().equals(_pidAtg)) {
					ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						auswerteAttributgruppe(resultData);
					}
				}
			}

		});
		
		// Picks up a value that may have arrived before the listener existed; null means nothing
		// was received yet.
		ResultData resultData = kom.getData(_pidAtg);
		if(resultData != null){
			auswerteAttributgruppe(resultData);
		}
		
		// Runs after the initial read, so defaults only apply if no received record filled any
		// entry.
		pruefeAufDefaultWerte();
		 
	}

	/**
	 * Prüft ob sswSbaSpezialWVZInhalte vorhanden, sonst Defaultdatensatz erzeugen
	 */
	private void pruefeAufDefaultWerte() {
		// Defaults are used only when all four entries are null, so a record with just some
		// entries null is kept as it is.
		if ((getDunkel() == null) && (getBeliebig() == null) && (getBeibehalten() == null) && (getDontCare() == null)) {
			System.err.println("Parameter " + _pidAtg + " für " + _pidSBA + " nicht definiert. Es wird ein"
					+ "Defaultdatensatz erzeugt !");
			IProjektEinstellungen ipe = DefaultEinstellungen.getProjektEinstellungen();
			// Without project settings, nothing is stored or sent.
			if (ipe != null) {
				SystemObject so = Konfig.getInstance().getSystemObject(ipe.getPidDunkel());
				setDunkel(so);					
				so = Konfig.getInstance().getSystemObject(ipe.getPidBeibehalten());
				setBeibehalten(so);
				so = Konfig.getInstance().getSystemObject(ipe.getPidBeliebig());
				setBeliebig(so);
				so = Konfig.getInstance().getSystemObject(ipe.getPidDontCare());
				setDontCare(so);
				// Sends the defaults as a parameter record; nothing is sent when
				// erzeugeAttributgruppe returns null for lack of a connection.
				speichereInDaV();
			}
		}
	}

	/**
	 * Schickt den Parameter an die Datenverteiler-Applikation
	 */
	private void speichereInDaV() {
		Data data = getData();
		if (data != null) {
			SendeParameter sende = new SendeParameter(_pidAtg);
			sende.sendeParameter(getData());
		}
	}
	
	public static VerwaltungSpezialWVZInhalte getInstance() {
		if (_instance == null) {
			synchronized (VerwaltungSpezialWVZInhalte.class) {
				if (_instance == null) {
					_instance = new VerwaltungSpezialWVZInhalte();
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

	/**
	 * Benachrichtigt die angemeldeten Listener durch Ausführen der propertyChange-Methode.
	 */
	private void benachrichtigeListener() {
		// Old and new values are both null, so PropertyChangeSupport does not drop the event as
		// unchanged and every call reaches all listeners.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	public void auswerteAttributgruppen(ResultData[] results) {
		int anzahl = results.length;
		// Each result whose attribute group pid matches is evaluated and triggers its own
		// notification, so with two matching entries the later one wins and listeners hear twice.
		for (int i = 0; i < anzahl; i++) {
			ResultData dat = results[i];
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)) {
				auswerteAttributgruppe(dat);
				benachrichtigeListener();
			}
		}
	}

	private void auswerteAttributgruppe(ResultData result) {
		// A result without data leaves the map unchanged.
		if(result.hasData()){
			SystemObject so = result.getData().getReferenceValue("Dunkel").getSystemObject();
			_inhalte.put(ESpezialWVZInhalt.Dunkel, so);
			
			so = result.getData().getReferenceValue("Beliebig").getSystemObject();
			_inhalte.put(ESpezialWVZInhalt.Beliebig, so);
			
			so = result.getData().getReferenceValue("Beibehalten").getSystemObject();
			_inhalte.put(ESpezialWVZInhalt.Beibehalten, so);
			
			so = result.getData().getReferenceValue("DontCare").getSystemObject();
			_inhalte.put(ESpezialWVZInhalt.DontCare, so);
		}
	}
	/**
	 * Erzeugt ein Endobjekt der aktuellen Attributgruppe
	 * 
	 * @return das <code>Data</code>-Objekt mit den Informationen als BvrZ-Typ
	 */

	public Data erzeugeAttributgruppe() {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Without a connection this returns null, which getData and speichereInDaV pass on or
		// skip.
		if (connection == null) {
			return null;
		}
		AttributeGroup atg = connection.getDataModel().getAttributeGroup((_pidAtg));

		Data data = connection.createData(atg);

		data.getReferenceValue("Dunkel").setSystemObject(getDunkel());
		data.getReferenceValue("Beliebig").setSystemObject(getBeliebig());
		data.getReferenceValue("Beibehalten").setSystemObject(getBeibehalten());
		data.getReferenceValue("DontCare").setSystemObject(getDontCare());

		return data;
	}

	public Data getData() {
		return erzeugeAttributgruppe();
	}

	public SystemObject getDunkel() {
		return _inhalte.get(ESpezialWVZInhalt.Dunkel);
	}

	public void setDunkel(SystemObject dunkel) {
		_inhalte.put(ESpezialWVZInhalt.Dunkel, dunkel);
	}

	public SystemObject getBeliebig() {
		return _inhalte.get(ESpezialWVZInhalt.Beliebig);
	}

	public void setBeliebig(SystemObject beliebig) {
		_inhalte.put(ESpezialWVZInhalt.Beliebig, beliebig);
	}

	public SystemObject getBeibehalten() {
		return _inhalte.get(ESpezialWVZInhalt.Beibehalten);
	}

	public void setBeibehalten(SystemObject beibehalten) {
		_inhalte.put(ESpezialWVZInhalt.Beibehalten, beibehalten);
	}

	public SystemObject getDontCare() {
		return _inhalte.get(ESpezialWVZInhalt.DontCare);
	}

	public void setDontCare(SystemObject dontCare) {
		_inhalte.put(ESpezialWVZInhalt.DontCare, dontCare);
	}
	
	public HashMap<ESpezialWVZInhalt, SystemObject> getSpezialWVZInhalte(){
		// The live map itself is returned, so changes through it are seen directly by the getters.
		return _inhalte;
	}
	
	public void setSpezialWVZInhalte(HashMap<ESpezialWVZInhalt, SystemObject> inhalte){
		// The passed map replaces the current one without notifying listeners.
		_inhalte = inhalte;
	}
}
