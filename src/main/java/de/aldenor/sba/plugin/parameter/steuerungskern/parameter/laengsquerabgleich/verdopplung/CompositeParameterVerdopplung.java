package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.dav.daf.main.Data;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Zeigt die Regeln der Verdopplung eines Anzeigetyps so, wie sie empfangen wurden: eine
 * Tabellenzeile je Regel. Die Regeln koennen nicht bearbeitet werden.
 */
public class CompositeParameterVerdopplung extends Composite {

	/** Table-Viewer fuer die Anzeige der Regeln; seine Eingabe ist ein Vector der Regeln */
	private TableViewer _tvAnzeige;

	/** angezeigte Parameter */
	private ListeMitRegeln _aktuelleParameter = new ListeMitRegeln();

	/**
	 * Standard-Konstruktor.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell anzuzeigende Parameter; die Liste selbst wird nicht veraendert
	 * @param pidAnzeigeTyp PID des Anzeigetyps
	 */
	CompositeParameterVerdopplung(Composite parent, int style, ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		super(parent, style);
		_aktuelleParameter.setParameter(aktuell.getParameter());
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		new Label(this, SWT.NONE).setText("Verdopplung: die Regeln, wie sie empfangen wurden. Sie k\u00f6nnen hier nicht ge\u00e4ndert werden.");

		_tvAnzeige = new TableViewer(this, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		_tvAnzeige.getTable().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		_tvAnzeige.getTable().setHeaderVisible(true);
		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.setContentProvider(ArrayContentProvider.getInstance());
		TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		column.getColumn().setText("Regel");
		column.getColumn().setWidth(2000);
		column.setLabelProvider(new ColumnLabelProvider());
		_tvAnzeige.setInput(_aktuelleParameter.getParameter());
	}

	/**
	 * @return Table-Viewer; seine Eingabe ist ein Vector der Regeln
	 */
	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	/**
	 * Uebernimmt die Regeln eines anderen Table-Viewers dieser Art.
	 *
	 * @param tvAnzeige Table-Viewer, dessen Eingabe ein Vector der Regeln ist
	 */
	@SuppressWarnings("unchecked")
	public void setTvAnzeige(TableViewer tvAnzeige) {
		_aktuelleParameter.setParameter(new Vector<Data>((Collection<Data>) tvAnzeige.getInput()));
		_tvAnzeige.setInput(_aktuelleParameter.getParameter());
	}

	/**
	 * @return die angezeigten Parameter
	 */
	public ListeMitRegeln getParameter() {
		return _aktuelleParameter;
	}
}
