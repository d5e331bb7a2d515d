package com.melrolix.bms.client.bean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Servlet output stream that writes into an in-memory buffer (used by {@link TemplateResponse}).
 */
public class TemplateOutputStream extends ServletOutputStream {

    private final ByteArrayOutputStream output;

    public TemplateOutputStream(ByteArrayOutputStream output) {
        this.output = output;
    }

    public void write(int b) throws IOException {
        output.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);
    }

    /**
     * The buffer never blocks, so the stream is always ready.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * Non-blocking output is not used for a captured response; the listener is told at once that
     * it may write.
     */
    public void setWriteListener(WriteListener writeListener) {
        try {
            writeListener.onWritePossible();
        } catch (IOException e) {
            writeListener.onError(e);
        }
    }
}
