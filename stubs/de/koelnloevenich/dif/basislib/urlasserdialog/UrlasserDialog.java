// Stand-in für den Urlasser-Dialog der Basisbibliothek (de.koelnloevenich.dif.basislib.urlasserdialog): zeigt die zu
// sendenden Datensätze, fragt Urlasser und Ursache (ohne Passwort, kein Anmeldedienst) und sendet bei OK jeden
// Datensatz über die DaV-Verbindung des Host-Programms.
package de.koelnloevenich.dif.basislib.urlasserdialog;

import java.util.List;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientSenderInterface;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.OneSubscriptionPerSendData;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.SenderRole;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Modaler Dialog "Urlasser" mit den Knöpfen "OK" und "Abbrechen".
 */
public class UrlasserDialog {

	private final Shell _parent;

	private boolean _eingabeOk;

	/** @param parent das Elternfenster, auch null */
	public UrlasserDialog(final Shell parent) {
		_parent = parent;
	}

	/**
	 * Öffnet den Dialog und wartet, bis er geschlossen ist. Bei OK werden alle Datensätze gesendet, bei Abbrechen oder
	 * Schließen keiner.
	 *
	 * @return dieser Dialog; getEingabeOk() sagt, ob bestätigt wurde
	 */
	public UrlasserDialog anzeigen(final List<ResultData> datensaetze) {
		final Shell shell = new Shell(_parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText("Urlasser");
		shell.setLayout(new GridLayout(2, false));

		new Label(shell, SWT.NONE).setText("Zu senden:");
		final Table tabelle = new Table(shell, SWT.BORDER);
		tabelle.setHeaderVisible(true);
		tabelle.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		for (final String titel : new String[] { "Attributgruppe", "Aspekt", "Objekt" }) {
			new TableColumn(tabelle, SWT.NONE).setText(titel);
		}
		for (final ResultData datensatz : datensaetze) {
			new TableItem(tabelle, SWT.NONE).setText(new String[] {
					datensatz.getDataDescription().getAttributeGroup().getPid(),
					datensatz.getDataDescription().getAspect().getPid(), datensatz.getObject().getPid() });
		}
		for (final TableColumn spalte : tabelle.getColumns()) {
			spalte.pack();
		}

		new Label(shell, SWT.NONE).setText("Urlasser:");
		final Text urlasser = new Text(shell, SWT.BORDER);
		urlasser.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(shell, SWT.NONE).setText("Ursache:");
		final Text ursache = new Text(shell, SWT.BORDER);
		ursache.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		final String[] eingabe = new String[2];
		final Button ok = new Button(shell, SWT.PUSH);
		ok.setText("OK");
		ok.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		ok.addListener(SWT.Selection, e -> {
			_eingabeOk = true;
			eingabe[0] = urlasser.getText();
			eingabe[1] = ursache.getText();
			shell.dispose();
		});
		final Button abbrechen = new Button(shell, SWT.PUSH);
		abbrechen.setText("Abbrechen");
		abbrechen.addListener(SWT.Selection, e -> shell.dispose());

		_eingabeOk = false;
		final Display display = shell.getDisplay();
		shell.pack();
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		if (_eingabeOk) {
			Logger.getLogger(UrlasserDialog.class.getName())
					.info("Urlasser: " + eingabe[0] + ", Ursache: " + eingabe[1] + ", " + datensaetze.size() + " Datensätze");
			final ClientDavInterface verbindung = DaVVerbindung.getInstanz().getDaVVerbindung();
			final ClientSenderInterface sender = new ClientSenderInterface() {
				public void dataRequest(final SystemObject object, final DataDescription dataDescription, final byte state) {
					// ohne Sendesteuerung
				}

				public boolean isRequestSupported(final SystemObject object, final DataDescription dataDescription) {
					return false;
				}
			};
			for (final ResultData datensatz : datensaetze) {
				try {
					verbindung.subscribeSender(sender, datensatz.getObject(), datensatz.getDataDescription(), SenderRole.sender());
				}
				catch (final OneSubscriptionPerSendData e) {
					throw new IllegalStateException(e);
				}
				try {
					verbindung.sendData(datensatz);
				}
				finally {
					verbindung.unsubscribeSender(sender, datensatz.getObject(), datensatz.getDataDescription());
				}
			}
		}
		return this;
	}

	/** Ob der Dialog mit OK bestätigt wurde (dann ist gesendet). */
	public boolean getEingabeOk() {
		return _eingabeOk;
	}
}
