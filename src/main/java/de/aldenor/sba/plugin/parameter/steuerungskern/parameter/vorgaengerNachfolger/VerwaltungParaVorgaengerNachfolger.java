/*
 * Keeps one shared ParameterVorgaengerNachfolger filled from data of the attribute group
 * atg.sswSbaVorgängerNachfolgerBeziehung. getInstance builds it on first use. The constructor
 * registers for that group on the project's SBA object, listens for change events named after it,
 * and evaluates any data already present. auswerteAttributgruppen feeds a batch of results into
 * the same object.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class VerwaltungParaVorgaengerNachfolger {

	private static volatile VerwaltungParaVorgaengerNachfolger _instance;

	private String _pidAtg;
	private ParameterVorgaengerNachfolger _parameter;
	private String _pidSBA;

	/**
	 * Meldet sich auf die Parameter-Attributgruppe an und wertet empfangene Daten aus
	 */
	private VerwaltungParaVorgaengerNachfolger() {
		_pidAtg = "atg.sswSbaVorgängerNachfolgerBeziehung";
		_parameter = new ParameterVorgaengerNachfolger();

		_pidSBA = ProjektSpezifischeEinstellungen.getPidSba();

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Events for other attribute groups reach this listener too and are ignored; the
				// data is fetched fresh from the communication object.
				if (evt.getPropertyName().equals(_pidAtg)) {
					final ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null) {
						_parameter.auswerteAttributgruppe(resultData);
					}
				}
			}
		});
		// Data that arrived before the listener was added would otherwise wait for the next
		// change.
		final ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null) {
			_parameter.auswerteAttributgruppe(resultData);
		}
	}

	/**
	 * Erzeugt eine Instanz der Verwaltung oder verwendet die zur Verfuegung stehende Instanz
	 * 
	 * @return Instanz der Verwaltung
	 */
	public static VerwaltungParaVorgaengerNachfolger getInstance() {
		// The volatile field lets the unlocked check see a fully built instance; the second check
		// inside the lock stops two threads from each building one.
		if (_instance == null) {
			synchronized (VerwaltungParaVorgaengerNachfolger.class) {
				if (_instance == null) {
					_instance = new VerwaltungParaVorgaengerNachfolger();
				}
			}
		}
		return _instance;
	}

	public void auswerteAttributgruppen(ResultData[] results) {
		int anzahl = results.length;
		for (int i = 0; i < anzahl; i++) {
			ResultData dat = results[i];
			if (dat.getDataDescription().getAttributeGroup().getPid().equals(_pidAtg)) {
				_parameter.auswerteAttributgruppe(dat);
			}
		}
	}

	/**
	 * Liefert die Parameter
	 * 
	 * @return Parameter
	 */
	public ParameterVorgaengerNachfolger getParameter() {
		return _parameter;
	}

	/**
	 * The listener reads this field on every event, so later updates go to the replacement.
	 */
	public void setParameter(ParameterVorgaengerNachfolger parameter) {
		_parameter = parameter;
	}
}
