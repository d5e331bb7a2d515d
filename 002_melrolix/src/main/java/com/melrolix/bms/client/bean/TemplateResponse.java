package com.melrolix.bms.client.bean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Captures output in memory instead of sending it to the client. Header, status, encoding, type
 * and locale setters are ignored, so the wrapped response is left unchanged.
 */
public class TemplateResponse extends HttpServletResponseWrapper {

    /** Buffer collecting everything written to the response */
    private ByteArrayOutputStream byteOutput;
    /** Used by {@link #getOutputStream()} */
    private TemplateOutputStream templateOutput;
    /** Used by {@link #getWriter()} */
    private PrintWriter printWriter;
    /**
     * Constructs a response wrapper.
     *
     * @param response
     * @throws IllegalArgumentException if the response is null
     */
    public TemplateResponse(HttpServletResponse response) {
        super(response);
        byteOutput = new ByteArrayOutputStream();
        templateOutput = new TemplateOutputStream(this.byteOutput);
        // The writer encodes with the platform default charset, the same charset used to decode in
        // getTemplateValue.
        printWriter = new PrintWriter(this.byteOutput);
    }


    public void setDateHeader(String name, long date) {
    }

    public void setHeader(String name, String value) {
    }

    public void setIntHeader(String name, int value) {
    }

    @SuppressWarnings("deprecation")
	public void setStatus(int sc, String sm) {
    }

    public void setStatus(int sc) {
    }

    public void setCharacterEncoding(String charset) {
    }

    public void setContentLength(int len) {
    }

    public void setContentType(String type) {
    }

    public void setLocale(Locale locale) {
    }

    /**
     * Redirects are not supported; a notice is written into the captured
     * output instead.
     */
    public void sendRedirect(String location) throws IOException {
        printWriter.print(" 不支持重定向! ");
    }

    /**
     * Errors are not sent to the client; a notice with the status and message
     * is written into the captured output instead.
     */
    public void sendError(int sc, String msg) throws IOException {
        printWriter.print(" 不支持重定向!ErrorCode:" + sc + ". Path: " + msg );
    }

    /**
     * Errors are not sent to the client; a notice with the status is written
     * into the captured output instead.
     */
    public void sendError(int sc) throws IOException {
        printWriter.print(" 不支持重定向!ErrorCode:" + sc);
    }

    /**
     * Gets the internal output stream.
     * @throws IOException
     * @see #getWriter()
     */
    public ServletOutputStream getOutputStream() throws IOException {
        // Stream and writer both feed byteOutput, so callers may use either or both without an
        // IllegalStateException.
        return templateOutput;
    }

    /**
     * Gets the internal writer.
     *
     * @return The writer that may be used to write data into the response
     * @throws IOException
     * @see #getOutputStream()
     */
    public PrintWriter getWriter() throws IOException {
        return this.printWriter;
    }



    public String getTemplateValue(){
        // The writer is flushed first, so text written through getWriter is included. Bytes are
        // decoded with the platform default charset.
        printWriter.flush();
        return this.byteOutput.toString();
    }

}
