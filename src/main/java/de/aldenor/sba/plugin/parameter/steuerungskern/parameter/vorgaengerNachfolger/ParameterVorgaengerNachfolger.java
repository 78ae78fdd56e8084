package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Vector;

/**
 * Hält die Parameter der Vorgänger-/Nachfolgerbeziehungen der Anzeigen.
 */
public class ParameterVorgaengerNachfolger {

	/**
	 * Zuordnung der Anzeigen zu den Parametern zu den Nachbarn. Das Attribut darf nur synchron verwendet werden.
	 */
	private HashMap<SystemObject, VorgaengerNachfolger> m_nachbarn = new HashMap<>();

	/** für das versenden von Nachrichten bei Änderungen von Attributen. */
	private PropertyChangeSupport m_pcs = new PropertyChangeSupport(this);

	/**
	 * Pid of the attribute group used by erzeugeAttributgruppe.
	 */
	private String _pidAtg = "atg.sswSbaVorgängerNachfolgerBeziehung";

	/**
	 * Liefert die Klasse mit den Parametern zu der entsprechenden Anzeige.
	 *
	 * @param anzeige Eine Anzeige.
	 * @return Die Parameter der Anzeige.
	 */
	public VorgaengerNachfolger getVorgaengerNachfolger(final SystemObject anzeige) {
		synchronized(m_nachbarn) {
			if(m_nachbarn.containsKey(anzeige)) {
				VorgaengerNachfolger beziehung = m_nachbarn.get(anzeige);
				// Callers receive the result of getKopie(), not the stored entry. Changes go
				// through the setters below, which hold the lock.
				return beziehung.getKopie();
			}
			return null;
		}
	}

	/**
	 * Liefert den Vorgänger in Querrichtung.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param art     die Art des gewünschten Vorgängers.
	 * @return der Vorgänger in Querrichtung, der entsprechend der übergebenen Art gesucht wird.
	 */
	public SystemObject getVorgaengerInQuerRichtung(final SystemObject anzeige, final VorgaengerNachfolgerArt art) {
		// Returns null when the display has no entry, or when art is neither DIREKT nor
		// GLEICHERTYP.
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn != null) {
			if(art == VorgaengerNachfolgerArt.DIREKT) {
				return vn.getQuerRichtung().getDirekterVorgaenger();
			} else if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
				return vn.getQuerRichtung().getVorgaengerGleicherTyp();
			}
		}
		return null;
	}

	/**
	 * Liefert den Nachfolger in Querrichtung.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param art     Art des Nachfolgers.
	 * @return Der Nachfolger in Querrichtung, der entsprechend der Art gesucht wird.
	 */
	public SystemObject[] getNachfolgerInQuerRichtung(final SystemObject anzeige, final VorgaengerNachfolgerArt art) {
		// Returns null when the display has no entry, or when art is neither DIREKT nor
		// GLEICHERTYP.
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn != null) {
			if(art == VorgaengerNachfolgerArt.DIREKT) {
				return vn.getQuerRichtung().getDirekterNachfolger();
			} else if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
				return vn.getQuerRichtung().getNachfolgerGleicherTyp();
			}
		}
		return null;
	}

	/**
	 * Liefert den Vorgänger in Längsrichtung.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param art     die Art des gewünschten Vorgängers.
	 * @return der Vorgänger in Längsrichtung, der entsprechend der übergebenen Art gesucht wird.
	 */
	public SystemObject getVorgaengerInLaengsRichtung(final SystemObject anzeige, final VorgaengerNachfolgerArt art) {
		// Returns null when the display has no entry, or when art is neither DIREKT nor
		// GLEICHERTYP.
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn != null) {
			if(art == VorgaengerNachfolgerArt.DIREKT) {
				return vn.getLaengsRichtung().getDirekterVorgaenger();
			} else if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
				return vn.getLaengsRichtung().getVorgaengerGleicherTyp();
			}
		}
		return null;
	}

	/**
	 * Liefert den Nachfolger in Längsrichtung.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param art     Art des Nachfolgers.
	 * @return Der Nachfolger in Längsrichtung, der entsprechend der Art gesucht wird.
	 */
	public SystemObject[] getNachfolgerInLaengsRichtung(final SystemObject anzeige, final VorgaengerNachfolgerArt art) {
		// Returns null when the display has no entry, or when art is neither DIREKT nor
		// GLEICHERTYP.
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn != null) {
			if(art == VorgaengerNachfolgerArt.DIREKT) {
				return vn.getLaengsRichtung().getDirekterNachfolger();
			} else if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
				return vn.getLaengsRichtung().getNachfolgerGleicherTyp();
			}
		}
		return null;
	}

	/**
	 * Listeners receive an "Aktualisierung" event after each evaluated record.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener pcl) {
		m_pcs.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(final PropertyChangeListener pcl) {
		m_pcs.removePropertyChangeListener(pcl);
	}

	private void benachrichtigeListener() {
		// PropertyChangeSupport suppresses an event only when the old and new values are equal and
		// non-null. Passing null for both means every call reaches the listeners.
		m_pcs.firePropertyChange("Aktualisierung", null, null);
	}

	/**
	 * Wertet die empfangene Attributgruppe aus.
	 *
	 * @param dat die empfangenen Daten.
	 */
	public void auswerteAttributgruppe(final ResultData dat) {
		synchronized(m_nachbarn) {
			// A received record replaces the whole map rather than merging into it. A record
			// without data therefore leaves no relations at all.
			this.m_nachbarn.clear();
			if(dat.hasData()) {
				Data.Array beziehungen = dat.getData().getArray("Beziehungen");
				int anzahl = beziehungen.getLength();
				for(int x = 0; x < anzahl; x++) {
					auswerteAttributgruppeFuerEineAnzeige(beziehungen.getItem(x));
				}
			}
		}
		// Listeners are called after the lock is released, even when the record was empty.
		benachrichtigeListener();
	}

	/**
	 * Only called while auswerteAttributgruppe holds the lock. A second item for the same Anzeige
	 * reuses the existing entry instead of creating another.
	 */
	private void auswerteAttributgruppeFuerEineAnzeige(final Data data) {
		SystemObject anzeige = data.getReferenceValue("Anzeige").getSystemObject();
		VorgaengerNachfolger nachbarn = null;
		if(!m_nachbarn.containsKey(anzeige)) {
			nachbarn = new VorgaengerNachfolger();
			m_nachbarn.put(anzeige, nachbarn);
		}
		// Reads the entry back so that both the new and the existing case continue with the same
		// object.
		nachbarn = m_nachbarn.get(anzeige);

		nachbarn.auswerteAttributgruppe(data);
	}

	/**
	 * Setzt den direkten Vorgänger in Längsrichtung der übergebenen Anzeige. Das entsprechende Attribut darf nur
	 * synchron verändert werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die den Vorgänger bekommt.
	 * @param vorgaenger der Vorgänger der übergebenen Anzeige.
	 */
	public void setDirektenVorgaengerLaengsrichtung(final SystemObject anzeige, final SystemObject vorgaenger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getLaengsRichtung().setDirekterVorgaenger(vorgaenger);
		}
	}

	/**
	 * Setzt die direkten Nachfolger in Längsrichtung der übergebenen Anzeige. Das entsprechende Attribut darf nur
	 * synchron verändert werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die die Nachfolger bekommt.
	 * @param nachfolger die Nachfolger der übergebenen Anzeige.
	 */
	public void setDirekteNachfolgerLaengsrichtung(final SystemObject anzeige, final SystemObject[] nachfolger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getLaengsRichtung().setDirekterNachfolger(nachfolger);
		}
	}

	/**
	 * Setzt den direkten Vorgänger in Querrichtung der übergebenen Anzeige. Das entsprechende Attribut darf nur
	 * synchron verändert werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die den Vorgänger bekommt.
	 * @param vorgaenger der Vorgänger der übergebenen Anzeige.
	 */
	public void setDirektenVorgaengerQuerrichtung(final SystemObject anzeige, final SystemObject vorgaenger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getQuerRichtung().setDirekterVorgaenger(vorgaenger);
		}
	}

	/**
	 * Setzt die direkten Nachfolger in Querrichtung der übergebenen Anzeige. Das entsprechende Attribut darf nur
	 * synchron verändert werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die die Nachfolger bekommt.
	 * @param nachfolger die Nachfolger der übergebenen Anzeige.
	 */
	public void setDirekteNachfolgerQuerrichtung(final SystemObject anzeige, final SystemObject[] nachfolger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getQuerRichtung().setDirekterNachfolger(nachfolger);
		}
	}

	/**
	 * Creates the entry on demand, so the setters never see null. Setting a neighbour for an
	 * unknown display adds that display to the map, and erzeugeAttributgruppe then writes it out.
	 * The lock is reentrant, so callers that already hold it do not block here.
	 */
	private VorgaengerNachfolger getNachbarn(final SystemObject anzeige) {
		synchronized(m_nachbarn) {
			if(m_nachbarn.containsKey(anzeige)) {
				return m_nachbarn.get(anzeige);
			} else {
				VorgaengerNachfolger vn = new VorgaengerNachfolger();
				m_nachbarn.put(anzeige, vn);
				return vn;
			}
		}
	}

	/**
	 * Setzt den Vorgänger der gleichen Typs in Längsrichtung. Das entsprechende Attribut darf nur synchron verändert
	 * werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die den Vorgänger bekommt.
	 * @param vorgaenger der Vorgänger gleichen Typs der übergebenen Anzeige.
	 */
	public void setVorgaengerGleichenTypsLaengsrichtung(final SystemObject anzeige, final SystemObject vorgaenger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getLaengsRichtung().setVorgaengerGleicherTyp(vorgaenger);
		}
	}

	/**
	 * Setzt die Nachfolger der gleichen Typs in Längsrichtung. Das entsprechende Attribut darf nur synchron verändert
	 * werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die die Nachfolger bekommt.
	 * @param nachfolger die Nachfolger gleichen Typs der übergebenen Anzeige.
	 */
	public void setNachfolgerGleichenTypsLaengsrichtung(final SystemObject anzeige, final SystemObject[] nachfolger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getLaengsRichtung().setNachfolgerGleicherTyp(nachfolger);
		}
	}

	/**
	 * Setzt den Vorgänger der gleichen Typs in Querrichtung. Das entsprechende Attribut darf nur synchron verändert
	 * werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die den Vorgänger bekommt.
	 * @param vorgaenger der Vorgänger gleichen Typs der übergebenen Anzeige.
	 */
	public void setVorgaengerGleichenTypsQuerrichtung(final SystemObject anzeige, final SystemObject vorgaenger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getQuerRichtung().setVorgaengerGleicherTyp(vorgaenger);
		}
	}

	/**
	 * Setzt die Nachfolger der gleichen Typs in Querrichtung. Das entsprechende Attribut darf nur synchron verändert
	 * werden, deswegen wird dieses Attribut synchron durch diese Methode verändert.
	 *
	 * @param anzeige      die Anzeige, die die Nachfolger bekommt.
	 * @param nachfolger die Nachfolger gleichen Typs der übergebenen Anzeige.
	 */
	public void setNachfolgerGleichenTypsQuerrichtung(final SystemObject anzeige, final SystemObject[] nachfolger) {
		synchronized(m_nachbarn) {
			VorgaengerNachfolger nachbarn = getNachbarn(anzeige);
			nachbarn.getQuerRichtung().setNachfolgerGleicherTyp(nachfolger);
		}
	}

	@Override
	public String toString() {
		String s = "";
		// Holds the lock for the whole iteration so the map cannot change while the text is built.
		synchronized(m_nachbarn) {
			Iterator<Entry<SystemObject, VorgaengerNachfolger>> it = m_nachbarn.entrySet().iterator();
			while(it.hasNext()) {
				Entry<SystemObject, VorgaengerNachfolger> entry = it.next();
				SystemObject anzeige = entry.getKey();
				VorgaengerNachfolger vg = entry.getValue();
				s += "++++++++++++++++++++++++++++++++++++++++++++++++++++\n";
				s += "Anzeige: " + Tools.getObjektName(anzeige) + "\n";
				s += vg.toString() + "\n";
			}
			return s;
		}
	}

	/**
	 * Bestimmt alle Vorgänger/Nachfolger in Längsrichtung bis zur Ebene 99 einschließlich.
	 *
	 * @param anzeige der Startpunkt für die Suche nach Vorgängern/Nachfolgern in Längsrichtung.
	 * @param richtung        die Arbeitsrichtung in die gesucht werden soll (Vorgänger/Nachfolger).
	 * @param anzeigeTyp der gewünschte Wzg-Typ.
	 * @param art             Art der zu bestimmenen Vorgängern/Nachfolgern.
	 * @return alle Vorgänger/Nachfolger in Längsrichtung.
	 */
	public Vector<SystemObject> getVorgaengerNachfolgerInLaengsRichtung(final SystemObject anzeige,
	                                                                    final ArbeitsRichtungVN richtung,
	                                                                    final SystemObject anzeigeTyp,
	                                                                    final VorgaengerNachfolgerArt art) {
		// 99 serves as the depth limit when the caller gives none.
		return getVorgaengerNachfolgerInLaengsRichtung(anzeige, richtung, 99, anzeigeTyp, art);
	}

	/**
	 * Bestimmt alle Vorgänger/Nachfolger in Längsrichtung bis zur übergebenen Ebene einschließlich.
	 *
	 * @param anzeige der Startpunkt für die Suche nach Vorgängern/Nachfolgern in Längsrichtung.
	 * @param richtung        die Arbeitsrichtung in die gesucht werden soll (Vorgänger/Nachfolger).
	 * @param ebene           bis zu dieser Ebene sollen alle Vorgänger/Nachfolger einschließlich bestimmt werden. Bei
	 *                        n=1 werden nur die direkten, bei n=2 auch deren Vorgänger/Nachfolger bestimmt.
	 * @param anzeigeTyp der gewünschte Wzg-Typ.
	 * @param art             Art der zu bestimmenen Vorgängern/Nachfolgern.
	 * @return alle Vorgänger/Nachfolger in Längsrichtung.
	 */
	public Vector<SystemObject> getVorgaengerNachfolgerInLaengsRichtung(final SystemObject anzeige,
	                                                                    final ArbeitsRichtungVN richtung,
	                                                                    final int ebene,
	                                                                    final SystemObject anzeigeTyp,
	                                                                    final VorgaengerNachfolgerArt art) {
		List<SystemObject> anzeigen = new ArrayList<>();
		List<SystemObject> zuBetrachtendeAnzeigen = new ArrayList<>();
		List<SystemObject> anzeigenEinerEbene = new ArrayList<>();
		anzeigenEinerEbene.add(anzeige);

		// Level-by-level expansion: each pass turns the current level into the next and appends
		// the whole new level to the result. Example: A has successors B and C, and B has
		// successor D. With ebene 2 the result is [B, C, D]. The start display is not added
		// itself, and ebene 0 or less yields an empty result. Duplicates are kept, and a cycle
		// only repeats entries until the ebene limit stops the loop.
		for(int e = 0; e < ebene; e++) {
			for(SystemObject so : anzeigenEinerEbene) {
				SystemObject[] vorgaengerNachfolger =
						bestimmeVorgaengerNachfolgerInLaengsRichtung(so, richtung, art);
				for(int i = 0; i < vorgaengerNachfolger.length; i++) {
					zuBetrachtendeAnzeigen.add(vorgaengerNachfolger[i]);
				}
			}
			// die aktuelle Ebene wurde fertig abgearbeitet
			anzeigen.addAll(zuBetrachtendeAnzeigen);
			// die neue Ebene wird als "Quelle" genutzt
			anzeigenEinerEbene.clear();
			anzeigenEinerEbene.addAll(zuBetrachtendeAnzeigen);
			zuBetrachtendeAnzeigen.clear();
		}

		Vector<SystemObject> ergebnis = new Vector<>();
		for(SystemObject so : anzeigen) {
			if(anzeigeTyp != null) {
				// The type is compared by identity. A null anzeigeTyp disables the filter.
				if(Konfig.getInstance().getWzgTypVonAnzeige(so.getPid()) != anzeigeTyp) {
					continue;
				}
			}
			ergebnis.add(so);
		}
		return ergebnis;
	}

	/**
	 * Bestimmt alle Vorgänger/Nachfolger in Querrichtung bis zur Ebene 99 einschließlich.
	 *
	 * @param anzeige der Startpunkt für die Suche nach Vorgängern/Nachfolgern in Querrichtung.
	 * @param richtung        die Arbeitsrichtung in die gesucht werden soll (Vorgänger/Nachfolger).
	 * @param anzeigeTyp der gewünschte Wzg-Typ.
	 * @param art             Art der zu bestimmenen Vorgängern/Nachfolgern.
	 * @return alle Vorgänger/Nachfolger in Querrichtung.
	 */
	public Vector<SystemObject> getVorgaengerNachfolgerInQuerRichtung(final SystemObject anzeige,
	                                                                  final ArbeitsRichtungVN richtung,
	                                                                  final SystemObject anzeigeTyp,
	                                                                  final VorgaengerNachfolgerArt art) {
		// 99 serves as the depth limit when the caller gives none.
		return getVorgaengerNachfolgerInQuerRichtung(anzeige, richtung, 99, anzeigeTyp, art);
	}

	/**
	 * Bestimmt die Vorgänger/Nachfolger in Querrichtung bis zur übergebenen Ebene einschließlich.
	 *
	 * @param anzeige der Startpunkt für die Suche nach Vorgängern/Nachfolgern in Querrichtung.
	 * @param richtung        die Arbeitsrichtung in die gesucht werden soll (Vorgänger/Nachfolger).
	 * @param ebene           bis zu dieser Ebene sollen alle Vorgänger/Nachfolger einschließlich bestimmt werden. Bei
	 *                        n=1 werden nur die direkten, bei n=2 auch deren Vorgänger/Nachfolger bestimmt.
	 * @param anzeigeTyp der gewünschte Wzg-Typ.
	 * @param art             Art der zu bestimmenen Vorgängern/Nachfolgern.
	 * @return alle Vorgänger/Nachfolger in Querrichtung.
	 */
	public Vector<SystemObject> getVorgaengerNachfolgerInQuerRichtung(final SystemObject anzeige,
	                                                                  final ArbeitsRichtungVN richtung, final int ebene,
	                                                                  final SystemObject anzeigeTyp,
	                                                                  final VorgaengerNachfolgerArt art) {
		List<SystemObject> anzeigen = new ArrayList<>();
		List<SystemObject> zuBetrachtendeAnzeigen = new ArrayList<>();
		List<SystemObject> anzeigenEinerEbene = new ArrayList<>();
		anzeigenEinerEbene.add(anzeige);

		// Same level-by-level expansion as in Längsrichtung, reading the Querrichtung neighbours
		// instead.
		for(int e = 0; e < ebene; e++) {
			for(SystemObject so : anzeigenEinerEbene) {
				SystemObject[] vorgaengerNachfolger = bestimmeVorgaengerNachfolgerInQuerRichtung(so, richtung, art);
				for(int i = 0; i < vorgaengerNachfolger.length; i++) {
					zuBetrachtendeAnzeigen.add(vorgaengerNachfolger[i]);
				}
			}
			// die aktuelle Ebene wurde fertig abgearbeitet
			anzeigen.addAll(zuBetrachtendeAnzeigen);
			// die neue Ebene wird als "Quelle" genutzt
			anzeigenEinerEbene.clear();
			anzeigenEinerEbene.addAll(zuBetrachtendeAnzeigen);
			zuBetrachtendeAnzeigen.clear();
		}

		Vector<SystemObject> ergebnis = new Vector<>();
		for(SystemObject so : anzeigen) {
			if(anzeigeTyp != null) {
				// The type is compared by identity. A null anzeigeTyp disables the filter.
				if(Konfig.getInstance().getWzgTypVonAnzeige(so.getPid()) != anzeigeTyp) {
					continue;
				}
			}
			ergebnis.add(so);
		}
		return ergebnis;
	}

	/**
	 * Bestimmt die Vorgänger/Nachfolger in Längsrichtung, die genau in der übergebenen Ebene liegen.
	 *
	 * @param anzeige der Startpunkt für die Suche nach Vorgängern/Nachfolgern in Längsrichtung.
	 * @param richtung        die Arbeitsrichtung in die gesucht werden soll (Vorgänger/Nachfolger).
	 * @param ebene           die gewünschte Ebene. Bei n=1 werden die direkten, bei n=2 deren
	 *                        Vorgänger/Nachfolger bestimmt.
	 * @param art             Art der zu bestimmenen Vorgängern/Nachfolgern.
	 * @return alle Vorgänger/Nachfolger in Längsrichtung, die genau die gewünschte Distanz haben von der Anzeige
	 * 'anzeige'.
	 */
	public List<SystemObject> getVorgaengerNachfolgerInLaengsrichtungInEbene(final SystemObject anzeige,
	                                                                         final ArbeitsRichtungVN richtung,
	                                                                         final int ebene,
	                                                                         final VorgaengerNachfolgerArt art) {
		List<SystemObject> zuBetrachtendeAnzeigen = new ArrayList<>();

		List<SystemObject> anzeigenEinerEbene = new ArrayList<>();
		anzeigenEinerEbene.add(anzeige);

		for(int e = 0; e < ebene; e++) {
			for(SystemObject so : anzeigenEinerEbene) {
				// Only the last level is kept, and no type filter is applied. With the example
				// A→B,C and B→D, ebene 2 yields [D], while ebene 0 yields a list holding just the
				// start display.
				List<SystemObject> vorgaengerNachfolger = getVorgaengerNachfolgerInLaengsRichtung(so, richtung, 1, null, art);
				zuBetrachtendeAnzeigen.addAll(vorgaengerNachfolger);
			}
			// die aktuelle Ebene wurde fertig abgearbeitet
			// die neue Ebene wird als "Quelle" genutzt
			anzeigenEinerEbene.clear();
			anzeigenEinerEbene.addAll(zuBetrachtendeAnzeigen);
			zuBetrachtendeAnzeigen.clear();
		}
		return anzeigenEinerEbene;
	}

	/**
	 * Bestimmt die Vorgänger/Nachfolger in Längsrichtung der Anzeige.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param richtung        die Richtung der Suche.
	 * @param art             Art des Vorgänger/Nachfolger. (gleicher Typ, direkter Typ)
	 * @return Die Vorgänger/Nachfolger in Längsrichtung der Anzeige.
	 */
	public SystemObject[] bestimmeVorgaengerNachfolgerInLaengsRichtung(final SystemObject anzeige,
	                                                                   final ArbeitsRichtungVN richtung,
	                                                                   final VorgaengerNachfolgerArt art) {
		// Each lookup takes the lock separately and works on a copy. A multi-level search is
		// therefore not one consistent snapshot when updates arrive meanwhile.
		SystemObject[] vorgaengerNachfolger = new SystemObject[] {};
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn != null) {
			if(richtung == ArbeitsRichtungVN.VORGAENGER) {
				if(art == VorgaengerNachfolgerArt.GLEICHERTYP && vn.getLaengsRichtung().getVorgaengerGleicherTyp() != null) {
					// A predecessor is wrapped in a one-element array only when it is set.
					// Otherwise the empty array is returned.
					vorgaengerNachfolger = new SystemObject[1];
					vorgaengerNachfolger[0] = vn.getLaengsRichtung().getVorgaengerGleicherTyp();
				}
				if(art == VorgaengerNachfolgerArt.DIREKT && vn.getLaengsRichtung().getDirekterVorgaenger() != null) {
					vorgaengerNachfolger = new SystemObject[1];
					vorgaengerNachfolger[0] = vn.getLaengsRichtung().getDirekterVorgaenger();
				}
			} else {
				if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
					// Successors are returned as the arrays held in the entry.
					vorgaengerNachfolger = vn.getLaengsRichtung().getNachfolgerGleicherTyp();
				}
				if(art == VorgaengerNachfolgerArt.DIREKT) {
					vorgaengerNachfolger = vn.getLaengsRichtung().getDirekterNachfolger();
				}
			}
		}
		return vorgaengerNachfolger;
	}

	/**
	 * Bestimmt die Vorgänger/Nachfolger in Querrichtung der Anzeige.
	 *
	 * @param anzeige Eine Anzeige.
	 * @param richtung        Die Richtung der Suche.
	 * @param art             Art des Vorgänger/Nachfolger. (gleicher Typ, direkter Typ)
	 * @return Die Vorgänger/Nachfolger in Querrichtung.
	 */
	public SystemObject[] bestimmeVorgaengerNachfolgerInQuerRichtung(final SystemObject anzeige,
	                                                                 final ArbeitsRichtungVN richtung,
	                                                                 final VorgaengerNachfolgerArt art) {
		// Unknown displays yield an empty array, not null, so the traversal loops can read length
		// directly.
		SystemObject[] vorgaengerNachfolger = new SystemObject[] {};
		VorgaengerNachfolger vn = getVorgaengerNachfolger(anzeige);
		if(vn == null) {
			return vorgaengerNachfolger;
		}
		if(richtung == ArbeitsRichtungVN.VORGAENGER) {
			if(art == VorgaengerNachfolgerArt.GLEICHERTYP
					&& vn.getQuerRichtung().getVorgaengerGleicherTyp() != null) {
				// A predecessor is wrapped in a one-element array only when it is set. Otherwise
				// the empty array is returned.
				vorgaengerNachfolger = new SystemObject[1];
				vorgaengerNachfolger[0] = vn.getQuerRichtung().getVorgaengerGleicherTyp();
			}
			if(art == VorgaengerNachfolgerArt.DIREKT
					&& vn.getQuerRichtung().getDirekterVorgaenger() != null) {
				vorgaengerNachfolger = new SystemObject[1];
				vorgaengerNachfolger[0] = vn.getQuerRichtung().getDirekterVorgaenger();
			}
		} else {
			if(art == VorgaengerNachfolgerArt.GLEICHERTYP) {
				vorgaengerNachfolger = vn.getQuerRichtung().getNachfolgerGleicherTyp();
			}
			if(art == VorgaengerNachfolgerArt.DIREKT) {
				vorgaengerNachfolger = vn.getQuerRichtung().getDirekterNachfolger();
			}
		}
		return vorgaengerNachfolger;
	}

	/**
	 * Erzeugt aus den Parametern eine Attributgruppe.
	 *
	 * @return eine Datenbeschreibung zu den vorhandenen Parametern.
	 */
	public Data erzeugeAttributgruppe() {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Without a data manager connection no record can be built. getData() then also returns
		// null.
		if(connection == null) return null;
		// Looks up the attribute group by the pid held in _pidAtg.
		AttributeGroup atg = connection.getDataModel().getAttributeGroup(this._pidAtg);
		Data data = connection.createData(atg);

		synchronized(m_nachbarn) {
			Iterator<Entry<SystemObject, VorgaengerNachfolger>> it = m_nachbarn.entrySet().iterator();
			Data.Array beziehungen = data.getArray("Beziehungen");
			// The array length equals the number of map entries. The iteration runs under the same
			// lock, so the index i fills exactly those slots.
			beziehungen.setLength(m_nachbarn.size());
			int i = 0;
			while(it.hasNext()) {
				Entry<SystemObject, VorgaengerNachfolger> entry = it.next();
				SystemObject anzeige = entry.getKey();
				VorgaengerNachfolger parameter = entry.getValue();

				Data aktuell = beziehungen.getItem(i++);
				aktuell.getReferenceValue("Anzeige").setSystemObject(anzeige);
				Data dataLaengs = aktuell.getItem("Längsrichtung");
				NachbarAnzeigen paraLaengs = parameter.getLaengsRichtung();
				erzeugeNachbarAnzeigen(dataLaengs, paraLaengs);

				Data dataQuer = aktuell.getItem("Querrichtung");
				NachbarAnzeigen paraQuer = parameter.getQuerRichtung();
				erzeugeNachbarAnzeigen(dataQuer, paraQuer);
			}
		}
		return data;
	}

	private void erzeugeNachbarAnzeigen(final Data data, final NachbarAnzeigen para) {
		data.getReferenceValue("DirekterVorgänger").setSystemObject(para.getDirekterVorgaenger());
		SystemObject[] dnf = para.getDirekterNachfolger();
		final Data.ReferenceArray direkteNachfolger = data.getReferenceArray("DirekteNachfolger");
		// The reference array is sized to the number of successors before the slots are filled.
		direkteNachfolger.setLength(dnf.length);
		for(int j = 0; j < dnf.length; j++) {
			direkteNachfolger.getReferenceValue(j).setSystemObject(dnf[j]);
		}
		data.getReferenceValue("VorgängerGleichenTyps").setSystemObject(para.getVorgaengerGleicherTyp());
		SystemObject[] nfgt = para.getNachfolgerGleicherTyp();
		final Data.ReferenceArray nachfolgerGleichenTyps = data.getReferenceArray("NachfolgerGleichenTyps");
		nachfolgerGleichenTyps.setLength(nfgt.length);
		for(int j = 0; j < nfgt.length; j++) {
			nachfolgerGleichenTyps.getReferenceValue(j).setSystemObject(nfgt[j]);
		}
	}

	public Data getData() {
		return erzeugeAttributgruppe();
	}

	/**
	 * Erstellt die Reihenfolge der Anzeigen aufgrund der Querrichtung.
	 *
	 * @param soAQ AQ-Objekt dessen Anzeigenfolge aufgrund der Querrichtung bestimmt werden soll.
	 * @return Reihenfolge der Anzeigen eines AQ'.
	 */
	public SystemObject[] getQuerbeziehung(final SystemObject soAQ) {
		SystemObject[] anzeigen = new SystemObject[] {};
		SystemObject[] tmp = Tools.getSystemObjekteAnzeigen(soAQ);
		// Anfang bestimmen
		SystemObject anfang = null;
		for(SystemObject so : tmp) {
			if(getVorgaengerInQuerRichtung(so, VorgaengerNachfolgerArt.DIREKT) == null) {
				anfang = so;
				break;
			}
		}
		if(anfang != null) {
			Vector<SystemObject> reihenfolge = new Vector<>();
			reihenfolge.add(anfang);
			SystemObject zuBearbeiten = anfang;
			do {
				SystemObject[] nachfolger =
						getNachfolgerInQuerRichtung(zuBearbeiten, VorgaengerNachfolgerArt.DIREKT);
				if(nachfolger != null && nachfolger.length > 0) {
					// Only the first direct successor is followed, so branches are not included.
					// Example: A without a predecessor, A→B and B→C gives [A, B, C]. The walk ends
					// at the first display without a direct successor.
					zuBearbeiten = nachfolger[0];
					reihenfolge.add(zuBearbeiten);
				} else {
					zuBearbeiten = null;
				}
			} while(zuBearbeiten != null);
			anzeigen = reihenfolge.toArray(new SystemObject[reihenfolge.size()]);
		}
		return anzeigen;
	}

	/**
	 * Erzeugt eine Kopie der Parameter.
	 *
	 * @return die Kopie der Parameter.
	 */
	public ParameterVorgaengerNachfolger getKopie() {
		ParameterVorgaengerNachfolger kopie = new ParameterVorgaengerNachfolger();
		synchronized(m_nachbarn) {
			Iterator<Entry<SystemObject, VorgaengerNachfolger>> it = m_nachbarn.entrySet().iterator();
			while(it.hasNext()) {
				Entry<SystemObject, VorgaengerNachfolger> entry = it.next();
				SystemObject so = entry.getKey();
				VorgaengerNachfolger vn = entry.getValue();
				// kopie.getNachbarn() is the new object's own map. Only this object's map is
				// locked while entries are copied into it.
				kopie.getNachbarn().put(so, vn.getKopie());
			}
			return kopie;
		}
	}

	/**
	 * Returns the live map, not a copy. Code that reads or changes it must synchronize on it, as
	 * the field requires.
	 */
	public HashMap<SystemObject, VorgaengerNachfolger> getNachbarn() {
		return m_nachbarn;
	}

	/**
	 * The synchronized blocks here lock on whichever map this field holds at the time of the call.
	 */
	public void setNachbarn(final HashMap<SystemObject, VorgaengerNachfolger> nachbarn) {
		this.m_nachbarn = nachbarn;
	}

}
