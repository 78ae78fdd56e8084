package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * View, welche die Regeln der Monotonie fuer die Anlage, Anzeigequerschnitte oder Anzeigen
 * parametrieren laesst: ein Tab je Objekt, darin ein Tab je Anzeigetyp.
 */
public class ViewParameterMonotonie extends AbstrakteViewParameter {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterMonotonie";

	/** Button fuer Alle setzen */
	private Button buttonAlle;

	@Override
	protected void erzeugeButtons(Composite parent) {
		buttonAlle = erzeugeButton(parent, "Alle setzen", this::aktionAlle);
		buttonAlle.setToolTipText("Einstellungen bei allen ausgew\u00E4hlten gleichartigen Objekten setzen");
		erzeugeButton(parent, "Ok", () -> {
			if (speichernDerParameterInDaV()) {
				dispose();
			}
		});
		erzeugeButton(parent, "\u00DCbernehmen", this::speichernDerParameterInDaV);
		erzeugeButton(parent, "Abbrechen", this::dispose);
		erzeugeButton(parent, "Hilfe", this::aktionHilfe);
	}

	@Override
	protected void erzeugeInhalt(Composite parent, String pid) {
		RegelnProAnzeigeTyp aktuell = VerwaltungParaMonotonie.getInstance().getParameter(pid);
		new CompositeAnzeigeTypen(parent, SWT.NONE, aktuell, pid);
	}

	@Override
	protected void aktualisiere(Composite inhalt) {
		((CompositeAnzeigeTypen) inhalt).aktualisiereAlleFolder();
	}

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// "Alle setzen" nur bei mehreren Objekten mit denselben Anzeigetypen
		boolean identisch = _objekte.size() > 1;
		Set<SystemObject> vgl = null;
		for (SystemObject so : _objekte) {
			Set<SystemObject> typen = new HashSet<SystemObject>(Tools.bestimmeAnzeigeTypen(so.getPid()));
			if (vgl == null) {
				vgl = typen;
			}
			identisch &= typen.equals(vgl);
		}
		buttonAlle.setEnabled(identisch);
	}

	/**
	 * Uebernimmt die Regeln des ausgewaehlten Tabs (ohne Auswahl des ersten) in alle anderen Tabs.
	 */
	protected void aktionAlle() {
		CTabItem quelle = (_tabFolder.getSelection() != null) ? _tabFolder.getSelection() : _tabFolder.getItem(0);
		HashMap<String, TableViewer> modelle = ((CompositeAnzeigeTypen) getInhalt(quelle)).getTableViewer();
		for (CTabItem item : _tabFolder.getItems()) {
			if (item != quelle) {
				((CompositeAnzeigeTypen) getInhalt(item)).setTableViewer(modelle);
			}
		}
	}

	/**
	 * Uebergibt die Regeln aller Tabs an VerwaltungParaMonotonie und versendet sie ueber den
	 * Urlasser-Dialog unter "asp.parameterVorgabe". Misslingt das, wird ein Hinweis angezeigt.
	 *
	 * @return <code>true</code>, wenn versendet wurde
	 */
	private boolean speichernDerParameterInDaV() {
		VerwaltungParaMonotonie verwaltung = VerwaltungParaMonotonie.getInstance();
		for (CTabItem item : _tabFolder.getItems()) {
			verwaltung.setParameter(getPid(item), ((CompositeAnzeigeTypen) getInhalt(item)).getParameter());
		}
		boolean ok = false;
		Data data = verwaltung.getData();
		if (data != null) {
			DataModel dataModel = _connection.getDataModel();
			DataDescription dd = new DataDescription(dataModel.getAttributeGroup(verwaltung.getPidAtg()),
					dataModel.getAspect("asp.parameterVorgabe"));
			ResultData result = new ResultData(dataModel.getObject(Konfig.getPidSBA()), dd, new Date().getTime(), data);
			UrlasserDialog urlasserDialog = new UrlasserDialog(Display.getCurrent().getActiveShell());
			ok = urlasserDialog.anzeigen(List.of(result)).getEingabeOk();
		}
		if (!ok) {
			MessageBox mb = new MessageBox(new Shell(Display.getCurrent()), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
		return ok;
	}
}
