/*
 * Before any test runs, copies the resource /dav-daten.txt to a temporary file and appends one
 * parameter per family of managers. It then points the system property dav.datei at that file.
 * Each parameterized case names a matrix or view kind with the one cross section and the one
 * display, or none, that its appended lines reference. The case checks that OpenVersorgungsViews
 * reports exactly those objects among all that Konfig lists.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Je Familie der Verwaltungsklassen: ein Parameter, den der DaV schon hält, wird in die Maps der Verwaltung gelesen, so
 * dass OpenVersorgungsViews genau für diese Anzeigequerschnitte und Anzeigen "versorgt" meldet.
 */
class OpenVersorgungsViewsTest {

	/**
	 * This prefix is the object pid followed by ", ", and it is prepended to every appended line.
	 */
	private static final String SBA = "bw.uz.A8.sba_stgt.streckenBeeinflussungsAnlage.SBA, ";
	private static final String TYP_A = " = sba.anzeigeTyp.A8.sba_stgt.TypA";
	private static final String INHALT = " = wvzInhalt.uz.A8.sba_stgt.tlsZulaessigeHoechst80";

	/** Die Datendatei des Stand-ins, ergänzt um je einen Parameter jeder Familie. */
	@BeforeAll
	static void datenDatei() throws Exception {
		final Path datei = Files.createTempFile("dav-daten", ".txt");
		// If the resource is missing, the stream is null and Files.copy throws
		// NullPointerException.
		try (InputStream in = OpenVersorgungsViewsTest.class.getResourceAsStream("/dav-daten.txt")) {
			Files.copy(in, datei, StandardCopyOption.REPLACE_EXISTING);
		}
		final List<String> zeilen = List.of(
				"atg.sswSbaPriorisierung, AnzeigeQuerschnitt[0].AnzeigeQuerschnitt = aq.A8.6052.HFB.O",
				"atg.sswSbaPriorisierung, AnzeigeQuerschnitt[0].Parameter[0].AnzeigeTyp" + TYP_A,
				"atg.sswSbaPriorisierung, AnzeigeQuerschnitt[0].Parameter[0].Prioritäten[0].Zeichenfolge.AnzeigeInhalt" + INHALT,
				"atg.sswSbaPriorisierung, AnzeigeQuerschnitt[0].Parameter[0].Prioritäten[0].Prioritäten.Priorität = 5",
				"atg.sswSbaPriorisierung, Anzeige[0].Anzeige = anzeige.A8.6052.HFB.O.anzeige2",
				"atg.sswSbaAufhebung, AnzeigeQuerschnitt[0].AnzeigeQuerschnitt = aq.A8.6029.HFB.O",
				"atg.sswSbaAufhebung, AnzeigeQuerschnitt[0].Parameter[0].AnzeigeTyp" + TYP_A,
				"atg.sswSbaAufhebung, AnzeigeQuerschnitt[0].Parameter[0].Regeln[0].AnzeigeInhalt.AnzeigeInhalt" + INHALT,
				"atg.sswSbaAufhebung, AnzeigeQuerschnitt[0].Parameter[0].Regeln[0].T2 = 60",
				"atg.sswSbaAufhebung, Anzeige[0].Anzeige = anzeige.A8.6103.HFB.W.anzeige3",
				"atg.sswSbaSpezielleVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnzeigeQuerschnitt = aq.A8.6103.HFB.W",
				"atg.sswSbaSpezielleVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnlageRegeln[0].Verriegelungen[0].Anzeige = anzeige.A8.6103.HFB.W.anzeige1",
				"atg.sswSbaSpezielleVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnlageRegeln[0].Verriegelungen[0].Zeichenfolge.AnzeigeInhalt" + INHALT,
				"atg.sswSbaAllgemeineVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnzeigeQuerschnitt = aq.A8.6052.HFB.O",
				"atg.sswSbaAllgemeineVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnzeigeQuerschnittRegeln[0].AnzeigeTyp" + TYP_A,
				"atg.sswSbaAllgemeineVerriegelungsMatrix, AnzeigeQuerschnitt[0].AnzeigeQuerschnittRegeln[0].Regeln[0].Zeichenfolge[0].AnzeigeInhalt" + INHALT,
				"atg.sswSbaAllgemeineVerriegelungsMatrix, Anzeige[0].Anzeige = anzeige.A8.6029.HFB.O.anzeige1",
				"atg.sswSbaAllgemeineVerriegelungsMatrix, Anzeige[0].AnzeigeRegeln[0].AnzeigeTyp" + TYP_A);
		// replaceFirst inserts the aspect after the first ", ". For example, "atg.sswSbaAufhebung,
		// Anzeige[0].Anzeige = x" becomes the SBA pid, then "atg.sswSbaAufhebung,
		// asp.parameterSoll, Anzeige[0].Anzeige = x". APPEND keeps the copied lines ahead of
		// these.
		Files.write(datei, zeilen.stream().map(z -> SBA + z.replaceFirst(", ", ", asp.parameterSoll, ")).toList(),
				StandardOpenOption.APPEND);
		// The property is set before any test method runs.
		System.setProperty("dav.datei", datei.toString());
	}

	private static Set<String> versorgt(final List<SystemObject> objekte, final BiPredicate<String, SystemObject> versorgt,
			final String kennung) {
		// Objects are filtered by the given check for this kind, and their pids are collected into
		// a TreeSet so the comparison ignores order.
		return objekte.stream().filter(so -> versorgt.test(kennung, so)).map(SystemObject::getPid)
				.collect(Collectors.toCollection(TreeSet::new));
	}

	@ParameterizedTest
	@CsvSource({ "Priorisierung, aq.A8.6052.HFB.O, anzeige.A8.6052.HFB.O.anzeige2",
			"Aufhebung, aq.A8.6029.HFB.O, anzeige.A8.6103.HFB.W.anzeige3",
			"Spezielle Verriegelungsmatrix, aq.A8.6103.HFB.W, ",
			"Allgemeine Verriegelungsmatrix, aq.A8.6052.HFB.O, anzeige.A8.6029.HFB.O.anzeige1" })
	void gehalteneParameterMeldenGenauIhreObjekteAlsVersorgt(final String kennung, final String aq, final String anzeige) {
		assertEquals(Set.of(aq), versorgt(Konfig.getInstance().getAnzeigeQuerschnitte(),
				OpenVersorgungsViews::isParameterFuerAnzeigeQuerschnittVersorgt, kennung));
		// An empty CSV field reaches the method as null. The special matrix case therefore expects
		// no display to be reported.
		assertEquals(anzeige == null ? Set.of() : Set.of(anzeige),
				versorgt(Konfig.getInstance().getAnzeigen(), OpenVersorgungsViews::isParameterFuerAnzeigeVersorgt, kennung));
	}
}
