/*
 * Holds two NachbarAnzeigen objects, one for the Querrichtung and one for the Längsrichtung.
 * auswerteAttributgruppe fills both from one data record, getKopie builds a separate holder from
 * each side's own getKopie, and toString prints both sides for diagnostics.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import de.aldenor.dav.daf.main.Data;

public class VorgaengerNachfolger{

  private NachbarAnzeigen m_querRichtung=new NachbarAnzeigen();

    private NachbarAnzeigen m_laengsRichtung=new NachbarAnzeigen();

    public NachbarAnzeigen getQuerRichtung(){

        return m_querRichtung;
    }

    /**
     * Each side is copied through its own getKopie, so the copy holds the NachbarAnzeigen objects
     * those calls return rather than this instance's objects.
     */
    public VorgaengerNachfolger getKopie(){

       VorgaengerNachfolger vnf = new VorgaengerNachfolger();
       vnf.setLaengsRichtung(this.getLaengsRichtung().getKopie());
       vnf.setQuerRichtung(this.getQuerRichtung().getKopie());

       return vnf;
    }


    public void setQuerRichtung(
            NachbarAnzeigen m_querRichtung){

        this.m_querRichtung = m_querRichtung;
    }

    public NachbarAnzeigen getLaengsRichtung() {

        return m_laengsRichtung;
    }


    public void setLaengsRichtung(NachbarAnzeigen laengsRichtung){

        this.m_laengsRichtung = laengsRichtung;
    }


    public void auswerteAttributgruppe(Data data) {

        //Entsprechend der Attributgruppenbeschreibung auswerten:
        // Auswertung Längsrichtung
        Data nachbarLaengsrichtung = data.getItem("Längsrichtung");
        // Both sides are replaced by fresh objects rather than refilled. A NachbarAnzeigen
        // obtained earlier through a getter therefore keeps its old values after this call.
        m_laengsRichtung = new NachbarAnzeigen();
        m_laengsRichtung.auswerteAttributgruppe(nachbarLaengsrichtung);
        // Auswertung Querrichtung
        Data nachbarQuerrichtung = data.getItem("Querrichtung");
        m_querRichtung = new NachbarAnzeigen();
        m_querRichtung.auswerteAttributgruppe(nachbarQuerrichtung);
    }

    /**
     * The Querrichtung is printed before the Längsrichtung, each under its own underlined heading.
     */
    @Override
    public String toString(){
        String temp="";
        temp += "Querrichtung:\n";
        temp += "=============\n";
        temp += m_querRichtung.toString();
        temp += "Längsrichtung\n";
        temp += "=============\n";
        temp += m_laengsRichtung.toString();
        return temp;
    }
}
