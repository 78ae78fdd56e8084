/*
 * Bundles the settings of one display type: its EAnzeigeTypen value, the SystemObject of the
 * display type, the default image and the list of allowed contents. The constructors that take
 * pids resolve them through the Konfig singleton. The setters and getCopy let a caller edit a copy
 * without changing the original's content list.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.util.List;
import java.util.Vector;

public class AnzeigeTypEigenschaften {

	private EAnzeigeTypen _typ;
	private SystemObject _anzeigeTyp;
	private SystemObject _defaultBild;
	/**
	 * The pid-list constructor fills this without duplicates. getInhalte returns this vector
	 * itself, so a caller's changes show up here.
	 */
	private Vector<SystemObject> _inhalte;
	
	public AnzeigeTypEigenschaften(EAnzeigeTypen typ, String pidAnzeigeTyp, String pidDefaultBild) {

		_inhalte = new Vector<SystemObject>();
		_typ = typ;
		_anzeigeTyp = Konfig.getInstance().getSystemObject(pidAnzeigeTyp);
		_defaultBild = Konfig.getInstance().getSystemObject(pidDefaultBild);
	}

	public AnzeigeTypEigenschaften() {
		_inhalte = new Vector<SystemObject>();
	}
	
	/**
	 * Pids that resolve to no object are reported and skipped, and repeated objects are added only
	 * once. For example, a list that names the same pid twice yields one entry.
	 */
	public AnzeigeTypEigenschaften(EAnzeigeTypen typ, String pidAnzeigeTyp, String pidDefaultBild, List<String> pidWvzInhalte) {

		_inhalte = new Vector<SystemObject>();
		_typ = typ;
		_anzeigeTyp = Konfig.getInstance().getSystemObject(pidAnzeigeTyp);
		_defaultBild = Konfig.getInstance().getSystemObject(pidDefaultBild);
		for(String s : pidWvzInhalte) {
			SystemObject so = Konfig.getInstance().getSystemObject(s);
			if(so == null) 
				System.err.println("Kein Systemobjekt zu Pid " + s + " gefunden");
			if(so != null) {
				if(!_inhalte.contains(so))
					_inhalte.add(so);
			}
		}
	}

	public AnzeigeTypEigenschaften(EAnzeigeTypen typ) {
		_inhalte = new Vector<SystemObject>();
		_typ = typ;
	}

	public EAnzeigeTypen getTyp() {
		return _typ;
	}

	public void setTyp(EAnzeigeTypen typ) {
		_typ = typ;
	}

	public SystemObject getAnzeigeTyp() {
		return _anzeigeTyp;
	}

	public void setAnzeigeTyp(SystemObject anzeigeTyp) {
		_anzeigeTyp = anzeigeTyp;
	}

	public SystemObject getDefaultBild() {
		return _defaultBild;
	}

	public void setDefaultBild(SystemObject defaultBild) {
		_defaultBild = defaultBild;
	}

	public Vector<SystemObject> getInhalte() {
		return _inhalte;
	}

	public void setInhalte(Vector<SystemObject> inhalte) {
		_inhalte = inhalte;
	}

	/**
	 * The content vector is new, so adding or removing entries on the copy leaves this instance's
	 * list alone. The SystemObject references themselves are shared between the two.
	 */
	public AnzeigeTypEigenschaften getCopy() {
		AnzeigeTypEigenschaften copy = new AnzeigeTypEigenschaften();
		copy.setAnzeigeTyp(this.getAnzeigeTyp());
		copy.setDefaultBild(this.getDefaultBild());
		copy.setTyp(this.getTyp());
		Vector<SystemObject> v = new Vector<SystemObject>();
		v.addAll(this.getInhalte());
		copy.setInhalte(v);
		return copy;
	}
}
