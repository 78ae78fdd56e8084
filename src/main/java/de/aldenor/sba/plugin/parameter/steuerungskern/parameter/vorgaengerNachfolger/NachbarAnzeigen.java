/*
 * Holds the neighbour references of one object: a direct predecessor with its list of direct
 * successors, and a predecessor of the same type with its successors of the same type.
 * auswerteAttributgruppe fills all four fields from a Data record. toString renders them as a text
 * block, and getKopie produces a copy with its own arrays. The single references may stay null,
 * while both arrays start out empty.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

public class NachbarAnzeigen {
	private SystemObject m_direkterVorgaenger;

	/**
	 * Starts as an empty array rather than null, so toString and getKopie can read its length
	 * before auswerteAttributgruppe or a setter has run.
	 */
	private SystemObject[] m_direkterNachfolger = new SystemObject[] {};

	private SystemObject m_vorgaengerGleicherTyp;

	private SystemObject[] m_nachfolgerGleichenTyps = new SystemObject[] {};

	public SystemObject getDirekterVorgaenger() {
		return m_direkterVorgaenger;
	}

	public void setDirekterVorgaenger(SystemObject direkterVorgaenger) {
		this.m_direkterVorgaenger = direkterVorgaenger;
	}

	public SystemObject[] getDirekterNachfolger() {
		return m_direkterNachfolger;
	}

	public void setDirekterNachfolger(SystemObject[] direkterNachfolger) {
		this.m_direkterNachfolger = direkterNachfolger;
	}

	public SystemObject getVorgaengerGleicherTyp() {
		return m_vorgaengerGleicherTyp;
	}

	public void setVorgaengerGleicherTyp(SystemObject vorgaengerGleicherTyp) {
		this.m_vorgaengerGleicherTyp = vorgaengerGleicherTyp;
	}

	public SystemObject[] getNachfolgerGleicherTyp() {
		return m_nachfolgerGleichenTyps;
	}

	public void setNachfolgerGleicherTyp(SystemObject[] nachfolgerGleicherTyp) {
		this.m_nachfolgerGleichenTyps = nachfolgerGleicherTyp;
	}

	/**
	 * Overwrites all four fields from the attribute group, reading each value by its attribute
	 * name, with the umlauts written as Unicode escapes. Each reference array is copied element by
	 * element into a freshly sized array. A record with zero successors therefore yields an empty
	 * array, and a length of 3 fills indices 0 to 2.
	 */
	public void auswerteAttributgruppe(Data data) {
		m_direkterVorgaenger = data.getReferenceValue("DirekterVorg\u00E4nger").getSystemObject();

		Data.ReferenceArray direkteNachfolger = data.getReferenceArray("DirekteNachfolger");

		int anzahl = direkteNachfolger.getLength();

		// A new array is allocated on each call, so an array handed out earlier by
		// getDirekterNachfolger keeps its old contents after a later evaluation.
		this.m_direkterNachfolger = new SystemObject[anzahl];

		for (int x = 0; x < anzahl; x++) {
			m_direkterNachfolger[x] = direkteNachfolger.getSystemObject(x);
		}

		m_vorgaengerGleicherTyp = data.getReferenceValue("Vorg\u00E4ngerGleichenTyps").getSystemObject();

		Data.ReferenceArray nachfolgerGleichentyps = data.getReferenceArray("NachfolgerGleichenTyps");

		anzahl = nachfolgerGleichentyps.getLength();

		this.m_nachfolgerGleichenTyps = new SystemObject[anzahl];

		for (int x = 0; x < anzahl; x++) {
			m_nachfolgerGleichenTyps[x] = nachfolgerGleichentyps.getSystemObject(x);
		}

	}

	@Override
	public String toString() {
		String s = "";

		s += "Direkter Vorg\u00E4nger: " + Tools.getObjektName(m_direkterVorgaenger) + "\n";
		s += "Direkte Nachfolger:\n";
		// An empty list prints the single line "-keine" instead of nothing, so the heading is
		// never left without an entry.
		if (m_direkterNachfolger.length != 0) {
			for (SystemObject nf : m_direkterNachfolger) {
				s += "-" + Tools.getObjektName(nf) + "\n";
			}
		} else {
			s += "-keine\n";
		}
		s += "Vorg\u00E4nger gleichen Typs: " + Tools.getObjektName(m_vorgaengerGleicherTyp) + "\n";
		s += "Nachfolger gleichen Typs:\n";
		if (m_nachfolgerGleichenTyps.length != 0) {
			for (SystemObject nf : m_nachfolgerGleichenTyps) {
				s += "-" + Tools.getObjektName(nf) + "\n";
			}
		} else {
			s += "-keine\n";
		}
		return s;
	}

	/**
	 * Passes both single references over unchanged and duplicates both arrays into new arrays of
	 * equal length. The copy's arrays can then be written without touching this object, while the
	 * SystemObject entries themselves stay shared.
	 */
	public NachbarAnzeigen getKopie() {
		NachbarAnzeigen kopie = new NachbarAnzeigen();
		kopie.setDirekterVorgaenger(getDirekterVorgaenger());
		kopie.setVorgaengerGleicherTyp(getVorgaengerGleicherTyp());
		SystemObject[] nfgt = getNachfolgerGleicherTyp();
		SystemObject[] nfgtKopie = new SystemObject[nfgt.length];
		for (int i = 0; i < nfgt.length; i++) {
			nfgtKopie[i] = nfgt[i];
		}
		kopie.setNachfolgerGleicherTyp(nfgtKopie);
		
		SystemObject[] dnf = getDirekterNachfolger();
		SystemObject[] dnfKopie = new SystemObject[dnf.length];
		for (int i = 0; i < dnf.length; i++) {
			dnfKopie[i] = dnf[i];
		}
		kopie.setDirekterNachfolger(dnfKopie);
		
		return kopie;
	}
}
