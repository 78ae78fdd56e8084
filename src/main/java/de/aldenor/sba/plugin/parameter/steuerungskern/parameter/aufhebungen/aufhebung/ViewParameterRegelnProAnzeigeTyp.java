package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;
import de.koelnloevenich.dif.basislib.urlasserdialog.UrlasserDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View fuer Parameter mit Regeln pro Anzeigetyp: ein Tab pro PID der sekundaeren ID (SBA,
 * Anzeigequerschnitt oder Anzeige, mehrere durch ';' getrennt), darin ein Tab pro Anzeigetyp.
 * Ok/Uebernehmen uebergeben die Regeln der Verwaltung und senden sie ueber den Urlasser-Dialog.
 *
 * @param <L> Typ der Regelliste
 */
public abstract class ViewParameterRegelnProAnzeigeTyp<L extends ListeMitRegelnBasis<?>> extends ViewPart {

	private static final String _hilfeKontext = "de.aldenor.sba.plugin.parameter.steuerungskern.a8.parameter";

	private Composite _composite;
	private CTabFolder _tabFolder;
	private Button _buttonAlle;
	private IMemento _memento;
	private String _secondViewId;

	/** Die Verwaltung der Parameter dieser Art */
	protected abstract VerwaltungParaRegelnProAnzeigeTyp<L> getVerwaltung();

	/** Erzeugt im Tab eines Objekts das Composite der Anzeigetypen (im Paket des Editors). */
	protected abstract CompositeAnzeigeTypenBasis<L> erzeugeAnzeigeTypen(Composite parent, RegelnProAnzeigeTyp<L> aktuell, String pid);

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		_memento = memento;
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	@Override
	public void saveState(IMemento memento) {
		memento.putString("pidMemento", _secondViewId);
		super.saveState(memento);
	}

	@Override
	public void createPartControl(Composite parent) {
		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout());
		_composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, _hilfeKontext);

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayout(new GridLayout());
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getAnzeigeTypen(_tabFolder.getSelection()).aktualisiereAlleFolder();
			}
		});

		createCompositeButtons();

		if (_memento != null && _memento.getString("pidMemento") != null) {
			_secondViewId = _memento.getString("pidMemento");
		}
		erzeugeTabItems(_secondViewId.split(";"));
	}

	/**
	 * Ein Tab pro bekanntem Objekt mit dessen aktuellen Regeln; die PID steht in den Daten des Tabs.
	 */
	private void erzeugeTabItems(String[] pids) {
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		final HashSet<HashSet<SystemObject>> typen = new HashSet<HashSet<SystemObject>>();
		for (String pid : pids) {
			final SystemObject so = connection == null ? null : connection.getDataModel().getObject(pid);
			if (so == null) {
				continue;
			}
			final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
			tabItem.setText(so.getName());
			tabItem.setData(so.getPid());
			final Composite c = new Composite(_tabFolder, SWT.NONE);
			c.setLayout(new GridLayout());
			tabItem.setControl(c);
			erzeugeAnzeigeTypen(c, getVerwaltung().getParameter(so.getPid()), so.getPid());
			c.layout(true);
			typen.add(new HashSet<SystemObject>(Tools.bestimmeAnzeigeTypen(so.getPid())));
		}
		if (_tabFolder.getItemCount() > 0) {
			_tabFolder.setSelection(0);
		}
		// "Alle setzen" nur bei mehreren Objekten mit denselben Anzeigetypen
		_buttonAlle.setEnabled(_tabFolder.getItemCount() > 1 && typen.size() == 1);
	}

	@SuppressWarnings("unchecked")
	private CompositeAnzeigeTypenBasis<L> getAnzeigeTypen(CTabItem item) {
		return (CompositeAnzeigeTypenBasis<L>) ((Composite) item.getControl()).getChildren()[0];
	}

	private void createCompositeButtons() {
		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		final Composite compositeBottom = new Composite(_composite, SWT.NONE);
		compositeBottom.setLayoutData(gridData);
		compositeBottom.setLayout(rowLayout);

		_buttonAlle = erzeugeButton(compositeBottom, "Alle setzen", this::aktionAlle);
		_buttonAlle.setToolTipText("Einstellungen bei allen ausgew\u00E4hlten gleichartigen Objekten setzen");
		erzeugeButton(compositeBottom, "Ok", () -> {
			if (speichernDerParameterInDaV()) {
				schliessen();
			}
		});
		erzeugeButton(compositeBottom, "\u00DCbernehmen", this::speichernDerParameterInDaV);
		erzeugeButton(compositeBottom, "Abbrechen", this::schliessen);
		erzeugeButton(compositeBottom, "Hilfe", () -> PlatformUI.getWorkbench().getHelpSystem().displayHelp(_hilfeKontext));
	}

	private static Button erzeugeButton(Composite parent, String text, Runnable aktion) {
		final Button button = new Button(parent, SWT.NONE);
		button.setText(text);
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				aktion.run();
			}
		});
		return button;
	}

	/**
	 * Setzt bei allen Objekten die Regeln des ausgewaehlten Tabs.
	 */
	private void aktionAlle() {
		final CTabItem itemSel = _tabFolder.getSelection();
		final HashMap<String, TableViewer> modelle = getAnzeigeTypen(itemSel).getTableViewer();
		for (CTabItem item : _tabFolder.getItems()) {
			if (item != itemSel) {
				getAnzeigeTypen(item).setTableViewer(modelle);
			}
		}
	}

	/**
	 * Uebergibt die Regeln aller Tabs der Verwaltung und sendet sie ueber den Urlasser-Dialog unter
	 * asp.parameterVorgabe. Ohne Bestaetigung uebernimmt die Verwaltung wieder die empfangenen
	 * Parameter.
	 *
	 * @return ob gesendet wurde
	 */
	private boolean speichernDerParameterInDaV() {
		final VerwaltungParaRegelnProAnzeigeTyp<L> verwaltung = getVerwaltung();
		for (CTabItem item : _tabFolder.getItems()) {
			verwaltung.setParameter((String) item.getData(), getAnzeigeTypen(item).getParameter());
		}
		boolean gesendet = false;
		final Data data = verwaltung.getData();
		if (data != null) {
			final DataModel dataModel = DaVVerbindung.getInstanz().getDaVVerbindung().getDataModel();
			final DataDescription dd = new DataDescription(dataModel.getAttributeGroup(verwaltung.getPidAtg()),
					dataModel.getAspect("asp.parameterVorgabe"));
			final List<ResultData> list = new ArrayList<ResultData>();
			list.add(new ResultData(dataModel.getObject(Konfig.getPidSBA()), dd, new Date().getTime(), data));
			gesendet = new UrlasserDialog(Display.getCurrent().getActiveShell()).anzeigen(list).getEingabeOk();
		}
		if (!gesendet) {
			verwaltung.verwerfeAenderungen();
			final MessageBox mb = new MessageBox(_composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Fehler Urlasser");
			mb.setMessage("Objekt konnte nicht parametriert werden: ");
			mb.open();
		}
		return gesendet;
	}

	private void schliessen() {
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			page.hideView(this);
		}
	}

	@Override
	public void setFocus() {
		if (_composite != null) {
			_composite.setFocus();
		}
	}
}
