package com.beldetia.homerepair;

import java.io.Writer;

/**
 * {@link LogWriter} writer that buffers written text line by line and discards each completed line.
 * 
 */
public final class LogWriter extends Writer {
	/**
	 * A constant that holds current tag.
	 */
	private final String TAG;

	/**
	 * Holds buffered written data.
	 */
	private StringBuilder buffer;

	/**
	 * Construct a new writer with given tag.
	 * 
	 * @param tag Tag of this writer.
	 */
	public LogWriter(String tag) {
		buffer = new StringBuilder(128);
		TAG = tag;
	}

	@Override
	public void close() {
		// close and flush both drop any partial line.
		flushBuffer();
	}

	@Override
	public void flush() {
		flushBuffer();
	}

	@Override
	public void write(char[] buf, int offset, int count) {
		// A '\n' ends the current line and clears the buffer. The newline itself is never stored.
		for (int i = 0; i < count; ++i) {
			char c = buf[offset + i];
			if (c == '\n') {
				flushBuffer();
			} else {
				buffer.append(c);
			}
		}
	}

	/**
	 * Clears the not-yet-complete current line.
	 */
	private void flushBuffer() {
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
	}
}
