package app.csv;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;

/**
 * A very simple CSV writer.
 */
public class CsvWriter implements Closeable {

	private Writer rawWriter;
	private PrintWriter pw;
	private char separator;
	private char quotechar;
	private char escapechar;
	private String lineEnd;

	public CsvWriter(Writer writer, char separator, char quotechar, char escapechar, String lineEnd) {
		this.rawWriter = writer;
		this.pw = new PrintWriter(writer);
		this.separator = separator;
		this.quotechar = quotechar;
		this.escapechar = escapechar;
		this.lineEnd = lineEnd;
	}

	/**
	 * Constructs CsvWriter using a comma as the separator.
	 * 
	 * @param writer
	 *            the writer to an underlying CSV source.
	 */
	public CsvWriter(Writer writer) {
		this(writer, ',');
	}

	/**
	 * Constructs CsvWriter with supplied separator.
	 * 
	 * @param writer
	 *            the writer to an underlying CSV source.
	 * @param separator
	 *            the delimiter to use for separating entries
	 */
	public CsvWriter(Writer writer, char separator) {
		this(writer, separator, '"');
	}

	/**
	 * Constructs CsvWriter with supplied separator and quote char.
	 * 
	 * @param writer
	 *            the writer to an underlying CSV source.
	 * @param separator
	 *            the delimiter to use for separating entries
	 * @param quotechar
	 *            the character to use for quoted elements
	 */
	public CsvWriter(Writer writer, char separator, char quotechar) {
		this(writer, separator, quotechar, '"');
	}

	/**
	 * Constructs CsvWriter with supplied separator, quote char, and escape char.
	 * 
	 * @param writer
	 *            the writer to an underlying CSV source.
	 * @param separator
	 *            the delimiter to use for separating entries
	 * @param quotechar
	 *            the character to use for quoted elements
	 * @param escapechar
	 *            the character to use for escaping a separator or quote
	 */
	public CsvWriter(Writer writer, char separator, char quotechar, char escapechar) {
		// By default quote and escape are both the double quote, so an embedded quote is doubled,
		// and rows end with "\n".
		this(writer, separator, quotechar, escapechar, "\n");
	}

	/**
	 * Writes the entire list to a CSV file.
	 * 
	 * @param allLines
	 *            a List of String[], with each String[] representing a line of the file.
	 */
	public void writeAll(List<String[]> allLines) {
		for (String[] line : allLines) {
			writeNext(line);
		}
	}

	/**
	 * Writes the next line to the file.
	 * 
	 * @param nextLine
	 *            a string array with each comma-separated element as a separate entry.
	 */
	public void writeNext(String[] nextLine) {

		// A null row writes nothing, not even the line end. An empty array writes only the line
		// end.
		if (nextLine == null)
			return;

		StringBuilder sb = new StringBuilder(128);

		for (int i = 0; i < nextLine.length; i++) {

			if (i != 0) {
				sb.append(separator);
			}

			String nextElement = nextLine[i];
			// The separator is already appended, so a null field leaves an empty unquoted slot.
			// {"a", null, "b"} gives "a",,"b", while an empty string gives "a","","b".
			if (nextElement == null)
				continue;

			// A quote char of 0 turns quoting off. Otherwise every non-null field is wrapped,
			// whether or not it needs it.
			if (quotechar != 0)
				sb.append(quotechar);

			sb.append(needsQuoting(nextElement) ? escapeValue(nextElement) : nextElement);

			if (quotechar != 0)
				sb.append(quotechar);
		}

		sb.append(lineEnd);
		// PrintWriter does not throw on write errors; they show only through checkError. Rows are
		// not sure to reach the writer until flush or close.
		pw.write(sb.toString());
	}

	private boolean needsQuoting(String value) {

		// Only values containing the quote or escape character go through escapeValue. Separators
		// and line breaks are left as they are.
		return value.indexOf(quotechar) != -1 || value.indexOf(escapechar) != -1;
	}

	/**
	 * Escapes quote and escape characters in the value. This is a hook method that subclasses can override if they wish to
	 * provide an alternative escape strategy.
	 */
	protected StringBuilder escapeValue(String value) {

		StringBuilder b = new StringBuilder(128);

		for (int j = 0; j < value.length(); j++) {

			char c = value.charAt(j);

			// Both the quote and the escape character get the escape char in front. With the
			// defaults, a"b is written as a""b. An escape char of 0 copies every character
			// unchanged.
			if (escapechar != 0 && c == quotechar) {
				b.append(escapechar).append(c);
			} else if (escapechar != 0 && c == escapechar) {
				b.append(escapechar).append(c);
			} else {
				b.append(c);
			}
		}

		return b;
	}

	/**
	 * Flush underlying stream to writer.
	 */
	public void flush() {
		pw.flush();
	}

	/**
	 * Close the underlying stream writer flushing any buffered content.
	 * 
	 * @throws IOException
	 *             if bad things happen
	 * 
	 */
	@Override
	public void close() throws IOException {
		// Flush first so rows buffered in the PrintWriter reach the writer before it is closed.
		flush();
		pw.close();
		rawWriter.close();
	}

}
