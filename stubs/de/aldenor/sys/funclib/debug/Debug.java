// Stand-in für den Logger der Funktionsbibliothek (de.aldenor.sys.funclib.debug.Debug): leitet an java.util.logging
// weiter, mit dem Namen der aufrufenden Klasse.
package de.aldenor.sys.funclib.debug;

import java.util.logging.Logger;

/**
 * Logger einer Klasse.
 */
public final class Debug {

	private final Logger _logger;

	private Debug(final Logger logger) {
		_logger = logger;
	}

	/** Der Logger der aufrufenden Klasse. */
	public static Debug getLogger() {
		return new Debug(Logger.getLogger(
				StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName()));
	}

	public void fine(final String text) {
		_logger.fine(text);
	}
}
